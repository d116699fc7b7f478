/*
 * Holds one product record that Gson parses from JSON keys such as product_id and dollar_price,
 * and the static convert method turns it into the store's OrderedItem model. Gson fills the
 * private fields by reflection and the getters expose them; convert reads every getter once to
 * copy the values across.
 */
package com.evveren.android.data.response;

import com.evveren.android.mvp.store.OrderedItem;

import com.google.gson.annotations.SerializedName;

public class GetProductInfoResponse {

    @SerializedName("id") private int id;
    @SerializedName("dollar") private int dollar;
    @SerializedName("send") private String send;
    @SerializedName("gemcount") private int gemcount;
    @SerializedName("type") private int type;
    @SerializedName("product_id") private String productId;
    @SerializedName("order_number") private int orderNumber;
    /**
     * discount and is_hot arrive as strings, not numbers, and reach OrderedItem without being
     * parsed.
     */
    @SerializedName("discount") private String discount;
    @SerializedName("is_hot") private String isHot;
    @SerializedName("url") private String url;
    @SerializedName("product") private String product;
    @SerializedName("android_product") private String androidProduct;
    /**
     * dollar_price is a double while dollar is an int; each is copied as is, with no conversion
     * between them.
     */
    @SerializedName("dollar_price") private double dollarPrice;

    /**
     * Copies all thirteen parsed fields into a new OrderedItem one-for-one, so each call returns a
     * separate object. response must not be null because its getters are called directly. A key
     * missing from the JSON leaves its field at the Java default, such as 0 for dollar or null for
     * url, and OrderedItem receives that default.
     */
    public static OrderedItem convert(GetProductInfoResponse response) {
        OrderedItem info = new OrderedItem();
        info.setId(response.getId());
        info.setDollar(response.getDollar());
        info.setSend(response.getSend());
        info.setGemcount(response.getGemcount());
        info.setType(response.getType());
        info.setProductId(response.getProductId());
        info.setOrderNumber(response.getOrderNumber());
        info.setDiscount(response.getDiscount());
        info.setIsHot(response.getIsHot());
        info.setUrl(response.getUrl());
        info.setProduct(response.getProduct());
        info.setAndroidProduct(response.getAndroidProduct());
        info.setDollarPrice(response.getDollarPrice());
        return info;
    }

    public String getAndroidProduct() {
        return androidProduct;
    }

    public String getDiscount() {
        return discount;
    }

    public int getDollar() {
        return dollar;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public int getGemcount() {
        return gemcount;
    }

    public int getId() {
        return id;
    }

    public String getIsHot() {
        return isHot;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public String getProduct() {
        return product;
    }

    public String getProductId() {
        return productId;
    }

    public String getSend() {
        return send;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * String values are wrapped in single quotes, and a null one prints as null.
     */
    @Override
    public String toString() {
        return "GetProductInfoResponse{"
            + "id="
            + id
            + ", dollar="
            + dollar
            + ", send='"
            + send
            + '\''
            + ", gemcount="
            + gemcount
            + ", type="
            + type
            + ", productId='"
            + productId
            + '\''
            + ", orderNumber="
            + orderNumber
            + ", discount='"
            + discount
            + '\''
            + ", isHot='"
            + isHot
            + '\''
            + ", url='"
            + url
            + '\''
            + ", product='"
            + product
            + '\''
            + ", androidProduct='"
            + androidProduct
            + '\''
            + ", dollarPrice="
            + dollarPrice
            + '}';
    }
}
