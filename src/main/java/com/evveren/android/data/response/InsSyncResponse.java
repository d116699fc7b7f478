/*
 * Exposes the is_synced flag of the reply; a missing key reads as false.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class InsSyncResponse extends BaseResponse {
    @SerializedName("is_synced")
    private boolean isSync;

    public boolean isSync() {
        return isSync;
    }
}
