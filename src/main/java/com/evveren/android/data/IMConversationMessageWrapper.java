/*
 * Gson envelope for a message whose JSON holds a type string and a data object. Gson parses data
 * straight into OldConversationMessage, so the JSON's shape must match that class.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class IMConversationMessageWrapper {

    @SerializedName(value = "type")
    public String type;

    @SerializedName(value = "data")
    private OldConversationMessage data;

    public OldConversationMessage getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(OldConversationMessage data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
