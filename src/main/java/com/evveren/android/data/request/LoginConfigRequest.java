/*
 * Adds six string keys to the BaseRequest fields. The "platform", "app_version" and "bundle_id"
 * keys start from the fixed values below and have no setters.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class LoginConfigRequest extends BaseRequest {

  @SerializedName("platform")
  private String platform = "android";

  @SerializedName("locale_code")
  private String localeCode;

  @SerializedName("sim_code")
  private String simCode;

  @SerializedName("tmp_id")
  private String tmpId;

  @SerializedName("app_version")
  private String appVersion = "1.2.0";

  @SerializedName("bundle_id")
  private String bundleId = "com.evveren.android";

  public LoginConfigRequest() {
    platform = "android";
  }

  public String getLocaleCode() {
    return localeCode;
  }

  public String getSimCode() {
    return simCode;
  }

  public String getTmpId() {
    return tmpId;
  }

  public void setLocaleCode(String localeCode) {
    // Stores the code in upper case, so "us" is sent as "US". A null argument throws
    // NullPointerException here, and the same is true of setSimCode.
    this.localeCode = localeCode.toUpperCase();
  }

  public void setSimCode(String simCode) {
    this.simCode = simCode.toUpperCase();
  }

  public void setTmpId(String tmpId) {
    this.tmpId = tmpId;
  }
}
