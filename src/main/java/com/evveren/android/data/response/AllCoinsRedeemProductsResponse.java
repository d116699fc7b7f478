/*
 * Response wrapping one product group from match_product, which is null when the key is absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class AllCoinsRedeemProductsResponse {

    @SerializedName("match_product")
    CoinsMatchProductResponse mCoinsMatchProductResponse;

    public CoinsMatchProductResponse getCoinsMatchProductResponse() {
        return mCoinsMatchProductResponse;
    }
}
