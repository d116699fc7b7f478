package com.evveren.android.data.request;

import e.j.d.w.c_2;

import java.util.List;

public class GetFemaleCertifyAppealRequest extends BaseRequest {
  /**
   * Stores the caller's list itself, so later changes to that list show here.
   */
  @c_2("extensions")
  private List<String> extensions;

  public void setExtensions(List<String> extensions) {
    this.extensions = extensions;
  }
}
