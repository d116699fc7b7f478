/*
 * Relays the top filter dialog's choices to the presenter. A confirmed option is applied with the
 * flag false, choosing girl opens the discover filter, and choosing boy starts a filter fee check.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.dialog.MatchNewFilterTopDialog;

public class MatchFilterTopAdapter implements MatchNewFilterTopDialog.FilterListener {

    private MessageView presenter;

    public MatchFilterTopAdapter(MessageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFilterConfirmed(OnlineOption option, OldUser user) {
        presenter.setOnlineOption(option, user, false);
    }

    @Override
    public void onGirlChosen() {
        presenter.showDiscoverFilter();
    }

    @Override
    public void onBoyChosen() {
        presenter.checkFilterFee();
    }
}
