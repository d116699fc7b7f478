/*
 * Describes one store item from the server and converts it into either an OrderedItem or a
 * PayInfo. Integer flags from the JSON, such as best, hot and one_life, count as true only when
 * they equal 1. priceAmountMicros, priceCurrencyCode and jsonSkuDetails carry no @SerializedName
 * and have setters; convertPayInfo passes jsonSkuDetails on.
 */
package com.evveren.android.data.response;

import com.evveren.android.mvp.store.OrderedItem;
import com.evveren.android.mvp.store.PayInfo;

import com.google.gson.annotations.SerializedName;

public class GetStoreItemResponse {

    @SerializedName("dollar_price") private double dollarPrice;
    @SerializedName("gemcount") private int gemcount;
    @SerializedName("original_gemcount") private int originGem;
    @SerializedName("extra_gemcount") private int extraGem;
    @SerializedName("discount") private String discount;
    @SerializedName("one_life") private int one_life;
    @SerializedName("best") private int best;
    @SerializedName("icon") private String icon;
    @SerializedName("icon_small") private String smallIcon;
    @SerializedName("price") private String price;
    @SerializedName("price_unit") private String priceUnit;
    @SerializedName("product_id") private String productId;
    /**
     * hot is an int flag; getIsHot turns it into a boolean that is true only for 1.
     */
    @SerializedName("hot") private int hot;

    private long priceAmountMicros;
    private String priceCurrencyCode;
    private String jsonSkuDetails;

    /**
     * Copies a subset of fields into a new OrderedItem. icon goes to url, and best and one_life
     * become booleans that are true only when the stored value is 1, so a 2 reads as false. price,
     * price_unit and hot are not carried over. response must not be null.
     */
    public static OrderedItem convert(GetStoreItemResponse response) {
        OrderedItem info = new OrderedItem();
        info.setGemcount(response.getGemcount());
        info.setProductId(response.getProductId());
        info.setDiscount(response.getDiscount());
        info.setUrl(response.getIcon());
        info.setDollarPrice(response.getDollarPrice());
        info.setOriginGem(response.getOriginGem());
        info.setExtraGem(response.getExtraGem());
        info.setBest(response.isBest());
        info.setSmallIcon(response.getSmallIcon());
        info.setOneLife(response.getOne_life() == 1);
        return info;
    }

    /**
     * productType comes from the caller and is stored as given. The price is the joined string
     * from getStorePrice, while dollarPrice keeps the numeric value.
     */
    public PayInfo convertPayInfo(String productType) {
        PayInfo payInfo = new PayInfo();
        payInfo.setProductId(getProductId());
        payInfo.setPrice(getStorePrice());
        payInfo.setDollarPrice(getDollarPrice());
        payInfo.setProductType(productType);
        payInfo.setJsonSkuDetails(getJsonSkuDetails());
        return payInfo;
    }

    public int getBest() {
        return best;
    }

    public String getDiscount() {
        return discount;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public int getExtraGem() {
        return extraGem;
    }

    public int getGemcount() {
        return gemcount;
    }

    public int getHot() {
        return hot;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Same test as isBest: only the value 1 counts as hot.
     */
    public boolean getIsHot() {
        return hot == 1;
    }

    public String getJsonSkuDetails() {
        return jsonSkuDetails;
    }

    public int getOne_life() {
        return one_life;
    }

    public int getOriginGem() {
        return originGem;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getProductId() {
        return productId;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    /**
     * Joins unit and amount with no separator, so unit "$" and price "4.99" give "$4.99"; a null
     * part appears as the text null.
     */
    public String getStorePrice() {
        return priceUnit + price;
    }

    public boolean isBest() {
        return best == 1;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public void setGemcount(int gemcount) {
        this.gemcount = gemcount;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJsonSkuDetails(String jsonSkuDetails) {
        this.jsonSkuDetails = jsonSkuDetails;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Prints only productId, price and priceUnit.
     */
    @Override
    public String toString() {
        return "GetStoreItemResponse{"
            + "productId='"
            + productId
            + '\''
            + ", price='"
            + price
            + '\''
            + ", priceUnit='"
            + priceUnit
            + '\''
            + '}';
    }
}
