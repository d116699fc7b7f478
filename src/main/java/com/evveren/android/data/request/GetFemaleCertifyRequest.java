/*
 * Adds one string, serialized under "extension", to the BaseRequest fields.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetFemaleCertifyRequest extends BaseRequest {

  @SerializedName("extension")
  private String extension;

  public void setExtension(String extension) {
    this.extension = extension;
  }
}
