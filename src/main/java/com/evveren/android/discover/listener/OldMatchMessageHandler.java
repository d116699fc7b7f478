/*
 * Receives IM match events and relays each one to the MessageView, usually as one event to one
 * controller method with the message unchanged. Three events are ignored: onMatchAcceptedOther,
 * onLocalCameraDataAlt and onMatchStarted. onCommand is the only path with logic. It parses a JSON
 * command into an OldMatch, turns its user list into a MatchRoom, then asks AppInformationWorker
 * for the app config. The reply decides whether the controller gets receiveMatch or
 * onMatchUpdated. Every handler uses the one controller reference set in the constructor.
 */
package com.evveren.android.discover.listener;

import android.text.TextUtils;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.IMMatchMessageData;
import com.evveren.android.data.MatchRoom;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.response.GetOldOtherUserV2Response;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.im.IMCommandDispatcher;
import com.evveren.android.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldMatchMessageHandler implements IMCommandDispatcher.MatchMessageListener {
    private static final Logger LOG = LoggerFactory.getLogger(OldMatchMessageHandler.class);

    private MessageView controller;

    public OldMatchMessageHandler(MessageView owner) {
        controller = owner;
    }

    @Override
    public void onSmileDetected(OldMatchMessage message) {
        controller.onReactionReceived(message);
    }

    @Override
    public void onEnterBackground(OldMatchMessage message) {
        controller.onMatchLeft(message);
    }

    @Override
    public void onEnterForeground(OldMatchMessage message) {
        controller.onMatchResumed(message);
    }

    @Override
    public void onLeaveRoom(OldMatchMessage message) {
        controller.onUserLeft(message);
    }

    @Override
    public void onLikeMatched(OldMatchMessage message) {
        controller.onLikeMatched(message);
    }

    @Override
    public void onLikeRequest(OldMatchMessage message) {
        controller.onMatchDeclined(message);
    }

    @Override
    public void onMatchAccepted(OldMatchMessage message) {
        controller.onAcceptMatch(message);
    }

    @Override
    public void onMatchAcceptedOther(OldMatchMessage message) {
    }

    @Override
    public void onReceiveText(OldMatchMessage message) {
        controller.onMatchMessage(message);
    }

    @Override
    public void onLocalCameraView(OldMatchMessage message) {
        controller.onMatchReady(message);
    }

    @Override
    public void onFaceDetected(OldMatchMessage message) {
        controller.onMatchBlocked(message);
    }

    @Override
    public void onLocalCameraData(OldMatchMessage message) {
        controller.onMatchMessageEnded(message);
    }

    @Override
    public void onLocalCameraDataAlt(OldMatchMessage message) {
    }

    @Override
    public void onPayGem(OldMatchMessage message) {
        controller.onFriendRequest(message);
    }

    @Override
    public void onReportUser(OldMatchMessage message) {
        controller.onNewMatchUser(message);
    }

    @Override
    public void onCommand(String json) {
        // Parses the outer envelope, whose data field holds a second, nested JSON string with the
        // match itself. A null result or empty data ends the call without reaching the controller.
        IMMatchMessageData data = JsonUtil.fromJson(json, IMMatchMessageData.class);
        if (data == null || TextUtils.isEmpty(data.getData())) {
            return;
        }

        // Exceptions thrown while parsing the inner payload or converting its users are caught
        // below and logged, and the controller is then not called.
        try {
            final OldMatch match = JsonUtil.fromJson(data.getData(), OldMatch.class);

            // A match with no user list is dropped, but an empty list passes and yields a room
            // with no users.
            if (match == null || match.getMatchUserResponseList() == null) {
                return;
            }
            List<OldMatchUser> oldMatchUsers = new ArrayList<>();
            // Each server response becomes an OldMatchUser in the same order, so a list of two
            // responses gives a room of two users.
            for (GetOldOtherUserV2Response getOldOtherUserV2Response : match.getMatchUserResponseList()) {
                oldMatchUsers.add(getOldOtherUserV2Response.toOldMatchUser());
            }
            // The room is built with null as its second argument, gets its mode and picking flag
            // copied from the match, and is attached back to the match, so the controller receives
            // one object carrying both.
            MatchRoom matchRoom = new MatchRoom(oldMatchUsers, null);
            matchRoom.setMatchMode(match.getMatchMode());
            matchRoom.setIsPicking(match.isPicking());
            match.setMatchRoom(matchRoom);

            // the app config decides whether the match is handled as an IM match message
            AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
                @Override
                public void onFetched(AppConfigInformation result) {
                    // The controller is checked for null before use. A true enableIMMatchMsg flag
                    // calls receiveMatch(match, false), and a false flag calls onMatchUpdated.
                    if (controller != null) {
                        if (result.isEnableIMMatchMsg()) {
                            controller.receiveMatch(match, false);
                        } else {
                            controller.onMatchUpdated(match);
                        }
                    }
                }

                // If the config fetch fails, the error is logged and the match goes to the view
                // as a plain match update.
                @Override
                public void onError(String errorMessage) {
                    LOG.warn("can not get app config for match: {}", errorMessage);
                    if (controller != null) {
                        controller.onMatchUpdated(match);
                    }
                }
            });
        }
        catch (Exception e) {
            // Only the exception's string form is logged, not the JSON that failed.
            LOG.warn("can not convert {} to OldMatch", e.toString());
        }
    }

    @Override
    public void onMatchMessage(OldMatchMessage message) {
        // Shares controller.onMatchMessage with onReceiveText, so both events reach the view the
        // same way.
        controller.onMatchMessage(message);
    }

    @Override
    public void onMatchStarted(OldMatchMessage message) {
    }
}
