/*
 * Generic envelope for API replies: a numeric result code, a message and a typed data payload, all
 * filled by Gson.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class HttpResponse<T> {

    @SerializedName("result")
    private Integer code;

    @SerializedName("message")
    private String msg;

    @SerializedName("data")
    private T data;

    public Integer getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Only a present code equal to 0 counts as success; a missing result key leaves code null,
     * which gives false.
     */
    public boolean isSuccess() {
        return (code != null && code == 0);
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "code=" + code +
                ", msg=" + msg +
                ", data=" + data +
                '}';
    }
}
