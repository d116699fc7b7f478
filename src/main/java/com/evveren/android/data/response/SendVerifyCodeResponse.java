/*
 * Parses the send-code reply, which carries an int "result" code.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class SendVerifyCodeResponse extends BaseResponse {

    /**
     * Only a result of exactly 1 counts as success. Any other value counts as failure, including
     * 0, which is also what an absent key gives.
     */
    public boolean isSuccess() {
        return result == 1;
    }

    @SerializedName("result")
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "SendVerifyCodeResponse{" +
                "result=" + result +
                '}';
    }
}
