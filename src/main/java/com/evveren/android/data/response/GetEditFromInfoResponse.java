/*
 * Gson-mapped reply saying whether age may still be edited and when the username may next change.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetEditFromInfoResponse extends BaseResponse {

  @SerializedName("age_can_edit")
  private int ageCanEdit;

  @SerializedName("username_next_edit_time")
  private String nextEditTime;


  public int getAgeCanEdit() {
    return ageCanEdit;
  }

  /**
   * Only the value 1 counts as editable; 0 or any other number gives false.
   */
  public boolean canEditAge() {
    return ageCanEdit == 1;
  }
  public String getNextEditTime() {
    return nextEditTime;
  }
}
