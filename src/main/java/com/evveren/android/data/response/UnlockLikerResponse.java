/*
 * Parses an unlock reply in which "unlock_like_profile" maps to likeMeCoin. The money and unlocked
 * setters let callers update the parsed result.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class UnlockLikerResponse extends BaseResponse {

    @SerializedName("unlock_like_profile")
    private int likeMeCoin;
    @SerializedName("money")
    private int money;
    /**
     * False when the key is absent, so a missing flag counts as not unlocked.
     */
    @SerializedName("unlocked")
    private boolean unlocked;

    public int getLikeMeCoin() {
        return likeMeCoin;
    }

    public int getMoney() {
        return money;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
