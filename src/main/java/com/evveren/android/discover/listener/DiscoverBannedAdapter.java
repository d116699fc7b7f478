/*
 * Turns the banned view's unlock action into a purchase check on the presenter, and holds no state
 * beyond that presenter reference.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.view.DiscoverBannedView;

public class DiscoverBannedAdapter implements DiscoverBannedView.UnlockListener {

    private MessageView presenter;

    public DiscoverBannedAdapter(MessageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUnlock() {
        presenter.onPurchaseCheck();
    }
}
