package com.evveren.android.data.request;

import e.j.d.w.c_2;

/**
 * 이 클라스는 어플리케인션의 내부정보를 얻는데 필요한 요청정보들을 담고있다.
 */
public class GetAppInfoRequest extends BaseRequest {
  @c_2("app_version")
  private String appVersion;
  /**
   * The c_2 tag is "source", not the field name. Keep the tag when renaming.
   */
  @c_2("source")
  private String deepLinkSource;
  /**
   * Unlike its neighbours, timezone is protected, so subclasses can set it directly. It is 0 when
   * never set.
   */
  @c_2("timezone")
  protected int timezone;
  @c_2("device_id")
  private String deviceId;
  @c_2("phone_model_name")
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
