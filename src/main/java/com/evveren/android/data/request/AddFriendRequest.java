package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class AddFriendRequest extends BaseRequest {

    @c_2("uid")
    private int friendUid;

    public void setFriendUid(int friendUid) {
        this.friendUid = friendUid;
    }

    @Override
    public String toString() {
        // The label differs from the class name, and only friendUid is printed.
        return "AddFriend{" +
                "friendUid=" + friendUid +
                '}';
    }

}
