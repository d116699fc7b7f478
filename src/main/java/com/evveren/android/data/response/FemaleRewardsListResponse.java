/*
 * Carries a rewards listing parsed by Gson: a total amount kept as a string, per-day Record
 * entries, and Reward tiers whose flags say whether each tier can be received or has been
 * received. Both arrays stay null when their keys are absent from the JSON.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class FemaleRewardsListResponse extends BaseResponse {


    /**
     * Kept as the raw JSON string, so any arithmetic on it needs the caller to parse it first.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("records")
    private Record[] records;

    @SerializedName("rewards")
    private Reward[] rewards;

    public String getAmount() {
        return amount;
    }

    public Record[] getRecords() {
        return records;
    }

    public Reward[] getRewards() {
        return rewards;
    }




    /**
     * One day's entry; day and amount are both taken verbatim as strings.
     */
    public static class Record {

        @SerializedName("day")
        private String day;

        public String getDay() {
            return day;
        }

        public String getAmount() {
            return amount;
        }

        @SerializedName("amount")
        private String amount;
    }

    /**
     * One reward tier, identified by receive_id. can_receive and received are separate booleans,
     * so a tier can be receivable and not yet received. The setters change a tier in place after
     * parsing, assigning values with no checks.
     */
    public static class Reward {


        @SerializedName("receive_id")
        private int  receive_id ;


        @SerializedName("points")
        private int points;

        @SerializedName("bonus")
        private int bonus;

        @SerializedName("can_receive")
        private boolean can_receive;

        @SerializedName("received")
        private boolean received;

        public int getBonus() {
            return bonus;
        }

        public int getPoints() {
            return points;
        }

        public int getReceive_id() {
            return receive_id;
        }

        public boolean isCan_receive() {
            return can_receive;
        }

        public boolean isReceived() {
            return received;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public void setCan_receive(boolean can_receive) {
            this.can_receive = can_receive;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setReceive_id(int receive_id) {
            this.receive_id = receive_id;
        }

        public void setReceived(boolean received) {
            this.received = received;
        }
    }
}
