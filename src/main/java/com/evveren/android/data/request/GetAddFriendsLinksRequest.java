/*
 * Adds one string, written by Gson under "group", to whatever BaseRequest serializes.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetAddFriendsLinksRequest extends BaseRequest {

  @SerializedName("group")
  private String group;

  public void setGroup(String group) {
    this.group = group;
  }
}
