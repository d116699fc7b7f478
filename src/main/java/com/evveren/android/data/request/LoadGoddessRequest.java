/*
 * Adds a package-private string, serialized under "cursor", to the BaseRequest fields.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class LoadGoddessRequest extends BaseRequest{

  @SerializedName("cursor")
  String cursor;

  public void setCursor(String cursor) {
    this.cursor = cursor;
  }
}
