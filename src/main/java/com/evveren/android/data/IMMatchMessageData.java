/*
 * Reads the data key as a raw string and keeps it as unparsed text.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class IMMatchMessageData {

    @SerializedName(value = "data")
    public String data;

    public String getData() {
        return data;
    }
}
