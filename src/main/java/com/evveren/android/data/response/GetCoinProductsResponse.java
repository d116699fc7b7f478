/*
 * Holds a store's coin product catalogue plus a server timestamp, both filled by Gson. Each
 * Product carries the store product id, the list price, default and hot flags, a quota, a title
 * and a discount. convertPayInfo turns a chosen Product into a PayInfo for purchase, combining
 * these server fields with storePrice and jsonSkuDetails, which reach the object through setters.
 */
package com.evveren.android.data.response;

import com.evveren.android.mvp.store.PayInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCoinProductsResponse {

    @SerializedName("products")
    List<Product> products;

    /**
     * The "timestamp" key lands here as a long; it stays 0 when the key is absent.
     */
    @SerializedName("timestamp")
    long nextTimeStamp;

    public long getNextTimeStamp() {
        return nextTimeStamp;
    }

    public List<Product> getProducts() {
        return products;
    }

    @Override
    public String toString() {
        return "GetSupMsgProductsResponse{" +
                "nextTimeStamp=" + nextTimeStamp +
                ", products=" + products +
                '}';
    }

    /**
     * One purchasable coin package. The Gson-mapped fields are package-private and also have
     * setters, so code outside deserialization can overwrite any of them.
     */
    public static class Product {

        @SerializedName("store_product_id")
        String productId;

        @SerializedName("price")
        float price;

        /**
         * Both flags are kept as raw ints; nothing here maps them to booleans.
         */
        @SerializedName("is_default")
        int isDefault;

        @SerializedName("is_hot")
        int isHot;

        @SerializedName("quota")
        int quota;

        @SerializedName("title")
        String title;

        @SerializedName("discount")
        String discount;

        /**
         * These two fields have no SerializedName, so Gson matches them by field name if the JSON
         * has such keys. Otherwise they are only filled through the setters; an unset storePrice
         * reads as the list's own price.
         */
        private String storePrice;
        private String jsonSkuDetails;


        /**
         * PayInfo gets two prices: setPrice receives the display string from getStorePrice, and
         * setDollarPrice receives the raw float. Example: with price 4.99 and no storePrice set,
         * it gets "4.99" and 4.99f. quota becomes the order number, and productType comes from the
         * caller unchanged.
         */
        public PayInfo convertPayInfo(String productType) {
            PayInfo payInfo = new PayInfo();
            payInfo.setProductId(getProductId());
            payInfo.setPrice(getStorePrice());
            payInfo.setDollarPrice(getPrice());
            payInfo.setProductType(productType);
            payInfo.setJsonSkuDetails(getJsonSkuDetails());
            payInfo.setOrderNumber(getQuota());
            return payInfo;
        }


        public String getDiscount() {
            return discount;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public int getIsHot() {
            return isHot;
        }

        public String getJsonSkuDetails() {
            return jsonSkuDetails;
        }

        public float getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public int getQuota() {
            return quota;
        }

        /**
         * String.valueOf(float) formats the fallback without any currency sign, so 5f reads "5.0"
         * and 0.99f reads "0.99".
         */
        public String getStorePrice() {
            return storePrice != null ? storePrice : String.valueOf(price);
        }

        public String getTitle() {
            return title;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setJsonSkuDetails(String jsonSkuDetails) {
            this.jsonSkuDetails = jsonSkuDetails;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public void setStorePrice(String storePrice) {
            this.storePrice = storePrice;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Prints the raw storePrice field, so it shows "null" when unset instead of the fallback
         * that getStorePrice returns; isHot is not included.
         */
        @Override
        public String toString() {
            return "Product{" +
                    "productId='" + productId + '\'' +
                    ", price=" + price +
                    ", isDefault=" + isDefault +
                    ", quota=" + quota +
                    ", title='" + title + '\'' +
                    ", discount='" + discount + '\'' +
                    ", storePrice='" + storePrice + '\'' +
                    ", jsonSkuDetails='" + jsonSkuDetails + '\'' +
                    '}';
        }
    }
}
