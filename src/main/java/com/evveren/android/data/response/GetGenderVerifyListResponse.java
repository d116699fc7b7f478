/*
 * Gson-mapped list of verification records, each an id with a check status, plus a static
 * converter to the GenderVerifyItem model.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.GenderVerifyItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetGenderVerifyListResponse {
  @SerializedName("list")
  private List<GetGenderVerifyListResponse.VerifyItem> list;

  /**
   * Static, so it can serve as a mapping function on a response. Copies id and status one to one,
   * in list order. Expects a non-null response with a non-null list; an empty list gives an empty
   * result.
   */
  public static List<GenderVerifyItem> convert(GetGenderVerifyListResponse response) {
    List<GenderVerifyItem> verifyItemList = new ArrayList<>();
    if (response.getList().size() > 0) {
      for (GetGenderVerifyListResponse.VerifyItem item : response.getList()) {
        GenderVerifyItem verifyItem = new GenderVerifyItem();
        verifyItem.setCheckStatus(item.getCheckStatus());
        verifyItem.setId(item.getId());
        verifyItemList.add(verifyItem);
      }
    }
    return verifyItemList;
  }

  public List<VerifyItem> getList() {
    return list;
  }

  public static class VerifyItem {
    @SerializedName("id")
    private int id;

    /**
     * Integer status code passed through without interpretation.
     */
    @SerializedName("check_status")
    private int checkStatus;

    public int getCheckStatus() {
      return checkStatus;
    }

    public int getId() {
      return id;
    }
  }
}
