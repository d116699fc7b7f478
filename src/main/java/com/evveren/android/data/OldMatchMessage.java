/*
 * Holds one message exchanged within a match, mapped by Gson's SerializedName annotations from the
 * JSON keys uid, body, type, time and parameter. The parameter field keeps its raw JSON text.
 * getParameterFromJson hands that text to JsonUtil to build a nested Parameter object with target,
 * reason, game, gift, room and detection values. The key field is not filled from JSON and must be
 * set separately through setKey.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.util.JsonUtil;

import java.io.Serializable;

public class OldMatchMessage implements Serializable {

    /**
     * Marked transient, so Java serialization skips it and Gson, under its default exclusion
     * rules, neither reads nor writes it; after parsing it stays null until setKey is called.
     */
    private transient String key;

    @SerializedName("uid")
    private long uid;

    @SerializedName("body")
    private String body;

    @SerializedName("type")
    private int type;

    /**
     * Kept as a double, so a JSON number with a fractional part, for example 1700.25, is read
     * without losing the fraction.
     */
    @SerializedName("time")
    private double time;

    /**
     * Raw JSON text of the nested Parameter object; it is only turned into fields when
     * getParameterFromJson is called.
     */
    @SerializedName("parameter")
    private String parameter;

    public String getBody() {
        return body;
    }

    public String getKey() {
        return key;
    }

    public String getParameter() {
        return parameter;
    }

    /**
     * Parses the stored string again on every call, so each call returns a new Parameter, and
     * changes made to the returned object never flow back into the parameter string.
     */
    public Parameter getParameterFromJson() {
        return JsonUtil.fromJson(parameter, Parameter.class);
    }

    public double getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public String getUidAsString() {
        return String.valueOf(uid);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "OldMatchMessage{" +
                "key='" + key + '\'' +
                ", uid=" + uid +
                ", body='" + body + '\'' +
                ", type=" + type +
                ", time=" + time +
                ", parameter='" + parameter + '\'' +
                '}';
    }

    /**
     * Typed view of the parameter JSON; each field is filled from the snake_case key named in its
     * annotation, and keys missing from the JSON leave the field at null or 0.
     */
    public static class Parameter {
        @SerializedName("target_uid")
        private String targetUid;

        @SerializedName("reason")
        private String reason;

        @SerializedName("game_id")
        private String gameId;

        @SerializedName("reaction_event")
        private String reactionEvent;

        @SerializedName("gem_type")
        private String gemType;

        @SerializedName("gift_id")
        private String giftId;

        @SerializedName("room_id")
        private String roomId;

        /**
         * Read from the JSON key detect_result even though the Java name differs; when that key is
         * absent the value stays 0.
         */
        @SerializedName("detect_result")
        private int detectDarkResult;

        public int getDetectDarkResult() {
            return detectDarkResult;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGemType() {
            return gemType;
        }

        public String getGiftId() {
            return giftId;
        }

        /**
         * Parses targetUid as a decimal int through Integer.valueOf and unboxes it; text that is
         * null, non-numeric or outside the int range, such as "3000000000", throws
         * NumberFormatException instead of returning a value.
         */
        public int getIntTargetUid() {
            return Integer.valueOf(targetUid);
        }

        public String getReactionEvent() {
            return reactionEvent;
        }

        public String getReason() {
            return reason;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getTargetUid() {
            return targetUid;
        }

        public void setDetectDarkResult(int detectDarkResult) {
            this.detectDarkResult = detectDarkResult;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setGemType(String gemType) {
            this.gemType = gemType;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public void setReactionEvent(String reactionEvent) {
            this.reactionEvent = reactionEvent;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setTargetUid(String targetUid) {
            this.targetUid = targetUid;
        }

        @Override
        public String toString() {
            return "Parameter{" +
                    "targetUid='" + targetUid + '\'' +
                    ", reason='" + reason + '\'' +
                    ", roomId='" + roomId + '\'' +
                    ", reactionEvent='" + reactionEvent + '\'' +
                    ", gameId='" + gameId + '\'' +
                    ", gemType='" + gemType + '\'' +
                    ", giftId='" + giftId + '\'' +
                    ", detectDarkResult=" + detectDarkResult +
                    '}';
        }
    }

}
