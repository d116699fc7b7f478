/*
 * Adds one string, serialized under "group", to the BaseRequest fields.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetInviteSuccessListRequest extends BaseRequest {


  @SerializedName("group")
  private String group;
  public void setGroup(String group) {
    this.group = group;
  }
}
