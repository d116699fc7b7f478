/*
 * Gson response wrapper that extends BaseResponse and exposes the resource_data array as a list of
 * MonkeyFamous items.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.data.response.BaseResponse;

import java.util.List;

public class MFMaterialResource extends BaseResponse{
  /**
   * Left null by Gson when the JSON has no resource_data key.
   */
  @SerializedName("resource_data") private List<MonkeyFamous> list;

  public List<MonkeyFamous> getList() {
    return list;
  }

  public void setList(List<MonkeyFamous> list) {
    this.list = list;
  }

  @Override public String toString() {
    return "MFMaterialResource{" +
        "list=" + list +
        '}';
  }
}
