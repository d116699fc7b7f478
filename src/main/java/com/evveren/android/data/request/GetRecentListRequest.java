package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetRecentListRequest extends BaseRequest {
  /**
   * The @SerializedName tag is "cursor", while the field and setter are named pageToken.
   */
  @SerializedName("cursor")
  private String pageToken;

  public void setPageToken(String pageToken) {
    this.pageToken = pageToken;
  }
}
