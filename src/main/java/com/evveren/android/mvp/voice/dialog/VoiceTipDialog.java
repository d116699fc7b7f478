/*
 * Shows a voice tip as a confirm dialog with its title hidden and its confirm button labeled
 * got_it. It holds no presenter and only asks the ChatHostView status checker whether it may be
 * dismissed, so setStatusChecker must be called before any dismissal is attempted.
 */
package com.evveren.android.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * Tip Dialog for Voice
 */

public class VoiceTipDialog extends NewStyleBaseConfirmDialog {
    private ChatHostView statusChecker;

    @Override
    protected boolean canDismiss() {
        return statusChecker.isActive();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setVisibility(View.GONE);
        mConfirmTextView.setText(R.string.got_it);
    }

    public void setStatusChecker(ChatHostView statusChecker) {
        this.statusChecker = statusChecker;
    }
}
