package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class SetNearbyOptionRequest extends BaseRequest {

    @c_2("match_options")
    SetNearbyOption mSetNearbyOption;

    public SetNearbyOptionRequest() {
    }

    public void setSetNearbyOption(SetNearbyOption setNearbyOption) {
        this.mSetNearbyOption = setNearbyOption;
    }

    /**
     * A separate copy of the class nested in SendNearbyMatchRequest, so editing one leaves the
     * other as it is.
     */
    public static class SetNearbyOption {

        @c_2("gender")
        private String gender;
        @c_2("age_range")
        private NearbyAgeRange mNearbyAgeRange;

        public SetNearbyOption() {
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setNearbyAgeRange(NearbyAgeRange nearbyAgeRange) {
            this.mNearbyAgeRange = nearbyAgeRange;
        }

        public static class NearbyAgeRange {
            /**
             * Boxed bounds may stay null, and nothing checks that min stays at or below max.
             */
            @c_2("max")
            private Integer max;
            @c_2("min")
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
