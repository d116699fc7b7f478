package com.evveren.android.data;

import e.j.d.w.c_2;

/**
 * Pairs a type string with an OldConversationMessage. type is public, data only reachable through
 * the accessors.
 */
public class IMConversationMessageWrapper {

    @c_2(value = "type")
    public String type;

    @c_2(value = "data")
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
