/*
 * Adds two string keys to the BaseRequest fields. With Gson's default settings, a null page token
 * is left out of the JSON rather than sent as null.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetFacebookAlbumsRequest extends BaseRequest {

  /**
   * The @SerializedName tag is "user_access_token". nextPageToken stays null unless set.
   */
  @SerializedName("user_access_token")
  private String accessToken;

  @SerializedName("next_page_token")
  private String nextPageToken;
  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
  }
}
