/*
 * Reads the muted value of the reply as an integer and exposes it as a boolean.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class MuteNotificationResponse {

    @SerializedName("muted")
    private int muted;

    /**
     * Only the value 1 counts as muted; 0, a missing key or any other number reads as false.
     */
    public boolean isMuted() {
        return muted == 1;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    @Override
    public String toString() {
        return "MuteNotificationResponse{" +
                "muted=" + muted +
                '}';
    }
}
