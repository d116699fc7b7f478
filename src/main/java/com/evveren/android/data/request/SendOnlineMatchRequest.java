/*
 * Request body for an online match: nested options under "match_options", an int cost type, the
 * app version and a super-match token string. SetOnlineOptiion holds a gender, preferred tag ids,
 * a preferred location and a list of preferred regions. The options object is built first and
 * attached with setSetOnlineOptiion, and all setters store references rather than copies.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendOnlineMatchRequest extends BaseRequest {

    @SerializedName("match_options")
    SetOnlineOptiion mSetOnlineOptiion;
    /**
     * An int cost type that is sent as 0 when never set; its values are not defined in this class.
     */
    @SerializedName("cost_type")
    int costType;
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("super_match_token")
    String superMatchToken;

    public SendOnlineMatchRequest() {
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public void setSetOnlineOptiion(SetOnlineOptiion setOnlineOptiion) {
        this.mSetOnlineOptiion = setOnlineOptiion;
    }

    public void setSuperMatchToken(String superMatchToken) {
        this.superMatchToken = superMatchToken;
    }

    /**
     * Same fields and keys as SetOnlineOptionRequest.SetOnlineOptiion but a distinct type, so an
     * instance of one cannot be passed to the other's setter.
     */
    public static class SetOnlineOptiion {

        @SerializedName("gender")
        private String gender;
        /**
         * The int array is written as a JSON array, e.g. {2, 5} becomes [2,5].
         */
        @SerializedName("preferred_tags")
        private int[] tags;
        @SerializedName("preferred_location")
        private String location;
        @SerializedName("preferred_regions")
        private List<String> regionList;

        public SetOnlineOptiion() {
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setRegionList(List<String> regionList) {
            this.regionList = regionList;
        }

        public void setTags(int[] tags) {
            this.tags = tags;
        }
    }
}
