/*
 * Adds a page cursor string and a "since" number to the BaseRequest fields.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetGreetingListRequest extends BaseRequest {
  @SerializedName("page_cursor")
  private String pageCursor;

  /**
   * This is a primitive double, so it is sent as 0.0 when it is never set.
   */
  @SerializedName("since")
  private double sinceTime;

  public void setPageCursor(String pageCursor) {
    this.pageCursor = pageCursor;
  }

  public void setSinceTime(double sinceTime) {
    this.sinceTime = sinceTime;
  }
}
