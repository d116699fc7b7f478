package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * 이 클라스는 어플리케인션의 내부정보를 얻는데 필요한 요청정보들을 담고있다.
 */
public class GetAppInfoRequest extends BaseRequest {
  @SerializedName("app_version")
  private String appVersion;
  /**
   * The @SerializedName tag is "source", not the field name. Keep the tag when renaming.
   */
  @SerializedName("source")
  private String deepLinkSource;
  /**
   * Unlike its neighbours, timezone is protected, so subclasses can set it directly. It is 0 when
   * never set.
   */
  @SerializedName("timezone")
  protected int timezone;
  @SerializedName("device_id")
  private String deviceId;
  @SerializedName("phone_model_name")
  private String phoneModelName;

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setDeepLinkSource(String deepLinkSource) {
    this.deepLinkSource = deepLinkSource;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setPhoneModelName(String phoneModelName) {
    this.phoneModelName = phoneModelName;
  }

  public void setTimezone(int timezone) {
    this.timezone = timezone;
  }
}
