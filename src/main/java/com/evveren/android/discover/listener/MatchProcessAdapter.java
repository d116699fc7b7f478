/*
 * Turns match-process view callbacks into presenter calls. An accepted match is accepted with the
 * purchase flag false, and an accept change reports isPurchased with "skipped" and an empty
 * string.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.data.OldMatch;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.view.MatchProcessView;

public class MatchProcessAdapter implements MatchProcessView.Callback {

    private MessageView presenter;

    public MatchProcessAdapter(MessageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMatchAccepted(OldMatch match) {
        // false comes first because acceptMatch takes the purchase flag before the match.
        presenter.acceptMatch(false, match);
    }

    @Override
    public void onAcceptChanged(boolean isPurchased) {
        presenter.onMatchResult(isPurchased, "skipped", "");
    }
}
