/*
 * Holds one match-related message as read from JSON through Gson, with a sender uid, body text,
 * numeric type, time and a parameter field that is itself a JSON string. getParameterFromJson
 * parses that string on demand into the nested Parameter class, which carries a list of user uids.
 * The key field is kept apart from the JSON and is set by callers through setKey.
 */
package com.evveren.android.data;

import com.evveren.android.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FirebaseMatchMessage {

    /**
     * Gson skips transient fields, so the key is never read from or written to JSON and stays null
     * until setKey is called.
     */
    private transient String key;

    @SerializedName("uid")
    private long uid;
    @SerializedName("body")
    private String body;
    @SerializedName("type")
    private int type;
    /**
     * Stored as a double, so fractional JSON timestamps keep their fraction.
     */
    @SerializedName("time")
    private double time;
    /**
     * Raw JSON text rather than an object, so it can be kept as received and parsed only when
     * needed.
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
     * Parses again on each call through JsonUtil; callers that use it often should keep the
     * result.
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

    /**
     * Gives the numeric uid in the same string form used by the entries of
     * Parameter.getMatchUserUids.
     */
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
        return "FirebaseMatchMessage{" +
                "key='" + key + '\'' +
                ", uid=" + uid +
                ", body='" + body + '\'' +
                ", type=" + type +
                ", time=" + time +
                ", parameter='" + parameter + '\'' +
                '}';
    }

    /**
     * The parsed form of the parameter string; only the "uids" key is mapped.
     */
    public static class Parameter {

        /**
         * Uids arrive as strings here, unlike the long uid of the outer message.
         */
        @SerializedName("uids")
        private List<String> matchUserUids;

        public List<String> getMatchUserUids() {
            return matchUserUids;
        }

        public void setMatchUserUids(List<String> matchUserUids) {
            this.matchUserUids = matchUserUids;
        }
    }
}
