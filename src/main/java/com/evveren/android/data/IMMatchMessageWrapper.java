package com.evveren.android.data;

import e.j.d.w.c_2;

public class IMMatchMessageWrapper {

    @c_2(value = "type")
    public String type;

    @c_2(value = "data")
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
