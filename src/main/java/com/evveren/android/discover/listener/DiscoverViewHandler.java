/*
 * Routes DiscoverCallback events to two collaborators: onRefresh goes to the ChatFragmentView, and
 * all other events go to the MessageView. onUserSelected and onUserLiked do not pass their user
 * on; each calls the controller with false.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.view.DiscoverCallback;

public class DiscoverViewHandler implements DiscoverCallback {
    private MessageView controller;
    private ChatFragmentView matchActions;

    public DiscoverViewHandler(MessageView owner, ChatFragmentView actions) {
        controller = owner;
        matchActions = actions;
    }

    @Override
    public void onClose() {
        controller.onSendTextClick(false);
    }

    @Override
    public void onRefresh() {
        matchActions.onShowMatchReport();
    }

    @Override
    public void onUserSelected(OtherUserWrapper user) {
        controller.likeCurrentMatchAndRefresh(false);
    }

    @Override
    public void onError(String message) {
        // The error text is handed to sendReaction as the one argument that reaches the
        // controller.
        controller.sendReaction(message);
    }

    @Override
    public void onUserLiked(OtherUserWrapper user) {
        controller.likeCurrentMatch(false);
    }
}
