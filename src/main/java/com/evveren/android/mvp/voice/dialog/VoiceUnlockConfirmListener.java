/*
 * Ends the current call when the unlock-preference dialog is confirmed, by passing onConfirm on to
 * the ChatPresenter's onCallEnd.
 */
package com.evveren.android.mvp.voice.dialog;

import com.evveren.android.chat.ChatPresenter;

public class VoiceUnlockConfirmListener implements VoiceUnlockPreferenceDialog.ConfirmListener {
    private ChatPresenter presenter;

    public VoiceUnlockConfirmListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
        presenter.onCallEnd();
    }
}
