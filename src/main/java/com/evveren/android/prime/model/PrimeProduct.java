package com.evveren.android.prime.model;

/**
 * One VIP product in the store page info. Its productId is collected when purchase is available
 * and there is a description.
 */
public class PrimeProduct {

    private String displayName;

    private String subtitle;

    private String productId;

    private String dollarPrice;

    private boolean isDefault;

    private String price;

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
