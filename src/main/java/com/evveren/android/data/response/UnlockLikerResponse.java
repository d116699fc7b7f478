package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * likeMeCoin and money default to 0, and unlocked defaults to false. The setters let callers
 * update money and unlocked afterwards.
 */
public class UnlockLikerResponse extends BaseResponse {

    @c_2("unlock_like_profile")
    private int likeMeCoin;
    @c_2("money")
    private int money;
    @c_2("unlocked")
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
