/*
 * Request body for a voice match: the app version plus a nested options object under
 * "match_options". SetVoiceMatchOption holds a gender string and a list of preferred language
 * strings under "preferred_languages".
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendVoiceMatchRequest extends BaseRequest {

    /**
     * Null until setOption is called, and the option object is stored by reference.
     */
    @SerializedName("match_options")
    SetVoiceMatchOption mOption;
    @SerializedName("app_version")
    private String appVersion;

    public SendVoiceMatchRequest() {
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOption(SetVoiceMatchOption option) {
        this.mOption = option;
    }

    public static class SetVoiceMatchOption {

        @SerializedName("gender")
        private String gender;
        @SerializedName("preferred_languages")
        private List<String> languages;

        public SetVoiceMatchOption() {
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLanguages(List<String> languages) {
            this.languages = languages;
        }
    }
}
