/*
 * Request body wrapping a list of QuickMessageBean items under the key "sort_arr".
 */
package com.evveren.android.data.request;

import com.evveren.android.data.QuickMessageBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickMessagesSaveRequest extends BaseRequest {

    @SerializedName("sort_arr")
    private List<QuickMessageBean> sortArr;

    public QuickMessagesSaveRequest() {
    }

    /**
     * Keeps the caller's list reference rather than a copy, so edits to that list before
     * serialization appear in the request.
     */
    public void setSortJson(List<QuickMessageBean> sortArr) {
        this.sortArr = sortArr;
    }
}
