package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetGreetingListRequest extends BaseRequest {
  @c_2("page_cursor")
  private String pageCursor;

  /**
   * A primitive double, so it reads 0.0 when never set.
   */
  @c_2("since")
  private double sinceTime;

  public void setPageCursor(String pageCursor) {
    this.pageCursor = pageCursor;
  }

  public void setSinceTime(double sinceTime) {
    this.sinceTime = sinceTime;
  }
}
