/*
 * Gson model serialized as a JSON object with one Text key.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class TranslatorText {
    @SerializedName("Text")
    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
