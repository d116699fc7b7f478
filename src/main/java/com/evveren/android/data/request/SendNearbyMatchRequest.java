/*
 * Request body for a nearby match: a prefetch flag, the app version and a nested options object
 * under "match_options". SetNearbyOption holds a gender string and, under "age_range", a
 * NearbyAgeRange with min and max bounds. Callers build the inner objects first and attach them
 * with the setters; no setter copies its argument.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SendNearbyMatchRequest extends BaseRequest {

    @SerializedName("prefetch")
    private boolean prefetch;
    /**
     * Package-private and null until setSetNearbyOption is called.
     */
    @SerializedName("match_options")
    SetNearbyOption mSetNearbyOption;
    @SerializedName("app_version")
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
     * A separate type from the SetNearbyOption nested in SetNearbyOptionRequest, even though the
     * fields and keys match.
     */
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
         * Bounds are boxed Integer, so an unset bound stays null instead of 0; under Gson's
         * default settings it is left out, e.g. setMin(18) alone yields {"min":18}. Nothing checks
         * that min does not exceed max.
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
