/*
 * Gson model whose money_list key holds OtherMoney entries; getList returns the list as is, which
 * is null when the key is absent.
 */
package com.evveren.android.data.response;

import com.evveren.android.data.OtherMoney;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取其他用户的金币
 */
public class GetOthersMoneyResponse extends BaseResponse {
    @SerializedName("money_list")
    private List<OtherMoney> mList;

    public List<OtherMoney> getList() {
        return mList;
    }
}
