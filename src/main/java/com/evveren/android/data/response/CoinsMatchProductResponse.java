/*
 * Response holding the redeemable product list from products; getProducts returns the stored list
 * itself, which is null if the key was absent.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.CoinsRedeemProduct;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoinsMatchProductResponse {

    @SerializedName("products")
    List<CoinsRedeemProduct> mRedeemProductList;

    public List<CoinsRedeemProduct> getProducts() {
        return mRedeemProductList;
    }
}
