package com.evveren.android.prime.model;

import com.evveren.android.data.response.PrimeDetailResponse;

/**
 * One VIP product in the store page info; its productId is what a purchase orders.
 */
public class PrimeProduct {

    private String displayName;

    private String subtitle;

    private String productId;

    private String dollarPrice;

    private boolean isDefault;

    private String price;

    /**
     * desc names the plan (a lone plan's subtitle, where "[price]" takes the price). With no
     * billing library to look a store price up, the plan shows the price the list carries.
     */
    public PrimeProduct(PrimeDetailResponse.Products product) {
        this.displayName = product.getDesc();
        this.subtitle = product.getDesc();
        this.productId = product.getProductId();
        this.dollarPrice = product.getDollarPrice();
        this.isDefault = product.isDefault();
        this.price = product.getDollarPrice();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * displayName and subtitle are left out of this text.
     */
    @Override
    public String toString() {
        return "PrimeProduct{" +
                ", productId='" + productId + '\'' +
                ", dollarPrice='" + dollarPrice + '\'' +
                ", isDefault=" + isDefault +
                ", price='" + price + '\'' +
                '}';
    }
}
