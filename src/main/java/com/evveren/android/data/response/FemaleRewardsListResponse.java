package com.evveren.android.data.response;

import e.j.d.w.c_2;

/**
 * Reward totals and per-day records. Amounts stay strings and are never parsed here.
 */
public class FemaleRewardsListResponse extends BaseResponse {


    @c_2("amount")
    private String amount;

    @c_2("records")
    private Record[] records;

    @c_2("rewards")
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
     * One day's amount, with both day and amount kept as strings.
     */
    public static class Record {

        @c_2("day")
        private String day;

        public String getDay() {
            return day;
        }

        public String getAmount() {
            return amount;
        }

        @c_2("amount")
        private String amount;
    }

    /**
     * One reward entry, identified by receive_id. can_receive and received are separate flags, and
     * nothing here keeps them consistent.
     */
    public static class Reward {


        @c_2("receive_id")
        private int  receive_id ;


        @c_2("points")
        private int points;

        @c_2("bonus")
        private int bonus;

        @c_2("can_receive")
        private boolean can_receive;

        @c_2("received")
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
