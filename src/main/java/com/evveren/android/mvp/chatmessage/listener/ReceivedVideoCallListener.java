/*
 * Handles accepting an incoming video call by having the presenter show its loading view.
 */
package com.evveren.android.mvp.chatmessage.listener;

import com.evveren.android.mvp.chatmessage.ChatMessagePresenter;
import com.evveren.android.mvp.chatmessage.view.ReceivedVideoCallView;
import com.evveren.android.util.ClickUtils;

public class ReceivedVideoCallListener implements ReceivedVideoCallView.AcceptListener {

    private ChatMessagePresenter presenter;

    public ReceivedVideoCallListener(ChatMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept() {
        // Taps that ClickUtils reports as too rapid are dropped, so quick repeated taps do not
        // each reach the presenter.
        if (ClickUtils.isFastClick()) {
            return;
        }
        presenter.showLoadingView();
    }
}
