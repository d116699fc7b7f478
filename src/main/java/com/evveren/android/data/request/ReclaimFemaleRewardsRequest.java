/*
 * Request body that adds one int id, sent under "id" and 0 until setId is called.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class ReclaimFemaleRewardsRequest extends BaseRequest{

    @SerializedName("id")
    private int id ;

    public void setId(int id) {
        this.id = id;
    }
}
