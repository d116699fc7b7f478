/*
 * Forwards the banned view's dismiss action to the chat presenter's onSpeakerToggled and keeps no
 * other state.
 */
package com.evveren.android.call.controller;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.mvp.voice.view.VoiceBannedView;

public class VoiceBannedListener implements VoiceBannedView.BannedUnlockListener {

    private ChatPresenter presenter;

    public VoiceBannedListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBannedDismissed() {
        presenter.onSpeakerToggled();
    }

}
