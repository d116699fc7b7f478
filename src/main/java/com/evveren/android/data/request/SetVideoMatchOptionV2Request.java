package com.evveren.android.data.request;

import e.j.d.w.c_2;

import java.util.List;

public class SetVideoMatchOptionV2Request extends BaseRequest {

    @c_2("gender")
    private String gender;
    /**
     * List of boxed tags, kept uncopied, which may hold null entries.
     */
    @c_2("pref_tags_array")
    private List<Integer> tagList;
    @c_2("pref_loc")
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
     * Prints tagList through the list's own toString; for example, tags 1 and 2 print as [1, 2].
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
