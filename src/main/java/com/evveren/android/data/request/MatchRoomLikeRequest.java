/*
 * Adds room id and match type strings and a long target id to the BaseRequest fields, and the id
 * is sent as 0 when it is never set.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchRoomLikeRequest extends BaseRequest {
  @SerializedName("room_id")
  private String roomId;
  @SerializedName("match_type")
  private String matchType;
  @SerializedName("target_uid")
  private long targetUid;

  public void setMatchType(String matchType) {
    this.matchType = matchType;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setTargetUid(long targetUid) {
    this.targetUid = targetUid;
  }
}
