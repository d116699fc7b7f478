package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One element of the translator's reply array: the translations of one input text.
 */
public class TranslatorResult {

    @SerializedName("translations")
    private List<Translation> translations;

    public List<Translation> getTranslations() {
        return translations;
    }

    public static class Translation {

        /**
         * The reply uses a lower-case "text", unlike the request's "Text" (TranslatorText).
         */
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }
}
