/*
 * Holds one notification setting that Gson fills from the JSON fields index, title and value. It
 * turns the index text into a numeric key and the value text into an on/off state.
 */
package com.evveren.android.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class NotificationsSetting {
    public static final int key_new_matches_setting = 3;
    public static final int key_normal_chat_setting = 1;
    public static final int key_greetings_setting = 2;

    @SerializedName("index") String index;
    @SerializedName("title") String tittle;
    @SerializedName("value") String value;

    public String getIndex() {
        return index;
    }

    /**
     * index must be non-null, since a switch on a null String throws NullPointerException. The
     * three known names map to 3, 2 and 1, and any other text, such as "unknown", gives -1.
     */
    public int getKey() {
        int result = -1;
        switch (index) {
            case "new_matches_setting": {
                result = key_new_matches_setting;
                break;
            }
            case "greetings_setting": {
                result = key_greetings_setting;
                break;
            }

            case "normal_chat_setting": {
                result = key_normal_chat_setting;
                break;
            }
        }
        return result;
    }

    public boolean getState() {
        // Only the exact, case-sensitive text "true" counts as on, so "TRUE", "1" and null all
        // give false.
        return !TextUtils.isEmpty(value) && value.equals("true");
    }

    public String getTittle() {
        return tittle;
    }

    public String getValue() {
        return value;
    }


    public void setIndex(String index) {
        this.index = index;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
