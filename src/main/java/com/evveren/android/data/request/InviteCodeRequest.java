/*
 * Adds one string, serialized under "invite_code", to the BaseRequest fields, and the setter
 * stores it unchanged.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class InviteCodeRequest extends BaseRequest{


  @SerializedName("invite_code")
  private String inviteCode;

  public void setInviteCode(String inviteCode) {
    this.inviteCode = inviteCode;
  }
}
