/*
 * Holds the VIP store details that Gson maps from JSON through the @SerializedName keys, and
 * copies them into a VipSubsInfo for the store screen. conver links the two types: it calls each
 * getter declared here and passes each value to the matching VipSubsInfo setter. Two of those
 * getters read through the nested preferred_regions object rather than a field of their own. Plans
 * offered side by side arrive as a list of the static nested Product type. The preferred regions
 * arrive as an inner PreferRegions holder.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.data.FreePopProduct;
import com.evveren.android.data.VIPDescription;
import com.evveren.android.mvp.vipstore.VipSubsInfo;

import java.util.List;

public class VIPDetailsResponse extends BaseResponse {


    /**
     * Nested JSON object. The region getters below dereference it without a null check, so they
     * need preferred_regions to be present in the response, and so does conver.
     */
    @SerializedName("preferred_regions")
    private PreferRegions mPreferRegions;

    @SerializedName("total_gems")
    private int total_gems;
    @SerializedName("header_text")
    private String header_text;
    @SerializedName("product_id")
    private String product_id;

    @SerializedName("description")
    private VIPDescription[] mDescriptions;
    @SerializedName("product_price_usd")
    private String dollarPrice;

    /**
     * hasFreeTrial and canFreeTrial come from two separate keys. conver forwards each to its own
     * setter and never combines them.
     */
    @SerializedName("has_free_trial")
    private boolean hasFreeTrial;
    @SerializedName("can_free_trial")
    private boolean canFreeTrial;
    @SerializedName("button_buy")
    private String button_buy;
    @SerializedName("product_desc")
    private String product_desc;
    @SerializedName("store_prime_discount")
    private String primeDiscount;
    /**
     * conver passes has_better on as the show-free-pop flag and better_product as the product to
     * show with it.
     */
    @SerializedName("has_better")
    private boolean has_better;
    @SerializedName("better_product")
    private FreePopProduct freePopProduct;
    /**
     * Each entry is one purchasable plan with its own id, USD price, default marker, period and
     * discount.
     */
    @SerializedName("products")
    private List<Product> multiProducts;
    @SerializedName("store_prime_product_id")
    String storePrimeProductId;

    public boolean canFreeTrial() {
        return canFreeTrial;
    }

    /**
     * Fills the given vipSubsInfo in place and returns it, or builds a new one when passed null,
     * so a caller can reuse one instance across loads. Values are passed exactly as read, with no
     * defaults added here. The region lines run first, so a response without preferred_regions
     * fails before any other field is copied.
     */
    public VipSubsInfo conver(VipSubsInfo vipSubsInfo) {
        if (vipSubsInfo == null) {
            vipSubsInfo = new VipSubsInfo();
        }
        vipSubsInfo.setCurrentRegion(getCurrent_region());
        vipSubsInfo.setTotalGems(getTotal_gems());
        vipSubsInfo.setHeaderText(getHeader_text());
        vipSubsInfo.setCountryList(getCountry_list());
        vipSubsInfo.setProductId(getProduct_id());
        vipSubsInfo.setDescriptions(getDescriptions());
        vipSubsInfo.setDollarPrice(getDollarPrice());
        vipSubsInfo.setHasFreeTrial(hasFreeTrial());
        vipSubsInfo.setCanFreeTrial(canFreeTrial());
        vipSubsInfo.setPrimeDiscount(getPrimeDiscount());
        vipSubsInfo.setProductDes(getProduct_desc());
        vipSubsInfo.setButtonBuy(getButton_buy());
        // The JSON flag has_better becomes the free-pop display flag.
        vipSubsInfo.setShowFreePop(isHas_better());
        vipSubsInfo.setFreePopProduct(getFreePopProduct());
        vipSubsInfo.setMultiProducts(getMultiProducts());
        vipSubsInfo.setStorePrimeProductId(getStorePrimeProductId());

        return vipSubsInfo;
    }

    public String getButton_buy() {
        return button_buy;
    }

    /**
     * Returns the region_list array held by the nested object as it is, without a copy.
     */
    public String[] getCountry_list() {

        return mPreferRegions.getCountry_list();
    }

    public String getCurrent_region() {
        return mPreferRegions.getCurrent_region();
    }

    public int getTotal_gems() {
        return total_gems;
    }

    public String getHeader_text() {
        return header_text;
    }

    public String getProduct_id() {
        return product_id;
    }

    public VIPDescription[] getDescriptions() {
        return mDescriptions;
    }

    public String getDollarPrice() {
        return dollarPrice;
    }

    public boolean hasFreeTrial() {
        return hasFreeTrial;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public String getPrimeDiscount() {
        return primeDiscount;
    }

    public boolean isHas_better() {
        return has_better;
    }

    public FreePopProduct getFreePopProduct() {
        return freePopProduct;
    }

    public List<Product> getMultiProducts() {
        return multiProducts;
    }

    public String getStorePrimeProductId() {
        return storePrimeProductId;
    }

    /**
     * Static, so instances need no enclosing response. It has setters as well as getters, so its
     * values can be changed after parsing.
     */
    public static class  Product {
        @SerializedName("product_id")
        String productId;

        @SerializedName("product_price_usd")
        String dollarPrice;

        /**
         * Kept as the raw int from is_default. Nothing in this class turns it into a boolean.
         */
        @SerializedName("is_default")
        int isDefault;

        @SerializedName("period")
        int period;

        @SerializedName("discount")
        String discount;

        private String storePrice;

        public String getDiscount() {
            return discount;
        }

        public String getDollarPrice() {
            return dollarPrice;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public int getPeriod() {
            return period;
        }

        public String getProductId() {
            return productId;
        }

        public String getStorePrice() {
            return storePrice;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDollarPrice(String dollarPrice) {
            this.dollarPrice = dollarPrice;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setStorePrice(String storePrice) {
            this.storePrice = storePrice;
        }

        @Override
        public String toString() {
            return "Product{" +
                    "productId='" + productId + '\'' +
                    ", dollarPrice='" + dollarPrice + '\'' +
                    ", isDefault=" + isDefault +
                    ", period=" + period +
                    ", discount='" + discount + '\'' +
                    ", storePrice='" + storePrice + '\'' +
                    '}';
        }
    }

    /**
     * Inner, non-static holder for the preferred_regions object. Within this class it is reached
     * only through getCountry_list and getCurrent_region.
     */
    class PreferRegions {

        @SerializedName("current_region")
        String current_region;
        /**
         * The JSON key region_list is exposed under the name country_list.
         */
        @SerializedName("region_list")
        String[] country_list;

        public String[] getCountry_list() {
            return country_list;
        }

        public String getCurrent_region() {
            return current_region;
        }
    }


}
