/*
 * Carries one redeem option as parsed by Gson. The SerializedName keys tie each field to its JSON
 * name, and the getters and setters only read and write those fields.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class RedeemInfo {

    /**
     * Gson matches on this snake_case key, not the field name, so the Java field can be renamed
     * safely, but changing the string stops the value from being parsed.
     */
    @SerializedName("gem_number")
    private int gemNumber;

    @SerializedName("is_limited")
    private boolean isLimited;

    @SerializedName("name")
    private String name;

    @SerializedName("nb_user_buy")
    private int nbUserBuy;

    @SerializedName("smile_cost")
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
     * Sets the field that backs isLimited(), which Gson fills from the is_limited key.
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

    /**
     * Includes all five fields, with name in quotes, so a null name prints as 'null'.
     */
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
