package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetGameModeListRequest extends BaseRequest {


  /**
   * appVersion stays null until set. No default version is filled in here.
   */
  @c_2("app_version")
  private String appVersion;
  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }
}
