/*
 * Drives a confirm dialog whose confirm button acts in two stages, built on the shared confirm
 * dialog. The confirmed flag, set only by getTagName, picks the stage. Before it is set, confirm
 * notifies the listener with callReal false and leaves the dialog open. Afterwards, confirm closes
 * the dialog and the listener gets true. Cancel closes the dialog and records the choice with two
 * analytics trackers.
 */
package com.evveren.android.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class NoMoneyForCallDialog extends NewStyleBaseConfirmDialog {
    private CallConfirmListener listener;
    private CombinedConversationWrapper conversation;
    /**
     * Starts false and only ever becomes true; it is passed as the listener's callReal argument.
     */
    private boolean confirmed;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCancelTextView.setText(R.string.gender_dialog_cancel);
        updateViews();
    }

    public void getTagName() {
        confirmed = true;
        updateViews();
    }


    private void updateViews() {
    }

    public void onCancelClick() {
        // Rapid repeated taps are dropped here, in addition to the debouncing that the view
        // binding adds.
        if (ClickUtils.isFastClick()) {
            return;
        }
        dismissSelf();
        FacebookAnalytics.getInstance()
                .trackEventWithKeyValue("PC_POPUP","action", "cancel");
        DwhAnalyticUtil.getInstance()
                .trackEvent("PC_POPUP", "action", "cancel");
    }

    public void onConfirmClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Requesting dismissal first does not stop the listener below from running in the same
        // call.
        if (confirmed) {
            dismissSelf();
        }
        if (listener != null) {
            listener.onConfirm(conversation, confirmed);
        }
    }

    public void setCallback(CallConfirmListener callback) {
        this.listener = callback;
    }

    public interface CallConfirmListener {
        void onConfirm(CombinedConversationWrapper conversation,boolean callReal);
    }
}
