package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetMatchRoomHistoryRequest extends BaseRequest{


  /**
   * A primitive int, so page reads 0 when setPage is never called.
   */
  @c_2("page")
  private int page;

  public void setPage(int page) {
    this.page = page;
  }
}
