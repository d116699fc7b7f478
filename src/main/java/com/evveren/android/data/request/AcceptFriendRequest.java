package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class AcceptFriendRequest extends BaseRequest {

    /**
     * This uid is an int, while several other requests carry target uids as long.
     */
    @c_2("uid")
    private int friendUid;

    public void setFriendUid(int friendUid) {
        this.friendUid = friendUid;
    }

    @Override
    public String toString() {
        return "AcceptFriend{" +
                "friendUid=" + friendUid +
                '}';
    }

}
