package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

/**
 * A command for the game page's script, e.g. action "NEXT_ROUND".
 */
public class GameMatchToJSMode {

    @SerializedName("action")
    private String action;

    public void setAction(String action) {
        this.action = action;
    }
}
