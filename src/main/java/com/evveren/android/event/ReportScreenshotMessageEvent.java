/*
 * Message event that parses its message's parameter into a typed object at construction and
 * exposes it through a getter.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.ReportScreenshotMessageParameter;
import com.evveren.android.util.JsonUtil;

public class ReportScreenshotMessageEvent extends ConversationMessageEvent {

    private ReportScreenshotMessageParameter reportScreenshotParameter;


    public ReportScreenshotMessageParameter getReportScreenshotParameter() {
        return reportScreenshotParameter;
    }


    /**
     * Leaves both the message and the parsed parameter null, so the getter returns null.
     */
    public ReportScreenshotMessageEvent() {
    }

    public ReportScreenshotMessageEvent(OldConversationMessage param) {
        super(param);
        // Runs after super has stored the message; a null param throws NullPointerException here.
        reportScreenshotParameter = JsonUtil.convert(param.getParameter(), ReportScreenshotMessageParameter.class);
    }
}
