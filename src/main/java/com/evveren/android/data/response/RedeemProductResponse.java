package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * matchDuration is a long, while matchTimes and money are ints. All of them default to 0 when
 * absent.
 */
public class RedeemProductResponse extends BaseResponse {
    @c_2("money")
    private int money;
    @c_2("match_duration")
    private long matchDuration;
    @c_2("match_times")
    private int matchTimes;

    public long getMatchDuration() {
        return matchDuration;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    public int getMoney() {
        return money;
    }
}
