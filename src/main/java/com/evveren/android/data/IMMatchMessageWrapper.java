/*
 * Same type-and-data envelope as the conversation wrapper, except that the data object is parsed
 * into OldMatchMessage. Both fields are public and are also exposed through accessors.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class IMMatchMessageWrapper {

    @SerializedName(value = "type")
    public String type;

    @SerializedName(value = "data")
    public OldMatchMessage data;

    public OldMatchMessage getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(OldMatchMessage data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
