/*
 * Request body that adds nested online-match options under "match_options": gender, preferred tag
 * ids, a preferred location and preferred regions. The nested class has the same fields and keys
 * as the one in SendOnlineMatchRequest but is a separate type.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetOnlineOptionRequest extends BaseRequest {

    @SerializedName("match_options")
    SetOnlineOptiion mSetOnlineOptiion;

    public SetOnlineOptionRequest() {
    }

    public void setSetOnlineOptiion(SetOnlineOptiion setOnlineOptiion) {
        this.mSetOnlineOptiion = setOnlineOptiion;
    }

    public static class SetOnlineOptiion {

        @SerializedName("gender")
        private String gender;
        /**
         * Tags go out as a JSON array of ints, and the regions list is kept by reference.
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
