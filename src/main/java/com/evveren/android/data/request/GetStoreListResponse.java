/*
 * Reads the "products" array into a list of GetStoreItemResponse, on top of BaseResponse.
 */
package com.evveren.android.data.request;

import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.GetStoreItemResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStoreListResponse extends BaseResponse {

  @SerializedName("products")
  private List<GetStoreItemResponse> mProductInfoResponseList;

  /**
   * Returns the parsed list itself, or null when the JSON had no "products" key.
   */
  public List<GetStoreItemResponse> getStoreList() {
    return mProductInfoResponseList;
  }

  @Override
  public String toString() {
    return "GetStoreListResponse{" +
        "mProductInfoResponseList=" + mProductInfoResponseList +
        '}';
  }
}
