/*
 * Adds a "platform" key that the constructor sets to "android" and that nothing else changes.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetCoinProductRequest extends BaseRequest {


  @SerializedName("platform")
  private String platform;
  public GetCoinProductRequest() {
    platform = "android";
  }


}
