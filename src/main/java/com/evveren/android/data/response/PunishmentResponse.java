/*
 * Parses a punishment state with a level, a remaining time in milliseconds and a first-time flag.
 * A static converter turns it into a SkipPunishment with an absolute end time.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.SkipPunishment;

import com.google.gson.annotations.SerializedName;

public class PunishmentResponse {

    @SerializedName("level")
    private String level;
    @SerializedName("remaining_ms")
    private long remaining_ms;
    @SerializedName("first_time")
    private boolean first_time;

    public String getLevel() {
        return level;
    }

    public long getRemaining_ms() {
        return remaining_ms;
    }

    public boolean isFirst_time() {
        return first_time;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns null for null input; otherwise it copies level and first_time as they are. The end
     * time is taken from the clock at call time, so convert right after parsing: remaining_ms
     * 30000 converted at clock 1000000 gives endAt 1030000, and converting later shifts the end by
     * the delay.
     */
    public static SkipPunishment convert(PunishmentResponse commonResponse) {
        if (commonResponse == null) {
            return null;
        }
        SkipPunishment skipPunishment = new SkipPunishment();
        skipPunishment.setFirst_time(commonResponse.isFirst_time());
        skipPunishment.setLevel(commonResponse.getLevel());
        // the server sends a remaining duration; store it as an absolute end time
        skipPunishment.setEndAt(commonResponse.getRemaining_ms() + System.currentTimeMillis());
        return skipPunishment;
    }

    @Override
    public String toString() {
        return "PunishmentResponse{" +
                "level='" + level + '\'' +
                ", remaining_ms=" + remaining_ms +
                ", first_time=" + first_time +
                '}';
    }
}
