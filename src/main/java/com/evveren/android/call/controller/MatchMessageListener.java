/*
 * Receives instant-message match events and forwards some of them to the chat presenter, each to
 * one fixed presenter method; the others do nothing. onCommand handles a raw command string in
 * several steps. It parses a JSON envelope, then parses the envelope's data field as a match. It
 * rebuilds that match's user list into a MatchRoom and fetches the app config asynchronously
 * before passing the match to the presenter. An envelope that parses to null or has empty data is
 * dropped, and failures after that are logged.
 */
package com.evveren.android.call.controller;

import android.text.TextUtils;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.IMMatchMessageData;
import com.evveren.android.data.MatchRoom;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.response.GetOldOtherUserV2Response;
import com.evveren.android.im.IMCommandDispatcher;
import com.evveren.android.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchMessageListener implements IMCommandDispatcher.MatchMessageListener {

    private static final Logger LOG = LoggerFactory.getLogger(MatchMessageListener.class);

    private ChatPresenter presenter;

    public MatchMessageListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMatchAcceptedOther(OldMatchMessage message) {
        // no-op
    }

    @Override
    public void onMatchStarted(OldMatchMessage message) {
        // no-op
    }

    @Override
    public void onMatchAccepted(OldMatchMessage message) {
        // Forwarding callbacks pass the message through unchanged; only the choice of presenter
        // method differs per event.
        presenter.onMessageHighlighted(message);
    }

    @Override
    public void onReportUser(OldMatchMessage message) {
        presenter.onMessagePinned(message);
    }

    @Override
    public void onEnterForeground(OldMatchMessage message) {
        // no-op
    }

    @Override
    public void onEnterBackground(OldMatchMessage message) {
        // no-op
    }

    @Override
    public void onLikeRequest(OldMatchMessage message) {
        presenter.onMessageRead(message);
    }

    @Override
    public void onLikeMatched(OldMatchMessage message) {
        presenter.onMessageDeleted(message);
    }

    @Override
    public void onMatchMessage(OldMatchMessage message) {
        presenter.onMessageReceived(message);
    }

    @Override
    public void onReceiveText(OldMatchMessage message) {
        presenter.onMessageRetry(message);
    }

    @Override
    public void onLeaveRoom(OldMatchMessage message) {
        presenter.onMessageEdited(message);
    }

    @Override
    public void onSmileDetected(OldMatchMessage message) {
        presenter.onMessageSent(message);
    }

    @Override
    public void onFaceDetected(OldMatchMessage message) {
        // no-op
    }

    @Override
    public void onPayGem(OldMatchMessage message) {
        // no-op
    }

    @Override
    public void onLocalCameraView(OldMatchMessage message) {
        // no-op
    }

    @Override
    public void onLocalCameraData(OldMatchMessage message) {
        // no-op
    }

    @Override
    public void onLocalCameraDataAlt(OldMatchMessage message) {
        // no-op
    }

    @Override
    public void onCommand(String data) {
        // Parsed outside the try block, so only a null result or empty data is handled here, by
        // returning early.
        final IMMatchMessageData match = JsonUtil.fromJson(data, IMMatchMessageData.class);
        if (match == null || TextUtils.isEmpty(match.getData())) {
            return;
        }
        try {
            // The envelope's data is itself a JSON string, so it is parsed a second time, into the
            // match.
            OldMatch matchRoom = JsonUtil.fromJson(match.getData(), OldMatch.class);
            // A match without a user list is dropped; an empty list still passes and yields a room
            // with no users.
            if (matchRoom == null || matchRoom.getMatchUserResponseList() == null) return;

            List<OldMatchUser> list = new ArrayList<>();
            // Each server user response is converted in list order; a null entry would throw here,
            // and the catch below would log it.
            for (GetOldOtherUserV2Response response : matchRoom.getMatchUserResponseList()) {
                list.add(response.toOldMatchUser());
            }
            // The room's second constructor argument is null. Mode and picking flag are copied
            // from the parsed match, and the room is attached back onto it, so the presenter
            // receives one object carrying both.
            MatchRoom room = new MatchRoom(list, null);
            room.setMatchMode(matchRoom.getMatchMode());
            room.setIsPicking(matchRoom.isPicking());
            matchRoom.setMatchRoom(room);

            // The presenter update waits for the app config; its flag picks which onMatchUpdated
            // form runs. A config fetch error is logged and gives the plain form.
            AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
                @Override
                public void onFetched(AppConfigInformation info) {
                    // The presenter is checked again when the result arrives, because the fetch
                    // reports back after onCommand has returned.
                    if (presenter != null) {
                        if (info.isEnableIMMatchMsg()) {
                            // With the config flag set, the two-argument form is called with
                            // false.
                            presenter.onMatchUpdated(matchRoom, false);
                        } else {
                            presenter.onMatchUpdated(matchRoom);
                        }
                    }
                }

                @Override
                public void onError(final String error) {
                    LOG.warn("can not get app config for match: {}", error);
                    if (presenter != null) {
                        presenter.onMatchUpdated(matchRoom);
                    }
                }
            });
        } catch (Exception e) {
            // Only the exception text is logged, not the command data.
            LOG.warn("can not convert {} to OldMatch", e.toString());
        }
    }

}
