package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Outer envelope holding the single "app_info" object.
 */
public class GetAppInfoWrapperResponse {

  @c_2("app_info")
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
