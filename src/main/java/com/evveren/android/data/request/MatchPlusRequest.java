/*
 * Adds one string, serialized under "conv_id", to the BaseRequest fields.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchPlusRequest extends BaseRequest{

  @SerializedName("conv_id")
  private String convId;

  public void setConvId(String convId) {
    this.convId = convId;
  }
}
