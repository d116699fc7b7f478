/*
 * Deserializing any message into this reads only its type key, and Gson skips the other keys.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class IMMessageType {

    @SerializedName(value = "type")
    public String type;

    public String getType() {
        return type;
    }
}
