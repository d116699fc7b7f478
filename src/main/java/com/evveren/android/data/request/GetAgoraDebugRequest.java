/*
 * Adds a room id, an image count and an image extension to the BaseRequest fields, each under its
 * annotated Gson key.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetAgoraDebugRequest extends BaseRequest {
  @SerializedName("room_id")
  private String roomId;

  /**
   * This is a primitive int, so it is sent as 0 when it is never set.
   */
  @SerializedName("image_count")
  private int imageCount;

  @SerializedName("image_extension")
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
