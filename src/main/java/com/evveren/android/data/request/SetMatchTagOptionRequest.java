/*
 * Request body that adds one int tag under "pref_tag", 0 until setTag is called.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SetMatchTagOptionRequest extends BaseRequest{

    @SerializedName("pref_tag")
    private int tag;

    public SetMatchTagOptionRequest() {
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * For tag 4 this yields the text SetVideoMatchOptionV2Request{, tag=4}.
     */
    @Override
    public String toString() {
        return "SetVideoMatchOptionRequest{" +
                ", tag=" + tag +
                '}';
    }
}
