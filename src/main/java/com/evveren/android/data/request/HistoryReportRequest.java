package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class HistoryReportRequest extends BaseRequest{
  @c_2("reason")
  private String reason;

  /**
   * The c_2 tag is "other_user_id", while the field and setter use targetUid.
   */
  @c_2("other_user_id")
  private long targetUid;

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setTargetUid(long targetUid) {
    this.targetUid = targetUid;
  }
}
