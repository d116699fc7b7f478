/*
 * Request body that adds a mode string under "mode"; its allowed values are not defined here.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SetNewMatchModeRequest extends BaseRequest {

    @SerializedName("mode")
    private String mode;

    public void setMode(String mode) {
        this.mode = mode;
    }
}
