/*
 * Holds one long, "delete_at", which reads as 0 when the key is absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class ScheduleDeleteAccountResponse extends BaseResponse {

    public long getDeleteAt() {
        return deleteAt;
    }

    @SerializedName("delete_at")
    private long deleteAt;
}
