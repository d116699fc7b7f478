package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class CompleteSurveyRequest extends BaseRequest {

    /**
     * Named completeGender but holds the sexual preference as a free string.
     */
    @c_2("sexual_preference")
    private String completeGender;

    public void setCompleteGender(String completeGender) {
        this.completeGender = completeGender;
    }
}
