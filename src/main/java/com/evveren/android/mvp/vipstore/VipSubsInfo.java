/*
 * Holds the display data for one VIP subscription offer: product ids, prices, descriptions, gem
 * count, header, region and country list, free-trial flags, discount and button text, a free-pop
 * product and a list of alternative products. It is a plain bean filled through setters. Its only
 * logic is getDisplayPrice, which prefers the store-supplied price over the base price, and
 * toString, which dumps every field for logging.
 */
package com.evveren.android.mvp.vipstore;

import android.text.TextUtils;

import com.evveren.android.data.FreePopProduct;
import com.evveren.android.data.VIPDescription;
import com.evveren.android.data.response.VIPDetailsResponse;

import java.util.Arrays;
import java.util.List;

public class VipSubsInfo {
    private String productId;

    private String price;
    private VIPDescription[] descriptions;
    private int totalGems;
    private String headerText;
    private String[] countryList;
    private String currentRegion;
    private String dollarPrice;
    private boolean hasFreeTrial;
    private boolean canFreeTrial;
    private String primeDiscount;
    private String productDes;
    private String buttonBuy;
    private boolean showFreePop;
    private FreePopProduct freePopProduct;
    /**
     * Alternative products from the VIP details response, kept as given.
     */
    private List<VIPDetailsResponse.Product> multiProducts;
    /**
     * Id and price of the matching store product, held apart from productId and price; a non-empty
     * store price wins in getDisplayPrice.
     */
    private String storePrimeProductId;
    private String storePrimeProductPrice;

    public VipSubsInfo() {

    }

    public void setMultiProducts(List<VIPDetailsResponse.Product> multiProducts) {
        this.multiProducts = multiProducts;
    }

    public void setCurrentRegion(String currentRegion) {
        this.currentRegion = currentRegion;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the base price is returned unless the
     * store price has at least one character; with a null store price and price "4.99" the result
     * is "4.99", while a non-empty store price is returned as is.
     */
    public String getDisplayPrice() {
        if (!TextUtils.isEmpty(getStorePrimeProductPrice())) {
            return getStorePrimeProductPrice();
        }

        return price;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getProductId() {
        return productId;
    }

    public int getTotalGems() {
        return totalGems;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStorePrimeProductId(String storePrimeProductId) {
        this.storePrimeProductId = storePrimeProductId;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a null array instead of throwing, so this works on a
        // partly filled instance; several labels use snake_case names.
        return "VIPSubsInfo{" +
            "product_id='" + productId + '\'' +
            ", price='" + price + '\'' +
            ", descriptions=" + Arrays.toString(descriptions) +
            ", total_gems=" + totalGems +
            ", header_text='" + headerText + '\'' +
            ", country_list=" + Arrays.toString(countryList) +
            ", current_region='" + currentRegion + '\'' +
            ", dollarPrice='" + dollarPrice + '\'' +
            ", hasFreeTrial=" + hasFreeTrial +
            ", canFreeTrial=" + canFreeTrial +
            ", primeDiscount='" + primeDiscount + '\'' +
            ", product_des='" + productDes + '\'' +
            ", button_buy='" + buttonBuy + '\'' +
            ", showFreePop=" + showFreePop +
            ", freePopProduct=" + freePopProduct +
            ", multiProducts=" + multiProducts +
            ", storePrimeProductId='" + storePrimeProductId + '\'' +
            ", storePrimeProductPrice='" + storePrimeProductPrice + '\'' +
            '}';
    }

    /**
     * Private accessor, read within this class by getDisplayPrice.
     */
    private String getStorePrimeProductPrice() {
        return storePrimeProductPrice;
    }

    public void setDescriptions(VIPDescription[] descriptions) {
        this.descriptions = descriptions;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getPrimeDiscount() {
        return primeDiscount;
    }

    public void setPrimeDiscount(String primeDiscount) {
        this.primeDiscount = primeDiscount;
    }

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    /**
     * hasFreeTrial and canFreeTrial each come from their own setter and are returned without being
     * combined.
     */
    public boolean hasFreeTrial() {
        return hasFreeTrial;
    }

    public void setTotalGems(int totalGems) {
        this.totalGems = totalGems;
    }

    public void setHasFreeTrial(boolean hasFreeTrial) {
        this.hasFreeTrial = hasFreeTrial;
    }

    public void setCountryList(String[] countryList) {
        this.countryList = countryList;
    }

    public void setDollarPrice(String dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public boolean canFreeTrial() {
        return canFreeTrial;
    }

    public void setShowFreePop(boolean showFreePop) {
        this.showFreePop = showFreePop;
    }

    public void setCanFreeTrial(boolean canFreeTrial) {
        this.canFreeTrial = canFreeTrial;
    }

    public void setButtonBuy(String buttonBuy) {
        this.buttonBuy = buttonBuy;
    }

    public void setFreePopProduct(FreePopProduct freePopProduct) {
        this.freePopProduct = freePopProduct;
    }
}
