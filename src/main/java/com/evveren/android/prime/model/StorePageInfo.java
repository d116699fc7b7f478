/*
 * One snapshot of the VIP store page, built from a backend prime-detail reply. It holds the plans
 * wrapped as PrimeProduct, the description entries and the current-state fields: end time,
 * reminder flag, button text, claim flag and cost type. After construction, only remindMe and
 * purchasable can change. PrimeHelper reads the end time to decide VIP state, copies a positive
 * cost type onto the user, and flips remindMe once the backend accepts a reminder change.
 */
package com.evveren.android.prime.model;

import com.evveren.android.data.response.PrimeDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class StorePageInfo {

    private List<PrimeDetailResponse.Description> description;

    private List<PrimeProduct> products;

    private long vipEndAt;

    private boolean remindMe;

    private String button;

    private boolean reclaimed;

    private int costType;

    private boolean purchasable;

    /**
     * The VIP details as the backend sends them: the plans, the description pages and the
     * current state.
     */
    public StorePageInfo(PrimeDetailResponse response) {
        this.description = response.getDescription();
        // With no product list in the reply, products stays null rather than empty, so getProducts
        // can return null; an empty list in the reply gives an empty list.
        if (response.getProducts() != null) {
            this.products = new ArrayList<>();
            for (PrimeDetailResponse.Products product : response.getProducts()) {
                this.products.add(new PrimeProduct(product));
            }
        }
        // getCurrentState is dereferenced without a check, so a reply lacking it throws
        // NullPointerException here.
        PrimeDetailResponse.CurrentState state = response.getCurrentState();
        // The end time is in seconds; PrimeHelper multiplies it by 1000 before comparing it with
        // the clock.
        this.vipEndAt = state.getVipEndAt();
        this.remindMe = state.getRemindMe();
        this.button = state.getButton();
        this.reclaimed = state.getReclaimed();
        this.costType = state.getCostType();
    }

    /**
     * Not read from the reply; it stays false until PrimeHelper stamps it from WeChat support.
     */
    public void setPurchasable(boolean purchasable) {
        this.purchasable = purchasable;
    }

    public void setRemindMe(boolean remindMe) {
        this.remindMe = remindMe;
    }

    public List<PrimeDetailResponse.Description> getDescription() {
        return description;
    }

    public List<PrimeProduct> getProducts() {
        return products;
    }

    public long getVipEndAt() {
        return vipEndAt;
    }

    public boolean isReclaimed() {
        return reclaimed;
    }

    public boolean isRemindMe() {
        return remindMe;
    }

    @Override
    public String toString() {
        return "StorePageInfo{" +
                "description=" + description +
                ", products=" + products +
                ", vipEndAt=" + vipEndAt +
                ", remindMe=" + remindMe +
                ", button='" + button + '\'' +
                ", reclaimed=" + reclaimed +
                ", costType=" + costType +
                ", purchasable=" + purchasable +
                '}';
    }

    public String getButton() {
        return button;
    }

    public int getCostType() {
        return costType;
    }
}
