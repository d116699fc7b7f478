package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetVoiceOptionRequest extends BaseRequest {

    @SerializedName("match_options")
    private SetVoiceOption mSetVoiceOption;

    public void setSetVoiceOption(SetVoiceOption setVoiceOption) {
        this.mSetVoiceOption = setVoiceOption;
    }

    public static class SetVoiceOption {

        @SerializedName("gender")
        private String gender;

        @SerializedName("preferred_languages")
        private List<String> languages;

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLanguages(List<String> languages) {
            this.languages = languages;
        }
    }
}
