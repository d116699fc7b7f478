/*
 * A confirm dialog that pauses the match through the held MessageView when its view is created and
 * resumes it when the dialog is destroyed. It hides the title and labels its buttons resume and
 * stop chat. setPausable must run before the view is created, since both callbacks use the field
 * without a null check.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class PausePromptDialog extends NewStyleBaseConfirmDialog {

    private MessageView pausable;

    @Override
    public void onDestroy() {
        // Paired with the pause in onViewCreated, so the match is resumed once the dialog is
        // destroyed.
        pausable.resumeMatch();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setText(R.string.resume);
        mConfirmTextView.setText(R.string.stop_chat);
        mDescriptionTextView.setText(R.string.pause_prompt);
        pausable.pause();
    }

    public void setPausable(MessageView pausable) {
        this.pausable = pausable;
    }
}
