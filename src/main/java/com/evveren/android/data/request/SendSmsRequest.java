/*
 * Request body wrapping a list of TargetNumberRequest entries under "targets_number";
 * setTargetNumber stores the list reference as given.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendSmsRequest extends BaseRequest{

    @SerializedName("targets_number")
    private List<TargetNumberRequest> targetNumber;

    public SendSmsRequest() {
    }

    public void setTargetNumber(List<TargetNumberRequest> targetNumber) {
        this.targetNumber = targetNumber;
    }
}
