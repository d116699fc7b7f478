/*
 * Adds a list of InviteSms under "user_list". getList and setList pass the same list reference in
 * and out, with no copy made.
 */
package com.evveren.android.data.request;

import com.evveren.android.data.InviteSms;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteSmsRequest extends BaseRequest {

  @SerializedName("user_list")
  private List<InviteSms> mList;

  public List<InviteSms> getList() {
    return mList;
  }

  public void setList(List<InviteSms> list) {
    mList = list;
  }

  @Override
  public String toString() {
    return "InviteSmsRequest{" +
        "mList=" + mList +
        '}';
  }
}
