/*
 * Gson model of a cross-IM match event, made of a type string and a nested Message payload that
 * carries body, type, time, sender, match id and targets. convert copies part of that payload into
 * an OldMatchMessage so code that works with the older match message type can use it.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.util.StringUtils;

public class CrossIMMatchMessage {
    @SerializedName("type")
    public String type;

    @SerializedName("data")
    public Message data;

    /**
     * Copies body, type and time only; matchId and target are not carried over. A null data field
     * makes this throw a NullPointerException.
     */
    public OldMatchMessage convert() {
        OldMatchMessage oldMatchMessage = new OldMatchMessage();
        oldMatchMessage.setBody(data.getBody());
        oldMatchMessage.setType(data.getType());
        oldMatchMessage.setTime(data.getTime());
        // The sender arrives as a string, and uid is set only when StringUtils.isLong accepts it.
        // For example, "12345" gives uid 12345, while a non-numeric sender leaves uid at whatever
        // OldMatchMessage holds by default.
        if (StringUtils.isLong(data.getSender())) {
            oldMatchMessage.setUid(Long.parseLong(data.getSender()));
        }

        return oldMatchMessage;
    }

    public String getType() {
        return type;
    }

    public void setData(Message data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class Message {
        @SerializedName("body")
        private String body;
        @SerializedName("type")
        private int type;
        /**
         * Kept as a double and passed to OldMatchMessage.setTime as is, with no unit conversion.
         */
        @SerializedName("time")
        private double time;
        @SerializedName("sender")
        private String sender;
        @SerializedName("match_id")
        private String matchId;
        /**
         * The raw target list from JSON; convert does not read it.
         */
        @SerializedName("target")
        private String[] target;

        public String getBody() {
            return body;
        }

        public String getMatchId() {
            return matchId;
        }

        public String getSender() {
            return sender;
        }

        public String[] getTarget() {
            return target;
        }

        public double getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setTarget(String[] target) {
            this.target = target;
        }

        public void setTime(double time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
