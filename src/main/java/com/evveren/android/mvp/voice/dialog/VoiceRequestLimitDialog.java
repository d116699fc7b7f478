/*
 * Shows the parent request-limit dialog during a voice chat and keeps the ChatPresenter paused
 * while it is visible. The presenter is paused after the parent sets up the view and told onHide
 * before the parent tears it down, so setPresenter must be called before showing.
 */
package com.evveren.android.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.widget.dialog.RequestLimitDialog;

/**
 * Limit Dialog for Voice
 */

public class VoiceRequestLimitDialog extends RequestLimitDialog {
    private ChatPresenter presenter;

    @Override
    public void onDestroyView() {
        presenter.onHide();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.pause();
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
