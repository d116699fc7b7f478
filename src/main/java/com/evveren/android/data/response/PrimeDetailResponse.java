/*
 * Maps a response carrying a list of purchasable product options, a list of description entries
 * (each with a title, body and image) and one current-state object. Every mapped field has both
 * @SerializedName and @Expose, so the fields still bind if the parser is set to skip fields
 * without @Expose. The nested classes are static, so Gson can build them without an outer
 * instance. The three top-level getters return the parsed objects as they are.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrimeDetailResponse extends BaseResponse {
    /**
     * Null when the JSON has no "products" key; an empty JSON array gives an empty list.
     */
    @SerializedName("products")
    @Expose
    private List<Products> products;
    @SerializedName("description")
    @Expose
    private List<Description> description;
    @SerializedName("current_state")
    @Expose
    private CurrentState currentState;

    public CurrentState getCurrentState() {
        return currentState;
    }

    public List<Description> getDescription() {
        return description;
    }

    public List<Products> getProducts() {
        return products;
    }

    /**
     * One product entry. Week and month are plain ints, so an absent key reads as 0, while
     * discount and the USD price stay as strings and are not parsed into numbers here.
     */
    public static class Products {
        @SerializedName("week")
        @Expose
        private int week;
        /**
         * Read through isDefault(); an absent key leaves it false.
         */
        @SerializedName("is_default")
        @Expose
        private boolean isDefault;
        @SerializedName("discount")
        @Expose
        private String discount;
        @SerializedName("price_usd")
        @Expose
        private String dollarPrice;
        @SerializedName("month")
        @Expose
        private int mon;
        @SerializedName("desc")
        @Expose
        private String desc;
        @SerializedName("product_id")
        @Expose
        private String productId;

        public String getDesc() {
            return desc;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDollarPrice() {
            return dollarPrice;
        }

        public int getMon() {
            return mon;
        }

        public String getProductId() {
            return productId;
        }

        public int getWeek() {
            return week;
        }

        public boolean isDefault() {
            return isDefault;
        }
    }

    public static class Description {

        @SerializedName("body")
        @Expose
        private String body;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("image")
        @Expose
        private String image;

        public String getBody() {
            return body;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            return "Description{" +
                    "body='" + body + '\'' +
                    ", title='" + title + '\'' +
                    ", image='" + image + '\'' +
                    '}';
        }
    }

    /**
     * Snapshot of the user's state on this screen; the two ints default to 0 and the three flags
     * to false when their keys are missing.
     */
    public static class CurrentState {
        @SerializedName("cost_type")
        @Expose
        private int costType;
        @SerializedName("remind_me")
        @Expose
        private boolean remindMe;
        @SerializedName("reclaimed")
        @Expose
        private boolean reclaimed;
        @SerializedName("button")
        @Expose
        private String button;

        /**
         * Held as an int, so the value in the JSON must fit in 32 bits to parse.
         */
        @SerializedName("vip_end_at")
        @Expose
        private int vipEndAt;

        public String getButton() {
            return button;
        }

        public int getCostType() {
            return costType;
        }

        public boolean getReclaimed() {
            return reclaimed;
        }

        public boolean getRemindMe() {
            return remindMe;
        }

        public int getVipEndAt() {
            return vipEndAt;
        }
    }

}
