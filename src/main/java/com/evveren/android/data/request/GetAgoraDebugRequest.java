package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetAgoraDebugRequest extends BaseRequest {
  @c_2("room_id")
  private String roomId;

  /**
   * imageCount is a primitive int, so it reads 0, never null, when the setter is not called.
   */
  @c_2("image_count")
  private int imageCount;

  @c_2("image_extension")
  private String extension;

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public void setImageCount(int imageCount) {
    this.imageCount = imageCount;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }
}
