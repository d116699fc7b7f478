/*
 * Passes the loading fragment's buy actions to the presenter: a keyed buy goes to onKeyEvent with
 * the key, and a plain buy goes to onCollapse. Each call is skipped while the presenter is null.
 */
package com.evveren.android.call.controller;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.mvp.voice.fragment.VoiceLoadingFragment;

public class VoiceLoadingListener implements VoiceLoadingFragment.BuyListener {

    private ChatPresenter presenter;

    public VoiceLoadingListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBuyWithKey(final String key) {
        if (presenter != null) {
            presenter.onKeyEvent(key);
        }
    }

    @Override
    public void onBuy() {
        if (presenter != null) {
            presenter.onCollapse();
        }
    }

}
