package com.evveren.android.data.request;

import e.j.d.w.c_2;

import java.util.List;

public class GetOthersMoneyRequest extends BaseRequest {

  /**
   * Stores the caller's list itself, so later changes to that list show here.
   */
  @c_2("target_uids")
  private List<Long> targetUids;

  public void setTargetUids(List<Long> targetUids) {
    this.targetUids = targetUids;
  }
}
