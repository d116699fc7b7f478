package com.evveren.android.data;

import e.j.d.w.c_2;

/**
 * Unlike the wrapper classes, data here is a plain String, not a message object.
 */
public class IMMatchMessageData {

    @c_2(value = "data")
    public String data;

    public String getData() {
        return data;
    }
}
