package com.evveren.android.data.response;

import e.j.d.w.c_2;

public class AllCoinsRedeemProductsResponse {

    @c_2("match_product")
    CoinsMatchProductResponse mCoinsMatchProductResponse;

    /**
     * Returns the match product group; null until filled.
     */
    public CoinsMatchProductResponse getCoinsMatchProductResponse() {
        return mCoinsMatchProductResponse;
    }
}
