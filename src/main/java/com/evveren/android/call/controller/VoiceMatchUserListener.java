/*
 * Routes the matched-user view's actions to the chat. A report goes to the host view with the
 * user, and every other action goes to one presenter method. The like callbacks ignore their user
 * argument, and close sends a fixed value, so the presenter never learns which user was liked.
 */
package com.evveren.android.call.controller;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.mvp.voice.view.VoiceMatchUserView;

public class VoiceMatchUserListener implements VoiceMatchUserView.MatchUserActionListener {

    private ChatPresenter presenter;
    private ChatHostView roomContext;

    public VoiceMatchUserListener(ChatPresenter presenter, ChatHostView roomContext) {
        this.presenter = presenter;
        this.roomContext = roomContext;
    }

    @Override
    public void onLikeAccepted(OtherUserWrapper wrapper) {
        presenter.onResume();
    }

    @Override
    public void onLikeRequested(OtherUserWrapper wrapper) {
        presenter.onFinish();
    }

    @Override
    public void onReport(OtherUserWrapper user) {
        roomContext.reportUser(user);
    }

    @Override
    public void onGiftRequested() {
        presenter.onGiftRequested();
    }

    @Override
    public void onClose() {
        presenter.onTitleChanged("skipped");
    }

    @Override
    public void onSendMessage() {
        presenter.onBack();
    }

    @Override
    public void onMicrophoneChanged(boolean isEnabled) {
        // The microphone flag is inverted before it is passed on: enabled becomes false.
        presenter.onNetworkChanged(!isEnabled);
    }

    @Override
    public void onLoudspeakerChanged(boolean isEnabled) {
        // The loudspeaker flag is passed on as is.
        presenter.onLoadingChanged(isEnabled);
    }

}
