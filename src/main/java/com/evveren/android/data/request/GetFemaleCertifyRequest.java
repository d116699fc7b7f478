package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetFemaleCertifyRequest extends BaseRequest {

  /**
   * extension stays null until set. Only BaseRequest fields are filled by default.
   */
  @c_2("extension")
  private String extension;

  public void setExtension(String extension) {
    this.extension = extension;
  }
}
