package com.evveren.android.mvp.voice.dialog;

import com.evveren.android.chat.CallView;

/**
 * Confirming the unlock prompt ends the current call through the presenter.
 */
public class VoiceUnlockConfirmListener implements VoiceUnlockPreferenceDialog.ConfirmListener {
    private CallView presenter;

    public VoiceUnlockConfirmListener(CallView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
        presenter.onCallEnd();
    }
}
