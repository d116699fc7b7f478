/*
 * Maps the voice filter dialog's choices to presenter calls. Each of the three gender choices
 * triggers its own presenter method with no arguments. Confirming passes the chosen option and
 * user to onVoiceSelected.
 */
package com.evveren.android.call.controller;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.mvp.voice.dialog.VoiceFilterDialog;

public class VoiceFilterListener implements VoiceFilterDialog.FilterListener {

    private ChatPresenter presenter;

    public VoiceFilterListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGirlSelected() {
        presenter.onDismiss();
    }

    @Override
    public void onBoySelected() {
        presenter.onMuteToggled();
    }

    @Override
    public void onLgbtqSelected() {
        presenter.onCallRinging();
    }

    @Override
    public void onFilterConfirmed(VoiceOption option, OldUser user) {
        // The third argument is always false on this path.
        presenter.onVoiceSelected(option, user, false);
    }

}
