/*
 * Adds reporter, room and extension strings to the BaseRequest fields, each under its annotated
 * key, so the reporter and room ids travel as strings rather than numbers.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetReportUploadRequest extends BaseRequest{

  /**
   * The @SerializedName tag is "reporter_id", while the field and setter use reportUserId.
   */
  @SerializedName("reporter_id")
  private String reportUserId;

  @SerializedName("room_id")
  private String roomId;

  @SerializedName("extension")
  private String extension;

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public void setReportUserId(String reportUserId) {
    this.reportUserId = reportUserId;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }
}
