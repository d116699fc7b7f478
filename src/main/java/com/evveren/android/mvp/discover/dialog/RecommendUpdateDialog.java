/*
 * A recommend-update dialog that may be dismissed only when the chat view, set through
 * setConditionChecker, is saving state.
 */
package com.evveren.android.mvp.discover.dialog;

import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.widget.dialog.BaseRecommendUpdateDialog;

public class RecommendUpdateDialog extends BaseRecommendUpdateDialog {

    private ChatFragmentView conditionChecker;

    public void setConditionChecker(ChatFragmentView conditionChecker) {
        this.conditionChecker = conditionChecker;
    }

    @Override
    protected boolean canDismiss() {
        // Requires setConditionChecker to have run first, since the checker is used without a null
        // check.
        return conditionChecker.isSavingState();
    }
}
