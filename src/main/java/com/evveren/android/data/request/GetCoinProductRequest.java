package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetCoinProductRequest extends BaseRequest {


  /**
   * There is no setter, so every instance carries "android".
   */
  @c_2("platform")
  private String platform;
  public GetCoinProductRequest() {
    platform = "android";
  }


}
