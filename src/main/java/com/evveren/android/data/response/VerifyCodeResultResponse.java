/*
 * Gson-mapped reply to a code check, carrying a numeric result and a data string.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeResultResponse extends BaseResponse {

    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    public int getResultCode() {
        return result;
    }

    /**
     * Only a result of exactly 1 counts as success. A result of 0 or 2 gives false, and so does a
     * missing key, which leaves the int at 0.
     */
    public boolean isSuccess() {
        return result == 1;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setResultCode(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "VerifyCodeResultResponse{" +
                "result=" + result +
                ", data='" + data + '\'' +
                '}';
    }
}
