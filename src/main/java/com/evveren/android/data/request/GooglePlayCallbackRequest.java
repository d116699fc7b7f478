package com.evveren.android.data.request;

import e.j.d.m;
import e.j.d.w.c_2;

public class GooglePlayCallbackRequest extends BaseRequest {

  /**
   * The field is tagged "priceInfo" in camel case, as are the other two. Keep those tags when
   * renaming.
   */
  @c_2("priceInfo")
  private m priceInfo;

  @c_2("purchaseData")
  private String purchaseData;

  /**
   * dataSignature is checked against the exact purchaseData string, so both must stay unchanged
   * and together.
   */
  @c_2("dataSignature")
  private String dataSignature;

  public void setDataSignature(String dataSignature) {
    this.dataSignature = dataSignature;
  }

  public void setPriceInfo(m priceInfo) {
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
