package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetNewAgoraChannelKeyRequest extends BaseRequest {
  /**
   * roomId stays null until set. Only BaseRequest fields come filled.
   */
  @c_2("room_id")
  private String roomId;

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }
}
