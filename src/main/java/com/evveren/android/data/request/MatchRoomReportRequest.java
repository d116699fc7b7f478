/*
 * Adds a room id string and a long target id, both package-private fields, to the BaseRequest
 * fields.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchRoomReportRequest extends BaseRequest{

  @SerializedName("room_id")
  String roomId;

  @SerializedName("target_uid")
  long targetUid;

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setTargetUid(long targetUid) {
    this.targetUid = targetUid;
  }
}
