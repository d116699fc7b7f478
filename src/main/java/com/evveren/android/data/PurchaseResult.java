/*
 * A plain mutable holder for the outcome of a purchase: a money amount, the buy type, counts of
 * super messages, reconnect coins, like-me coins and match times, and a match duration. There is
 * no logic beyond getters, setters and toString.
 */
package com.evveren.android.data;

public class PurchaseResult {
    private int money;
    private int superMessage;
    /**
     * The buy type is the only text field here; every other value is numeric.
     */
    private String buyType;
    private int reconnectCoin;
    private int likeMeCoin;
    /**
     * The match duration is the only long field; the other numeric values are ints.
     */
    private long matchDuration;
    /**
     * The match-times count is kept separate from the match duration above it.
     */
    private int matchTimes;


    public String getBuyType() {
        return buyType;
    }

    public int getLikeMeCoin() {
        return likeMeCoin;
    }

    public long getMatchDuration() {
        return matchDuration;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    public int getMoney() {
        return money;
    }

    public int getReconnectCoin() {
        return reconnectCoin;
    }

    public int getSuperMessage() {
        return superMessage;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public void setLikeMeCoin(int likeMeCoin) {
        this.likeMeCoin = likeMeCoin;
    }

    public void setMatchDuration(long matchDuration) {
        this.matchDuration = matchDuration;
    }

    public void setMatchTimes(int matchTimes) {
        this.matchTimes = matchTimes;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setReconnectCoin(int reconnectCoin) {
        this.reconnectCoin = reconnectCoin;
    }

    public void setSuperMessage(int superMessage) {
        this.superMessage = superMessage;
    }

    @Override
    public String toString() {
        // Lists all seven fields, which makes the object readable when logged.
        return "PurchaseResult{" +
                "money=" + money +
                ", superMessage=" + superMessage +
                ", buyType='" + buyType + '\'' +
                ", reconnectCoin=" + reconnectCoin +
                ", likeMeCoin=" + likeMeCoin +
                ", matchDuration=" + matchDuration +
                ", matchTimes=" + matchTimes +
                '}';
    }
}
