package com.evveren.android.data.response;

import e.j.d.w.a_2;
import e.j.d.w.c_2;

import java.util.List;

/**
 * Groups the plans on offer, the description entries and the current state. Each getter returns
 * the stored reference as is, so any of the three may be null when nothing was set.
 */
public class PrimeDetailResponse extends BaseResponse {
    @c_2("products")
    @a_2
    private List<Products> products;
    @c_2("description")
    @a_2
    private List<Description> description;
    @c_2("current_state")
    @a_2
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
     * One plan on offer. week and mon are ints that default to 0 when unset. Discount and price
     * stay strings, so they must be parsed before any arithmetic.
     */
    public static class Products {
        @c_2("week")
        @a_2
        private int week;
        @c_2("is_default")
        @a_2
        private boolean isDefault;
        @c_2("discount")
        @a_2
        private String discount;
        @c_2("price_usd")
        @a_2
        private String dollarPrice;
        @c_2("month")
        @a_2
        private int mon;
        @c_2("desc")
        @a_2
        private String desc;
        @c_2("product_id")
        @a_2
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

        @c_2("body")
        @a_2
        private String body;
        @c_2("title")
        @a_2
        private String title;
        @c_2("image")
        @a_2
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
     * vipEndAt is an int and holds at most 2147483647, so a millisecond timestamp would not fit.
     * The boolean getters use the get prefix, not is.
     */
    public static class CurrentState {
        @c_2("cost_type")
        @a_2
        private int costType;
        @c_2("remind_me")
        @a_2
        private boolean remindMe;
        @c_2("reclaimed")
        @a_2
        private boolean reclaimed;
        @c_2("button")
        @a_2
        private String button;

        @c_2("vip_end_at")
        @a_2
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
