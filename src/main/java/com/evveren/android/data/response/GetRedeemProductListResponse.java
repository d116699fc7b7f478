/*
 * Holds the redeemable products from the products key; Gson builds MatchScoreProduct objects
 * directly, with no separate response type.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.MatchScoreProduct;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRedeemProductListResponse extends BaseResponse {

    @SerializedName("products")
    private List<MatchScoreProduct> mMatchScoreProductList;

    public List<MatchScoreProduct> getMatchScoreProductList() {
        return mMatchScoreProductList;
    }
}
