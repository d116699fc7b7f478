package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class LoadGoddessRequest extends BaseRequest{

  /**
   * The field is package-visible, so classes in this package can set it without the setter.
   */
  @c_2("cursor")
  String cursor;

  public void setCursor(String cursor) {
    this.cursor = cursor;
  }
}
