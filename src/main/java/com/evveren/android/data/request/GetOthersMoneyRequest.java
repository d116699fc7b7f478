/*
 * Adds a list of long ids under "target_uids", and the setter keeps the caller's list itself
 * rather than a copy.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOthersMoneyRequest extends BaseRequest {

  @SerializedName("target_uids")
  private List<Long> targetUids;

  public void setTargetUids(List<Long> targetUids) {
    this.targetUids = targetUids;
  }
}
