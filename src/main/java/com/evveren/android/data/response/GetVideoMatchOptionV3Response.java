/*
 * Maps the match_options object of a JSON reply into a VideoMatchOption model. Gson fills the
 * nested MatchOption from its serialized names. The static convert then copies fee, language,
 * gender, mode and location across, and turns each integer tag id into a MatchOptionTag that
 * carries only that id.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.MatchOptionTag;
import com.evveren.android.data.VideoMatchOption;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetVideoMatchOptionV3Response extends BaseResponse {

    /**
     * Stays null when the payload has no match_options; convert then returns a fresh
     * VideoMatchOption on which no setter has been called.
     */
    @SerializedName("match_options")
    MatchOption matchOption;

    /**
     * The argument must not be null, since its field is read directly. Tag ids keep their order: a
     * pref_tag of [3, 7] gives two MatchOptionTags with tid 3 and tid 7 and nothing else set on
     * them.
     */
    public static VideoMatchOption convert(GetVideoMatchOptionV3Response getVideoMatchOptionResponse) {
        VideoMatchOption videoMatchOption = new VideoMatchOption();
        if (getVideoMatchOptionResponse.matchOption != null) {
            videoMatchOption.setMatchFee(getVideoMatchOptionResponse.matchOption.getFee());
            videoMatchOption.setLanguage(getVideoMatchOptionResponse.matchOption.getLanguage());
            videoMatchOption.setGender(getVideoMatchOptionResponse.matchOption.getGender());

            // The list is set even when pref_tag is absent, so whenever match_options exists
            // callers get an empty list rather than null.
            List<MatchOptionTag> matchTagList = new ArrayList<>();
            if (getVideoMatchOptionResponse.matchOption.getTagList() != null) {
                for (int tid : getVideoMatchOptionResponse.matchOption.getTagList()) {
                    MatchOptionTag matchOptionTag = new MatchOptionTag();
                    matchOptionTag.setTid(tid);
                    matchTagList.add(matchOptionTag);
                }
            }
            videoMatchOption.setMatchTagList(matchTagList);
            videoMatchOption.setMode(getVideoMatchOptionResponse.matchOption.getMode());
            videoMatchOption.setLocation(getVideoMatchOptionResponse.matchOption.getLocation());
        }
        return videoMatchOption;
    }

    @Override
    public String toString() {
        return "GetVideoMatchOptionV3Response{" +
                "matchOption=" + matchOption +
                '}';
    }

    /**
     * Mirrors the match_options JSON object; a missing key leaves its field null, or 0 for fee.
     */
    public static class MatchOption {

        @SerializedName("gender")
        String gender;

        @SerializedName("pref_lang")
        String language;

        @SerializedName("fee")
        int fee;

        @SerializedName("pref_tag")
        List<Integer> tagList;

        @SerializedName("mode")
        String mode;

        @SerializedName("pref_loc")
        String location;


        public int getFee() {
            return fee;
        }

        public String getGender() {
            return gender;
        }

        public String getLanguage() {
            return language;
        }

        public String getLocation() {
            return location;
        }

        public String getMode() {
            return mode;
        }

        public List<Integer> getTagList() {
            return tagList;
        }

        @Override
        public String toString() {
            return "MatchOption{" +
                    "gender='" + gender + '\'' +
                    ", language='" + language + '\'' +
                    ", fee=" + fee +
                    ", tagList=" + tagList +
                    ", mode='" + mode + '\'' +
                    ", location='" + location + '\'' +
                    '}';
        }
    }
}
