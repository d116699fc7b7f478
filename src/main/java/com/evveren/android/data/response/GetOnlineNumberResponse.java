package com.evveren.android.data.response;

import e.j.d.w.c_2;

import java.util.List;

/**
 * 获取在线人数
 */
public class GetOnlineNumberResponse extends BaseResponse {
    @c_2("list")
    private List<Long> onlineNumbers;

    /**
     * Returns the held list, which may be null.
     */
    public List<Long> getOnlineNumbers() {
        return onlineNumbers;
    }
}
