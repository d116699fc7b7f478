/*
 * Adds one string, serialized under "page_cursor", to the BaseRequest fields, and a null value is
 * omitted under default Gson settings.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetMatchListRequest extends BaseRequest{
  @SerializedName("page_cursor")
  private String pageCursor;

  public void setPageCursor(String pageCursor) {
    this.pageCursor = pageCursor;
  }
}
