/*
 * Holds reward ids from the ids key as Long values; the list is null when the key is absent.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetReceiveRewardIdsResponse extends BaseResponse {

    @SerializedName("ids")
    private List<Long> rewardIds;

    public List<Long> getRewardIds() {
        return rewardIds;
    }
}
