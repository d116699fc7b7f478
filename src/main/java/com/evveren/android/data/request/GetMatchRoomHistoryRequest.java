/*
 * Adds an int "page" key, which is sent as 0 when setPage is never called.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetMatchRoomHistoryRequest extends BaseRequest{


  @SerializedName("page")
  private int page;

  public void setPage(int page) {
    this.page = page;
  }
}
