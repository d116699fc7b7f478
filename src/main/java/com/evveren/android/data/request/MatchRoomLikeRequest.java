package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class MatchRoomLikeRequest extends BaseRequest {
  @c_2("room_id")
  private String roomId;
  @c_2("match_type")
  private String matchType;
  /**
   * A primitive long, so targetUid reads 0 when never set. roomId and matchType stay null.
   */
  @c_2("target_uid")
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
