/*
 * Connects the one-on-two video start fragment's actions to the presenter. Only the two report
 * actions are forwarded, while skip, add-friend and friend-request do nothing.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.fragment.MatchOneOnTwoVideoStartFragment;

import java.util.List;

public class MatchOneOnTwoStartAdapter implements MatchOneOnTwoVideoStartFragment.MatchListener {
    private MessageView presenter;

    public MatchOneOnTwoStartAdapter(MessageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void skipMatch() {

    }

    @Override
    public void reportBehavior(String reportReason, List<Long> otherUserIds) {
        // otherUserIds is not passed on; the reason is sent together with the fixed value 2.
        presenter.reportMatchUser(reportReason, 2);
    }

    @Override
    public void reportUsers(List<Long> userIds) {
        // The full list of user ids is handed over unchanged.
        presenter.reportOtherUsers(userIds);
    }

    @Override
    public void addFriend(long otherUserId) {

    }

    @Override
    public void sendFriendRequest(long otherUserId) {

    }
}
