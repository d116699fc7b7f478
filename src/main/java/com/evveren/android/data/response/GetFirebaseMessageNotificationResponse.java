/*
 * Gson-mapped title and content for a notification message; either one is null when its key is
 * missing.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetFirebaseMessageNotificationResponse {

  @SerializedName("title")
  private String title;

  @SerializedName("content")
  private String content;

  public String getContent() {
    return content;
  }

  public String getTitle() {
    return title;
  }
}
