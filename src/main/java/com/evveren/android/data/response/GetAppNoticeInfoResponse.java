/*
 * Carries the launch notices together with their version and converts them into an
 * AppNoticeInformation. GetAppInfoResponse fills it through the two setters, although Gson can
 * also read the version from current_notice_version. convert hands the list to
 * GetLaunchNoticeInfoResponse.convert.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.AppNoticeInformation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAppNoticeInfoResponse {

  @SerializedName("current_notice_version")
  private long version;

  /**
   * Has no annotation, so when Gson parses this class it matches the key launchNoticeList by the
   * field name.
   */
  private List<GetLaunchNoticeInfoResponse> launchNoticeList;

  /**
   * A null argument gives null rather than an empty AppNoticeInformation, so callers must check
   * the result.
   */
  public static AppNoticeInformation convert(GetAppNoticeInfoResponse getAppNoticeInfoResponse) {
    if (getAppNoticeInfoResponse == null) {
      return null;
    }
    AppNoticeInformation appNoticeInformation = new AppNoticeInformation();
    appNoticeInformation.setVersion(getAppNoticeInfoResponse.getVersion());
    appNoticeInformation.setLaunchNoticeList(
        GetLaunchNoticeInfoResponse.convert(getAppNoticeInfoResponse.getLaunchNoticeList()));
    return appNoticeInformation;
  }

  public List<GetLaunchNoticeInfoResponse> getLaunchNoticeList() {
    return launchNoticeList;
  }

  public long getVersion() {
    return version;
  }

  public void setLaunchNoticeList(
      List<GetLaunchNoticeInfoResponse> launchNoticeList) {
    this.launchNoticeList = launchNoticeList;
  }

  public void setVersion(long version) {
    this.version = version;
  }

  @Override
  public String toString() {
    return "GetAppNoticeInfoResponse{" +
        "version=" + version +
        '}';
  }
}
