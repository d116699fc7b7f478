package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class RemoveFriendV2Request extends BaseRequest {

    /**
     * Long uid, unlike the int in RejectAddFriendRequest.
     */
    @c_2("target_uid")
    long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * Output starts with the inherited super.toString().
     */
    @Override
    public String toString() {
        return "RemoveFriendV2Request{" +
                "super=" + super.toString() +
                "targetUid=" + targetUid +
                '}';
    }
}
