package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class MatchPlusRequest extends BaseRequest{

  /**
   * convId stays null until set. Only BaseRequest fields come filled.
   */
  @c_2("conv_id")
  private String convId;

  public void setConvId(String convId) {
    this.convId = convId;
  }
}
