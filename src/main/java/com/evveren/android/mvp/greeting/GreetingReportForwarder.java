/*
 * Maps the report dialog's two choices to presenter reports: the upper area reports the
 * conversation as "inappropriate" and the lower as "spam".
 */
package com.evveren.android.mvp.greeting;

import com.evveren.android.data.CombinedConversationWrapper;

public class GreetingReportForwarder implements GreetingReportDialog.ReportListener {
    private GreetingPresenter presenter;

    public GreetingReportForwarder(GreetingPresenter presenter) {
        // The conversation passed through may be null; reportUser then only shows the result.
        this.presenter = presenter;
    }

    @Override
    public void onAboveSelected(CombinedConversationWrapper conversationWrapper) {
        presenter.reportUser(conversationWrapper, "inappropriate");
    }

    @Override
    public void onBelowSelected(CombinedConversationWrapper conversationWrapper) {
        presenter.reportUser(conversationWrapper, "spam");
    }
}
