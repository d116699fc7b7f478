package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetMyInformationRequest extends BaseRequest{
  @c_2("app_version")
  private String appVersion;

  /**
   * A primitive int, so timezone reads 0 when never set.
   */
  @c_2("timezone")
  private int timezone;

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setTimezone(int timezone) {
    this.timezone = timezone;
  }
}
