/*
 * Adds an int "target_uid" key. The field is package-private, so code in the same package can read
 * it directly.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class InviteOneFriendRequest extends BaseRequest {

  @SerializedName("target_uid")
  int targetUid;

  public int getTargetUid() {
    return targetUid;
  }

  public void setTargetUid(int targetUid) {
    this.targetUid = targetUid;

}}
