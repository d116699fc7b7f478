/*
 * Adds a page token string and a long target id to the BaseRequest fields, and the id is sent as 0
 * when it is never set.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetRecentInsMediaRequest extends BaseRequest {

  @SerializedName("next_page_token")
  private String nextPageToken;

  @SerializedName("target_uid")
  private long targetUid;

  public void setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
  }

  public void setTargetUid(long targetUid) {
    this.targetUid = targetUid;
  }

}
