/*
 * Turns a reply holding a gender and a list of preferred languages into a VoiceOption model
 * through the static convert.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.VoiceOption;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVoiceOptionsResponse {

    @SerializedName("gender")
    private String gender;

    @SerializedName("preferred_languages")
    private List<String> languages;


    /**
     * Accepts a null argument: the result then has an empty-string gender and no languages set. A
     * missing gender also becomes the empty string, while the languages list is passed through as
     * it is, possibly null.
     */
    public static VoiceOption convert(GetVoiceOptionsResponse getVoiceOptionsResponse) {
        VoiceOption voiceOption = new VoiceOption();

        String gender = "";
        if (getVoiceOptionsResponse != null) {
            if (getVoiceOptionsResponse.getGender() != null) {
                gender = getVoiceOptionsResponse.getGender();
            }
            voiceOption.setLanguages(getVoiceOptionsResponse.getLanguages());
        }

        voiceOption.setGender(gender);
        return voiceOption;
    }


    public String getGender() {
        return gender;
    }

    public List<String> getLanguages() {
        return languages;
    }
}
