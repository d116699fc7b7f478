/*
 * Wraps a user for one card in a recent list, together with a creation time, a load status and
 * counters that are filled in through setters. generate is the usual way to build one: it stamps
 * the current time and picks the status. Identity follows the user's uid: hashCode is derived from
 * it and equals compares hash codes, so two items for the same uid match each other in sets and
 * maps.
 */
package com.evveren.android.data;

public class RecentCardItem {
    private OldMatchUser user;
    private long createdAt;
    private int status; // 0=> nothing (yet), 3=>loading..
    private int money;
    private int registeredDay;
    private int history;
    private int historyCallCount;
    private int historyGiftCount;

    /**
     * Throws NullPointerException when user is null, because user.clone() is called on it. Stores
     * the result of user.clone() rather than the argument itself. createdAt is the current
     * wall-clock time in epoch milliseconds.
     */
    public static RecentCardItem generate(OldMatchUser user, boolean isLoading) {
        RecentCardItem newCardItem = new RecentCardItem();
        newCardItem.setUser(user.clone());
        newCardItem.setCreatedAt(System.currentTimeMillis());
        newCardItem.setStatus(isLoading ? 3 : 0);

        return newCardItem;
    }

    /**
     * True for the same instance or for any non-null object with the same hash code. With a user
     * set, two items for uid 42 are equal even when their createdAt or status differ.
     */
    public boolean equals(Object obj) {
        return super.equals(obj) || (obj != null && hashCode() == obj.hashCode());
    }

    /**
     * With no user set, this fails with IllegalArgumentException instead of returning a default
     * id.
     */
    public long getCardUserId() {
        if (user == null) {
            throw new IllegalArgumentException("user can't be null;");
        }

        return user.getUid();
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getHistory() {
        return history;
    }

    public int getHistoryCallCount() {
        return historyCallCount;
    }

    public int getHistoryGiftCount() {
        return historyGiftCount;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Returns null without a user. Otherwise it stamps this item's createdAt onto the
     * NearbyCardUser that the user builds.
     */
    public NearbyCardUser getNearbyCardUser() {
        if (user != null) {
            NearbyCardUser nearbyCardUser = user.getNearbyUser(false, false);
            nearbyCardUser.setCreateAt(getCreatedAt());
            return nearbyCardUser;
        }
        return null;
    }

    public int getRegisteredDay() {
        return registeredDay;
    }

    public int getStatus() {
        return status;
    }

    public OldMatchUser getUser() {
        return user;
    }

    /**
     * Long.hashCode folds the 64-bit uid into an int, so uid 42 gives 42. Without a user it falls
     * back to the identity hash, and the item then equals only itself.
     */
    public int hashCode() {
        if (user != null) {
            return Long.valueOf(user.getUid()).hashCode();
        }

        return super.hashCode();
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setHistory(int history) {
        this.history = history;
    }

    public void setHistoryCallCount(int historyCallCount) {
        this.historyCallCount = historyCallCount;
    }

    public void setHistoryGiftCount(int historyGiftCount) {
        this.historyGiftCount = historyGiftCount;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setRegisteredDay(int registeredDay) {
        this.registeredDay = registeredDay;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser(OldMatchUser user) {
        this.user = user;
    }

    /**
     * Lists only createdAt, status, money and history, leaving out the user, registeredDay and the
     * call and gift counts.
     */
    public String toString() {
        return "RecentCardItem{" +
                "createdAt=" + createdAt +
                ", status=" + status +
                ", money=" + money +
                ", history=" + history +
                '}';
    }
}
