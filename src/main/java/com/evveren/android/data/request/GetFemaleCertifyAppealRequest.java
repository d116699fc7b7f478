/*
 * Adds a string list under "extensions". The setter keeps the caller's list itself, so later edits
 * to that list are serialized too.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFemaleCertifyAppealRequest extends BaseRequest {
  @SerializedName("extensions")
  private List<String> extensions;

  public void setExtensions(List<String> extensions) {
    this.extensions = extensions;
  }
}
