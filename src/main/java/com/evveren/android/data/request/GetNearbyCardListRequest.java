/*
 * Adds one string, serialized under "card_list_cursor", to the BaseRequest fields, and a null
 * value is omitted under default Gson settings.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetNearbyCardListRequest extends BaseRequest{
  @SerializedName("card_list_cursor")
  private String cardListCursor;

  public void setCardListCursor(String cardListCursor) {
    this.cardListCursor = cardListCursor;
  }
}
