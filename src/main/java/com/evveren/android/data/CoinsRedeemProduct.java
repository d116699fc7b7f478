package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

/**
 * A match product bought with coins (Coins/getProducts, "match_product").
 */
public class CoinsRedeemProduct {

    @SerializedName("title")
    private String title;

    /**
     * Price in coins.
     */
    @SerializedName("price")
    private int price;

    /**
     * 1 marks the product as popular; the value is kept as the server sends it.
     */
    @SerializedName("is_hot")
    private int isHot;

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public int getIsHot() {
        return isHot;
    }
}
