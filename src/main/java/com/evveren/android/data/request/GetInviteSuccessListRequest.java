package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class GetInviteSuccessListRequest extends BaseRequest {


  /**
   * group stays null until set. Only BaseRequest fields come filled.
   */
  @c_2("group")
  private String group;
  public void setGroup(String group) {
    this.group = group;
  }
}
