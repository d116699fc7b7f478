package com.evveren.android.data.request;

import com.evveren.android.data.QuickMessageBean;

import e.j.d.w.c_2;

import java.util.List;

public class QuickMessagesSaveRequest extends BaseRequest {

    @c_2("sort_arr")
    private List<QuickMessageBean> sortArr;

    public QuickMessagesSaveRequest() {
    }

    /**
     * Stores the caller's list itself, so later edits to it show here.
     */
    public void setSortJson(List<QuickMessageBean> sortArr) {
        this.sortArr = sortArr;
    }
}
