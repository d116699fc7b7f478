/*
 * A single-button dialog that offers to resume a match. It pauses the match through the
 * MessageView when its view is created and resumes it on destroy. Both setPausable and
 * setConditionChecker must run before it is shown, because pause, resume and canDismiss use those
 * fields without null checks.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class ResumeConfirmDialog extends NewStyleBaseConfirmDialog {

    private MessageView pausable;

    private ChatFragmentView conditionChecker;

    @Override
    public void onDestroy() {
        pausable.resumeMatch();
        super.onDestroy();
    }

    @Override
    protected boolean canDismiss() {
        // Dismissal follows the chat view's saving state.
        return conditionChecker.isSavingState();
    }

    public void setConditionChecker(ChatFragmentView conditionChecker) {
        this.conditionChecker = conditionChecker;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setText(R.string.resume_choose);
        mDescriptionTextView.setText(R.string.resume_choose_description);
        mConfirmTextView.setText(R.string.resume);
        // Only the confirm button, labelled resume, is left visible.
        mCancelTextView.setVisibility(View.GONE);
        pausable.pause();
        setTouchDismissible(true);
    }

    public void setPausable(MessageView pausable) {
        this.pausable = pausable;
    }
}
