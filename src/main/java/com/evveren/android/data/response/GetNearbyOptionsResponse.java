/*
 * Reads a gender string and a min/max age range from JSON and converts them into a NearbyOption.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.data.NearbyOption;

public class GetNearbyOptionsResponse {
    @SerializedName("age_range")
    private NearbyAgeRange mNearbyAgeRange;
    @SerializedName("gender")
    private String gender;

    /**
     * The bounds are boxed Integers, so a missing min or max stays null rather than 0.
     */
    private static class NearbyAgeRange {
        @SerializedName("min")
        private Integer min;
        @SerializedName("max")
        private Integer max;

        public Integer getMax() {
            return max;
        }

        public Integer getMin() {
            return min;
        }
    }

    public String getGender() {
        return gender;
    }

    public NearbyAgeRange getNearbyAgeRange() {
        return mNearbyAgeRange;
    }

    /**
     * A null gender becomes the empty string. The age_range object itself must be present, because
     * its getters are called without a check.
     */
    public static NearbyOption convert(GetNearbyOptionsResponse response) {
        NearbyOption ageRange = new NearbyOption();
        ageRange.setGender(response.getGender() != null ? response.getGender() : "");
        ageRange.setMinAge(response.getNearbyAgeRange().getMin());
        ageRange.setMaxAge(response.getNearbyAgeRange().getMax());
        return ageRange;
    }
}
