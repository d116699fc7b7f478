package com.evveren.android.data.parameter;

import e.j.d.w.c_2;

import java.util.List;

public class UpdateProfilePictureMessageParameter {
    @c_2("pic_token_explicit")
    private List<String> picExplicitToken;

    @c_2("pic_group_token")
    private String picGroupToken;

    /**
     * Returns the stored list itself, not a copy, and it is null when the field was never filled.
     */
    public List<String> getPicExplicitToken() {
        return picExplicitToken;
    }

    public String getPicGroupToken() {
        return picGroupToken;
    }
}
