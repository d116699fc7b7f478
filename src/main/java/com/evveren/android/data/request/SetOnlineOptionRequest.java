package com.evveren.android.data.request;

import e.j.d.w.c_2;

import java.util.List;

public class SetOnlineOptionRequest extends BaseRequest {

    @c_2("match_options")
    SetOnlineOptiion mSetOnlineOptiion;

    public SetOnlineOptionRequest() {
    }

    public void setSetOnlineOptiion(SetOnlineOptiion setOnlineOptiion) {
        this.mSetOnlineOptiion = setOnlineOptiion;
    }

    /**
     * Same fields as SendOnlineMatchRequest.SetOnlineOptiion, declared separately, so one can
     * change without the other.
     */
    public static class SetOnlineOptiion {

        @c_2("gender")
        private String gender;
        /**
         * Tags are an int array here, while SetVideoMatchOptionV2Request uses a List<Integer>.
         */
        @c_2("preferred_tags")
        private int[] tags;
        @c_2("preferred_location")
        private String location;
        @c_2("preferred_regions")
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
