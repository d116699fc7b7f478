/*
 * Adds one string, serialized under "room_id", to the BaseRequest fields.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetNewAgoraChannelKeyRequest extends BaseRequest {
  @SerializedName("room_id")
  private String roomId;

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }
}
