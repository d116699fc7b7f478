/*
 * Routes rebuy-dialog actions. Back handling asks the chat fragment view, and a VIP click opens
 * the store through the presenter.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.dialog.DiscoverRebuyDialog;

public class DiscoverRebuyAdapter implements DiscoverRebuyDialog.RebuyListener {

    private MessageView presenter;
    private ChatFragmentView matchPresenter;

    public DiscoverRebuyAdapter(ChatFragmentView matchPresenter, MessageView presenter) {
        this.presenter = presenter;
        this.matchPresenter = matchPresenter;
    }

    @Override
    public boolean handleBack() {
        // The result of isSavingState() is returned directly as the back-handling answer.
        return matchPresenter.isSavingState();
    }

    @Override
    public void onVipClicked() {
        // The fixed tag "discovery_discount" is passed to the VIP store.
        presenter.showVipStore("discovery_discount");
    }

}
