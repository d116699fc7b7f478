/*
 * Holds the text and product data for a purchase pop-up as read from JSON, plus a price string set
 * afterwards by the caller. getDesc merges the two: it puts the current price into every "[price]"
 * marker in the description, so setPrice should be called before the description is shown.
 * toString lists the JSON fields but not the price.
 */
package com.evveren.android.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FreePopProduct {

    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("desc")
    private String desc;               // 描述，内有 [price] 标记，会在返回的 desc 里被替换成 price 字符串
    @SerializedName("product_id")
    private String product_id;
    @SerializedName("product_price_usd")
    private String product_price_usd;  // 该产品价格
    @SerializedName("button_buy")
    private String button_buy;

    /**
     * Set by callers through setPrice; getDesc returns the raw description while it is null or
     * empty.
     */
    private String price;

    public String getButton_buy() {
        return button_buy;
    }

    /**
     * Example: desc "Only [price] per month" with price "$4.99" gives "Only $4.99 per month", and
     * String.replace swaps every marker. If either string is null or empty, desc comes back
     * unchanged, so an unset price leaves the marker visible.
     */
    public String getDesc() {
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(desc)) {
            return desc.replace("[price]", price);
        }

        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_price_usd() {
        return product_price_usd;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Shows the raw desc with any "[price]" marker in place, and leaves out the price field.
     */
    @Override
    public String toString() {
        return "FreePopProduct{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", desc='" + desc + '\'' +
                ", product_id='" + product_id + '\'' +
                ", product_price_usd='" + product_price_usd + '\'' +
                ", button_buy='" + button_buy + '\'' +
                '}';
    }
}
