package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetFacebookAlbumsRequest extends BaseRequest {

  /**
   * The c_2 tag is "user_access_token". nextPageToken stays null unless set.
   */
  @c_2("user_access_token")
  private String accessToken;

  @c_2("next_page_token")
  private String nextPageToken;
  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
  }
}
