package com.evveren.android.data;

import e.j.d.w.c_2;

/**
 * Holds only the "type" value. Any other values of the same payload are not kept.
 */
public class IMMessageType {

    @c_2(value = "type")
    public String type;

    public String getType() {
        return type;
    }
}
