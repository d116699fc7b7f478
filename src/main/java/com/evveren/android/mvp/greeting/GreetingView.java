/*
 * Lists what the greeting screen offers: showing conversations, closing the loading dialog,
 * showing report progress and result, and whether instance state has been saved.
 */
package com.evveren.android.mvp.greeting;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.common.BaseView;

import java.util.List;

interface GreetingView extends BaseView<GreetingPresenter> {
    void showConversations(List<CombinedConversationWrapper> combinedConversationWrappers);

    void dismissLoadingDialog();

    void showReportResult();

    void showReportLoading();

    boolean isStateSaved();
}
