/*
 * Models the app_info payload, with Gson filling one field per top-level key. Most of these fields
 * are nested response objects that callers read through plain getters. The launch notice list and
 * its version arrive as separate keys. They are repackaged on request into a
 * GetAppNoticeInfoResponse, with the version string turned into a long.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAppInfoResponse {

  @SerializedName("launch_notice_list")
  private List<GetLaunchNoticeInfoResponse> getLaunchNoticeInfoResponseList;
  /**
   * Kept as the raw JSON string; getGetAppNoticeInfoResponse and getLaunch_notice_list_version
   * each parse it on every call rather than caching the number.
   */
  @SerializedName("launch_notice_list_version")
  private String launch_notice_list_version;
  @SerializedName("version")
  private GetAppVersionInfoResponse getAppVersionInfoResponse;
  @SerializedName("config")
  private GetAppConfigResponse getAppConfigResponse;
  @SerializedName("user_options")
  private GetAppUserOptionsResponse getAppUserOptionsResponse;
  @SerializedName("nearby_options")
  private GetAppNearbyOptionsResponse getAppNearbyOptionsResponse;
  @SerializedName("ad_gem_new")
  private GetAppAdStateResponse getAppAdStateResponse;
  @SerializedName("increase_gem_reward")
  private GetIncreaseGemRewardResponse getIncreaseGemRewardResponse;

  public GetAppAdStateResponse getGetAppAdStateResponse() {
    return getAppAdStateResponse;
  }

  public GetAppConfigResponse getGetAppConfigResponse() {
    return getAppConfigResponse;
  }

  public GetAppNearbyOptionsResponse getGetAppNearbyOptionsResponse() {
    return getAppNearbyOptionsResponse;
  }

  /**
   * Builds a new object on every call. The version falls back to 0 when the string is not a valid
   * long, and Long.parseLong also throws NumberFormatException for null, so a missing key gives 0
   * too. For example, "42" yields version 42, while "4.2" yields 0. The list is passed on by
   * reference.
   */
  public GetAppNoticeInfoResponse getGetAppNoticeInfoResponse() {
    GetAppNoticeInfoResponse getAppNoticeInfoResponse = new GetAppNoticeInfoResponse();

    long version = 0L;
    try {
      version = Long.parseLong(this.launch_notice_list_version);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }

    getAppNoticeInfoResponse.setVersion(version);
    getAppNoticeInfoResponse.setLaunchNoticeList(getLaunchNoticeInfoResponseList);
    return getAppNoticeInfoResponse;
  }

  public GetAppUserOptionsResponse getGetAppUserOptionsResponse() {
    return getAppUserOptionsResponse;
  }

  public GetAppVersionInfoResponse getGetAppVersionInfoResponse() {
    return getAppVersionInfoResponse;
  }

  public GetIncreaseGemRewardResponse getGetIncreaseGemRewardResponse() {
    return getIncreaseGemRewardResponse;
  }

  public List<GetLaunchNoticeInfoResponse> getGetLaunchNoticeInfoResponseList() {
    return getLaunchNoticeInfoResponseList;
  }

  /**
   * Uses the same parse and the same 0 fallback as getGetAppNoticeInfoResponse. The local variable
   * shadows the field and holds only that fallback, and the boxed Long from valueOf is unboxed on
   * return.
   */
  public long getLaunch_notice_list_version() {
    long launch_notice_list_version = 0L;
    try {
      return Long.valueOf(this.launch_notice_list_version);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return launch_notice_list_version;
  }

  @Override
  public String toString() {
    return "GetAppInfoResponse{" +
        "getLaunchNoticeInfoResponseList=" + getLaunchNoticeInfoResponseList +
        ", launch_notice_list_version='" + launch_notice_list_version + '\'' +
        ", getAppVersionInfoResponse=" + getAppVersionInfoResponse +
        ", getAppConfigResponse=" + getAppConfigResponse +
        ", getAppUserOptionsResponse=" + getAppUserOptionsResponse +
        ", getAppNearbyOptionsResponse=" + getAppNearbyOptionsResponse +
        ", getAppAdStateResponse=" + getAppAdStateResponse +
        '}';
  }
}
