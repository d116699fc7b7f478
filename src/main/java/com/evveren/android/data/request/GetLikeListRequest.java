/*
 * Adds a page token and a page-size limit to the BaseRequest fields.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetLikeListRequest extends BaseRequest{

  @SerializedName("page_token")
  private String pageToken;

  @SerializedName("limit")
  private int limit;

  {
    // This instance initializer gives every new object a limit of 20 until setLimit replaces it.
    limit = 20;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public void setPageToken(String pageToken) {
    this.pageToken = pageToken;
  }
}
