package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetRecentListRequest extends BaseRequest {
  /**
   * The c_2 tag is "cursor", while the field and setter are named pageToken.
   */
  @c_2("cursor")
  private String pageToken;

  public void setPageToken(String pageToken) {
    this.pageToken = pageToken;
  }
}
