/*
 * Request body with flat video-match preferences: gender under "gender", tag ids under
 * "pref_tags_array" and location under "pref_loc".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetVideoMatchOptionV2Request extends BaseRequest {

    @SerializedName("gender")
    private String gender;
    /**
     * A List<Integer> rather than int[], so it can hold nulls; e.g. [1, 4] is written as [1,4].
     */
    @SerializedName("pref_tags_array")
    private List<Integer> tagList;
    @SerializedName("pref_loc")
    private String location;

    public SetVideoMatchOptionV2Request() {
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTagList(List<Integer> tagList) {
        this.tagList = tagList;
    }

    /**
     * Prints all three fields, with the list in its own toString form such as [1, 4].
     */
    @Override
    public String toString() {
        return "SetVideoMatchOptionV2Request{" +
                "gender='" + gender + '\'' +
                ", tagList=" + tagList +
                ", location='" + location + '\'' +
                '}';
    }
}
