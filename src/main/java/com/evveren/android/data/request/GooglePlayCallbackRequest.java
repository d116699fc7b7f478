/*
 * Adds three keys, whose annotations name them in camelCase, to the BaseRequest fields. They are a
 * JSON object sent as a nested object, and two strings.
 */
package com.evveren.android.data.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class GooglePlayCallbackRequest extends BaseRequest {

  /**
   * A Gson JsonObject is written as it is, so whatever keys it holds appear unchanged inside
   * "priceInfo".
   */
  @SerializedName("priceInfo")
  private JsonObject priceInfo;

  @SerializedName("purchaseData")
  private String purchaseData;

  @SerializedName("dataSignature")
  private String dataSignature;

  public void setDataSignature(String dataSignature) {
    this.dataSignature = dataSignature;
  }

  public void setPriceInfo(JsonObject priceInfo) {
    this.priceInfo = priceInfo;
  }

  public void setPurchaseData(String purchaseData) {
    this.purchaseData = purchaseData;
  }

  @Override
  public String toString() {
    return "GooglePlayCallbackRequest{" +
        "priceInfo=" + priceInfo +
        ", purchaseData='" + purchaseData + '\'' +
        ", dataSignature='" + dataSignature + '\'' +
        '}';
  }
}
