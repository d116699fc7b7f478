package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetScreenshotUploadRequest extends BaseRequest{

  /**
   * extension stays null until set. Only BaseRequest fields come filled.
   */
  @c_2("extension")
  private String extension;

  public void setExtension(String extension) {
    this.extension = extension;
  }
}
