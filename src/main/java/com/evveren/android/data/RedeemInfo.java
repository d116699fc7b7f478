package com.evveren.android.data;

import e.j.d.w.c_2;

/**
 * Each field's annotation string holds its snake_case key. A Java field can be renamed freely, but
 * changing an annotation string changes the key it is tied to.
 */
public class RedeemInfo {

    @c_2("gem_number")
    private int gemNumber;

    @c_2("is_limited")
    private boolean isLimited;

    @c_2("name")
    private String name;

    @c_2("nb_user_buy")
    private int nbUserBuy;

    @c_2("smile_cost")
    private int smileCost;

    public int getGemNumber() {
        return gemNumber;
    }

    public String getName() {
        return name;
    }

    public int getNbUserBuy() {
        return nbUserBuy;
    }

    public int getSmileCost() {
        return smileCost;
    }

    public boolean isLimited() {
        return isLimited;
    }

    public void setGemNumber(int gemNumber) {
        this.gemNumber = gemNumber;
    }

    /**
     * Pairs with the getter isLimited(), not getIsLimited().
     */
    public void setIsLimited(boolean b) {
        this.isLimited = b;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNbUserBuy(int nbUserBuy) {
        this.nbUserBuy = nbUserBuy;
    }

    public void setSmileCost(int smileCost) {
        this.smileCost = smileCost;
    }

    public String toString() {
        return "RedeemInfo{" +
                "smileCost=" + smileCost +
                ", gemNumber=" + gemNumber +
                ", isLimited=" + isLimited +
                ", nbUserBuy=" + nbUserBuy +
                ", name='" + name + '\'' +
                '}';
    }
}
