/*
 * Request body that sends the value stored as completeGender under the key sexual_preference.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class CompleteSurveyRequest extends BaseRequest {

    @SerializedName("sexual_preference")
    private String completeGender;

    public void setCompleteGender(String completeGender) {
        this.completeGender = completeGender;
    }
}
