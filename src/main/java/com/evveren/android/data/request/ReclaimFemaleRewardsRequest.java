package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class ReclaimFemaleRewardsRequest extends BaseRequest{

    /**
     * Plain int id, which stays 0 if setId is never called.
     */
    @c_2("id")
    private int id ;

    public void setId(int id) {
        this.id = id;
    }
}
