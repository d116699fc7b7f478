/*
 * Forwards the PcGirlVerifyView's verify action to the chat presenter's onPrepare and holds no
 * other state.
 */
package com.evveren.android.call.controller;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.mvp.discover.view.PcGirlVerifyView;

public class PcGirlVerifyListener implements PcGirlVerifyView.VerifyListener {

    private ChatPresenter presenter;

    public PcGirlVerifyListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVerify() {
        presenter.onPrepare();
    }

}
