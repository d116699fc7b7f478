package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class SendNearbyMatchRequest extends BaseRequest {

    @c_2("prefetch")
    private boolean prefetch;
    /**
     * Package-private, unlike the other fields; annotated "match_options".
     */
    @c_2("match_options")
    SetNearbyOption mSetNearbyOption;
    @c_2("app_version")
    private String appVersion;

    public SendNearbyMatchRequest() {
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPrefetch(boolean prefetch) {
        this.prefetch = prefetch;
    }

    public void setSetNearbyOption(SetNearbyOption setNearbyOption) {
        this.mSetNearbyOption = setNearbyOption;
    }

    /**
     * Same shape as SetNearbyOptionRequest.SetNearbyOption but a separate class, so editing one
     * leaves the other as it is.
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
             * Boxed Integer, so either bound can stay null; nothing checks that min stays at or
             * below max.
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
