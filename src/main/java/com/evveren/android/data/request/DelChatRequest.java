package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class DelChatRequest extends BaseRequest {

    @c_2("uid")
    private long uid;

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints only uid and omits any base-class fields.
        return "DelChatRequest{" +
                "uid=" + uid +
                '}';
    }

}
