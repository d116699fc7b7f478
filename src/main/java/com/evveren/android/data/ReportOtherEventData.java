package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

/**
 * Attributes of the "report_other" client event; same keys as the analytics event sent beside it.
 */
public class ReportOtherEventData {

    /**
     * The reported uids as a JSON array in text form.
     */
    @SerializedName("reported_uid")
    private String reportUids;

    @SerializedName("result")
    private String result;

    @SerializedName("source")
    private String source;

    public void setReportUids(String reportUids) {
        this.reportUids = reportUids;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
