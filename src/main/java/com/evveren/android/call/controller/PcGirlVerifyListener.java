package com.evveren.android.call.controller;

import com.evveren.android.chat.CallView;
import com.evveren.android.mvp.discover.view.PcGirlVerifyView;

/**
 * A verify tap calls the presenter's prepare step with no arguments.
 */
public class PcGirlVerifyListener implements PcGirlVerifyView.VerifyListener {

    private CallView presenter;

    public PcGirlVerifyListener(CallView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVerify() {
        presenter.onPrepare();
    }

}
