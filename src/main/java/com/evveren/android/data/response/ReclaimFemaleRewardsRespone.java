package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * The amount stays a string, so it must be parsed before any arithmetic.
 */
public class ReclaimFemaleRewardsRespone extends BaseResponse {

    @c_2("amount")
    private String amount;

    public String getAmount() {
        return amount;
    }
}
