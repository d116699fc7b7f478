/*
 * Adds an int "page" and a boolean "use_new" to the BaseRequest fields, which default to 0 and
 * false.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchHistoryRequest extends BaseRequest{

  @SerializedName("page")
  private int page;

  @SerializedName("use_new")
  private boolean useNew;

  public int getPage() {
    return page;
  }

  public boolean isUseNew() {
    return useNew;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public void setUseNew(boolean useNew) {
    this.useNew = useNew;
  }

  @Override
  public String toString() {
    // Prints only these two fields, and nothing from BaseRequest is included.
    return "MatchHistoryRequest{" +
        "page=" + page +
        ", useNew=" + useNew +
        '}';
  }
}
