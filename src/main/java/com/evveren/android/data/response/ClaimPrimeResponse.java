/*
 * Response carrying reclaimed amounts and match counts and durations; getDes turns the reclaimed
 * amounts into a short text.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class ClaimPrimeResponse extends BaseResponse {
    @SerializedName("reclaimed_times")
    private int reclaimedTime;

    @SerializedName("match_times")
    private int matchTime;

    @SerializedName("reclaimed_minute")
    private int reclaimedMin;

    @SerializedName("match_duration")
    private int matchDuration;

    public int getMatchDuration() {
        return matchDuration;
    }

    public int getMatchTimes() {
        return matchTime;
    }

    /**
     * Only positive amounts are appended: reclaimedTime 3 with reclaimedMin 0 gives "3 times", and
     * both zero or negative give an empty string.
     */
    public String getDes() {
        StringBuilder sb = new StringBuilder();
        if (reclaimedTime > 0) {
            sb.append(reclaimedTime).append(" times");
        }
        if (reclaimedMin > 0) {
            sb.append(reclaimedMin).append(" mins");
        }
        return sb.toString();
    }

}
