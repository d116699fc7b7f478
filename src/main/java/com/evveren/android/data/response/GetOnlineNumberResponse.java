/*
 * Gson model whose list key supplies online counts as Long values; a missing key leaves the list
 * null.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取在线人数
 */
public class GetOnlineNumberResponse extends BaseResponse {
    @SerializedName("list")
    private List<Long> onlineNumbers;

    public List<Long> getOnlineNumbers() {
        return onlineNumbers;
    }
}
