/*
 * Holds a list of call fees, one entry per user. The fields have no SerializedName, so Gson
 * matches JSON keys to the field names themselves, such as private_call_fee and user_id, unless a
 * naming policy says otherwise.
 */
package com.evveren.android.data.response;

import java.util.List;

/**
 * 获取其他用户私聊费用
 */
public class GetOthersPrivateCallFeeResponse extends BaseResponse {

    private List<OtherPrivateFee> list;

    public List<OtherPrivateFee> getList() {
        return list;
    }

    public void setList(List<OtherPrivateFee> list) {
        this.list = list;
    }

    public static class OtherPrivateFee {

        private int private_call_fee;

        private int user_id;

        public int getPrivateCallFee() {
            return private_call_fee;
        }

        public int getUserId() {
            return user_id;
        }
    }
}
