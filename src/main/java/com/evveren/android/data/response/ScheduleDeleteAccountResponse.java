package com.evveren.android.data.response;

import e.j.d.w.c_2;

public class ScheduleDeleteAccountResponse extends BaseResponse {

    /**
     * Returns 0 when no delete time was set. This class does not fix the unit.
     */
    public long getDeleteAt() {
        return deleteAt;
    }

    @c_2("delete_at")
    private long deleteAt;
}
