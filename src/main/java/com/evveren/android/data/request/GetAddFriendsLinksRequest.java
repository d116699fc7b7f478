package com.evveren.android.data.request;

import e.j.d.w.c_2;

/**
 * Adds only group to what BaseRequest carries. It stays null until set.
 */
public class GetAddFriendsLinksRequest extends BaseRequest {

  @c_2("group")
  private String group;

  public void setGroup(String group) {
    this.group = group;
  }
}
