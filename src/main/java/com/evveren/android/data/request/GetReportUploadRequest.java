package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetReportUploadRequest extends BaseRequest{

  /**
   * The c_2 tag is "reporter_id", while the field and setter use reportUserId.
   */
  @c_2("reporter_id")
  private String reportUserId;

  @c_2("room_id")
  private String roomId;

  @c_2("extension")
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
