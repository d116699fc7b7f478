package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetNearbyCardListRequest extends BaseRequest{
  /**
   * cardListCursor stays null until set. Only BaseRequest fields come filled.
   */
  @c_2("card_list_cursor")
  private String cardListCursor;

  public void setCardListCursor(String cardListCursor) {
    this.cardListCursor = cardListCursor;
  }
}
