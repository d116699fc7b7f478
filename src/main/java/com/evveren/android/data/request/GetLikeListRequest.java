package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetLikeListRequest extends BaseRequest{

  @c_2("page_token")
  private String pageToken;

  @c_2("limit")
  private int limit;

  {
    // The instance initializer gives 20 as the default. setLimit can replace it on any instance.
    limit = 20;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public void setPageToken(String pageToken) {
    this.pageToken = pageToken;
  }
}
