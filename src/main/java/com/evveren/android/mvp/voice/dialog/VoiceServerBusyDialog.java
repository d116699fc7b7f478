/*
 * Shows the server-busy dialog in a voice chat and keeps the ChatPresenter paused for as long as
 * its view exists. onViewCreated calls pause, and onDestroyView calls onHide before the parent's
 * teardown. setPresenter must therefore be called before the dialog is shown.
 */
package com.evveren.android.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.mvp.discover.dialog.ServerBusyDialog;

/**
 * ServerBusy Dialog for Voice
 */

public class VoiceServerBusyDialog extends ServerBusyDialog {
    private ChatPresenter presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter.pause();
    }

    public void setOption(VoiceOption option) {

    }

    @Override
    public void onDestroyView() {
        presenter.onHide();
        super.onDestroyView();
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
