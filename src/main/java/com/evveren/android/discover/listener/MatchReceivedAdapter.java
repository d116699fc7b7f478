/*
 * Forwards the received-match fragment's accept, skip and card-visibility events to the presenter.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.data.OldMatch;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.fragment.MatchReceivedFragment;

public class MatchReceivedAdapter implements MatchReceivedFragment.MatchListener {

    private MessageView presenter;

    public MatchReceivedAdapter(MessageView presenter, ChatFragmentView chatView) {
        this.presenter = presenter;
    }

    @Override
    public void onMatchAccepted(OldMatch match, boolean purchased) {
        // The arguments are reordered to suit acceptMatch, which takes the purchase flag before
        // the match.
        presenter.acceptMatch(purchased, match);
    }

    @Override
    public void onMatchSkipped(OldMatch match) {
        // A skip reports false with "skipped" and an empty string, and the match itself is not
        // passed.
        presenter.onMatchResult(false, "skipped", "");
    }

    @Override
    public void onCardHidden(boolean show) {
        presenter.onSwitchChanged(show);
    }

}
