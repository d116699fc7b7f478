/*
 * Adds one string, serialized under "extension", to the BaseRequest fields, and the setter stores
 * it unchanged.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetScreenshotUploadRequest extends BaseRequest{

  @SerializedName("extension")
  private String extension;

  public void setExtension(String extension) {
    this.extension = extension;
  }
}
