/*
 * Adds an app version string and an int timezone to the BaseRequest fields, and the timezone is
 * sent as 0 when it is never set.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetMyInformationRequest extends BaseRequest{
  @SerializedName("app_version")
  private String appVersion;

  @SerializedName("timezone")
  private int timezone;

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setTimezone(int timezone) {
    this.timezone = timezone;
  }
}
