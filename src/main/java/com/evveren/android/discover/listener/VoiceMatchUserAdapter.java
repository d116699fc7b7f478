/*
 * Maps the voice match user view's actions to two targets. Reports go to the chat fragment view
 * with the target user, and every other action goes to the presenter.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.voice.view.VoiceMatchUserView;

public class VoiceMatchUserAdapter implements VoiceMatchUserView.MatchUserActionListener {

    private MessageView presenter;
    private ChatFragmentView matchPresenter;

    public VoiceMatchUserAdapter(MessageView presenter, ChatFragmentView matchPresenter) {
        this.presenter = presenter;
        this.matchPresenter = matchPresenter;
    }

    @Override
    public void onLikeAccepted(OtherUserWrapper targetUser) {
        // targetUser is not passed on. Both like actions act on the current match with true, and a
        // like request also refreshes.
        presenter.likeCurrentMatch(true);
    }

    @Override
    public void onLikeRequested(OtherUserWrapper targetUser) {
        presenter.likeCurrentMatchAndRefresh(true);
    }

    @Override
    public void onReport(OtherUserWrapper targetUser) {
        matchPresenter.showVoiceReport(targetUser);
    }

    @Override
    public void onGiftRequested() {
        presenter.onGiftStart();
    }

    @Override
    public void onClose() {
        // Closing the view skips the match with the reason "skipped".
        presenter.skipMatch("skipped");
    }

    @Override
    public void onSendMessage() {
        // Sends false to onSendTextClick.
        presenter.onSendTextClick(false);
    }

    @Override
    public void onMicrophoneChanged(boolean muted) {
        // The mute and loudspeaker flags are passed through unchanged.
        presenter.setMuted(muted);
    }

    @Override
    public void onLoudspeakerChanged(boolean loudspeaker) {
        presenter.setSpeakerEnabled(loudspeaker);
    }
}
