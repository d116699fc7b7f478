package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class HistoryReportRequest extends BaseRequest{
  @SerializedName("reason")
  private String reason;

  /**
   * The @SerializedName tag is "other_user_id", while the field and setter use targetUid.
   */
  @SerializedName("other_user_id")
  private long targetUid;

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setTargetUid(long targetUid) {
    this.targetUid = targetUid;
  }
}
