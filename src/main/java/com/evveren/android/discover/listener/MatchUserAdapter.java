/*
 * Implements MatchUserView.Callback with no members of its own beyond the constructor.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.view.MatchUserView;

public class MatchUserAdapter implements MatchUserView.Callback {

    public MatchUserAdapter(MessageView presenter) {
    }
}
