/*
 * Outer envelope whose single app_info key holds the GetAppInfoResponse, which callers unwrap
 * through the getter.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetAppInfoWrapperResponse {

  @SerializedName("app_info")
  GetAppInfoResponse getAppInfoResponse;

  public GetAppInfoResponse getGetAppInfoResponse() {
    return getAppInfoResponse;
  }

  @Override
  public String toString() {
    return "GetAppInfoWrapperResponse{" +
        "getAppInfoResponse=" + getAppInfoResponse +
        '}';
  }
}
