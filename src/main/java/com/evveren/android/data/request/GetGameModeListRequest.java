/*
 * Adds one string, serialized under "app_version", to the BaseRequest fields, and the setter
 * stores it unchanged.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetGameModeListRequest extends BaseRequest {


  @SerializedName("app_version")
  private String appVersion;
  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }
}
