/*
 * Receives match-message callbacks from IMCommandDispatcher and passes three of them to the
 * VoiceCallPresenter given at construction: onMatchAcceptedOther goes to showSpecialMatch,
 * onMatchMessage to showMatchMessage and onSmileDetected to showOldMatch. Every other callback has
 * an empty body, so those events are dropped here. The presenter is called directly on whatever
 * thread the dispatcher uses.
 */
package com.evveren.android.mvp.voicecall.callback;

import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.im.IMCommandDispatcher;
import com.evveren.android.mvp.voicecall.VoiceCallPresenter;

public class MatchMessageForwarder implements IMCommandDispatcher.MatchMessageListener {
    /**
     * Set once by the constructor; the three forwarding callbacks dereference it, so a null
     * presenter would throw when one of those events arrives.
     */
    private VoiceCallPresenter presenter;

    public MatchMessageForwarder(VoiceCallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCommand(String group) {
    }

    @Override
    public void onMatchAccepted(OldMatchMessage message) {
    }

    @Override
    public void onLeaveRoom(OldMatchMessage message) {
    }

    @Override
    public void onReceiveText(OldMatchMessage message) {
    }

    @Override
    public void onFaceDetected(OldMatchMessage message) {
    }

    @Override
    public void onEnterBackground(OldMatchMessage message) {
    }

    @Override
    public void onEnterForeground(OldMatchMessage message) {
    }

    @Override
    public void onLocalCameraData(OldMatchMessage message) {
    }

    @Override
    public void onLocalCameraDataAlt(OldMatchMessage message) {
    }

    @Override
    public void onLocalCameraView(OldMatchMessage message) {
    }

    @Override
    public void onLikeMatched(OldMatchMessage message) {
    }

    @Override
    public void onLikeRequest(OldMatchMessage message) {
    }

    @Override
    public void onMatchAcceptedOther(OldMatchMessage message) {
        presenter.showSpecialMatch(message);
    }

    @Override
    public void onReportUser(OldMatchMessage message) {
    }

    @Override
    public void onPayGem(OldMatchMessage message) {
    }

    @Override
    public void onMatchMessage(OldMatchMessage message) {
        presenter.showMatchMessage(message);
    }

    @Override
    public void onMatchStarted(OldMatchMessage message) {
    }

    @Override
    public void onSmileDetected(OldMatchMessage message) {
        // Smile detection is routed to showOldMatch, not to a smile-specific presenter method.
        presenter.showOldMatch(message);
    }
}
