package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class MatchRoomReportRequest extends BaseRequest{

  /**
   * Both fields are package-visible. A targetUid that is never set reads 0.
   */
  @c_2("room_id")
  String roomId;

  @c_2("target_uid")
  long targetUid;

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setTargetUid(long targetUid) {
    this.targetUid = targetUid;
  }
}
