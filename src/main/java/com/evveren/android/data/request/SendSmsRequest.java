package com.evveren.android.data.request;

import e.j.d.w.c_2;

import java.util.List;

public class SendSmsRequest extends BaseRequest{

    /**
     * Each entry is a TargetNumberRequest, and the list is held uncopied.
     */
    @c_2("targets_number")
    private List<TargetNumberRequest> targetNumber;

    public SendSmsRequest() {
    }

    public void setTargetNumber(List<TargetNumberRequest> targetNumber) {
        this.targetNumber = targetNumber;
    }
}
