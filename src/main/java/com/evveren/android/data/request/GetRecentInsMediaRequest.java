package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetRecentInsMediaRequest extends BaseRequest {

  @c_2("next_page_token")
  private String nextPageToken;

  /**
   * A primitive long, so targetUid reads 0 when never set.
   */
  @c_2("target_uid")
  private long targetUid;

  public void setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
  }

  public void setTargetUid(long targetUid) {
    this.targetUid = targetUid;
  }

}
