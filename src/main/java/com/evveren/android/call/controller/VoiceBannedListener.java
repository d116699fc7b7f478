package com.evveren.android.call.controller;

import com.evveren.android.chat.CallView;
import com.evveren.android.mvp.voice.view.VoiceBannedView;

/**
 * Dismissing the banned view calls the presenter's speaker toggle.
 */
public class VoiceBannedListener implements VoiceBannedView.BannedUnlockListener {

    private CallView presenter;

    public VoiceBannedListener(CallView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBannedDismissed() {
        presenter.onSpeakerToggled();
    }

}
