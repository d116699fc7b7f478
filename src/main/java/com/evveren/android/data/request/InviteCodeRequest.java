package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class InviteCodeRequest extends BaseRequest{


  /**
   * inviteCode stays null until set. Only BaseRequest fields come filled.
   */
  @c_2("invite_code")
  private String inviteCode;

  public void setInviteCode(String inviteCode) {
    this.inviteCode = inviteCode;
  }
}
