package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class SetNewMatchModeRequest extends BaseRequest {

    /**
     * Mode is free text; no allowed values are checked here.
     */
    @c_2("mode")
    private String mode;

    public void setMode(String mode) {
        this.mode = mode;
    }
}
