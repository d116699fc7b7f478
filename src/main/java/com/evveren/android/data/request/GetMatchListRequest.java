package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetMatchListRequest extends BaseRequest{
  /**
   * pageCursor stays null until set. Only BaseRequest fields come filled.
   */
  @c_2("page_cursor")
  private String pageCursor;

  public void setPageCursor(String pageCursor) {
    this.pageCursor = pageCursor;
  }
}
