/*
 * Request body that adds nested options under "match_options": a gender string and, under
 * "age_range", a NearbyAgeRange with boxed min and max. It mirrors the options in
 * SendNearbyMatchRequest, but the nested classes are separate types.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SetNearbyOptionRequest extends BaseRequest {

    @SerializedName("match_options")
    SetNearbyOption mSetNearbyOption;

    public SetNearbyOptionRequest() {
    }

    public void setSetNearbyOption(SetNearbyOption setNearbyOption) {
        this.mSetNearbyOption = setNearbyOption;
    }

    public static class SetNearbyOption {

        @SerializedName("gender")
        private String gender;
        @SerializedName("age_range")
        private NearbyAgeRange mNearbyAgeRange;

        public SetNearbyOption() {
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setNearbyAgeRange(NearbyAgeRange nearbyAgeRange) {
            this.mNearbyAgeRange = nearbyAgeRange;
        }

        /**
         * Integer bounds stay null until set, so a range can carry one bound alone; e.g.
         * setMax(30) by itself leaves min null.
         */
        public static class NearbyAgeRange {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;

            public NearbyAgeRange() {
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }
        }

    }
}
