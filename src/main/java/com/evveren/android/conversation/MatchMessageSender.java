/*
 * Sends match and conversation event messages to the other party, choosing per call between the
 * newer IM channel and the older senders in
 * com.evveren.android.mvp.discover.helper.MatchMessageSender or MatchNotificationHelper. The
 * choice comes from isNewImEnabledForMatch or isNewImEnabledForConversation. On the IM path, match
 * messages go through dispatchMatchMessage, which sends cross matches as a backend command and
 * other matches as a JSON command via IMManager. Conversation messages go straight to
 * sendImMessage. Each public method fixes one numeric type plus, where needed, a Parameter with
 * its data.
 */
package com.evveren.android.conversation;

import android.text.TextUtils;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.CrossIMMatchMessage;
import com.evveren.android.data.IMMatchMessageWrapper;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.CrossCommandRequest;
import com.evveren.android.mvp.discover.helper.MatchNotificationHelper;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.TimeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchMessageSender {

    private static final Logger LOG = LoggerFactory.getLogger(MatchMessageSender.class);

    /**
     * text goes into the message body as given, with no Parameter. The legacy path hands it to
     * sendTextChatMessage instead.
     */
    public static void sendMatchMessage1001(AppConfigInformation appConfig, OldMatch match,
                                            OldUser user, String text) {
        if (isNewImEnabledForMatch(appConfig, match, user)) {
            dispatchMatchMessage(user.getUid(), match, text, 1001, null);
        } else {
            com.evveren.android.mvp.discover.helper.MatchMessageSender
                    .sendTextChatMessage(match, user, text);
        }
    }

    public static void sendGiftMatchMessage(AppConfigInformation appConfig, OldMatch match,
                                            OldUser user, AppConfigInformation.Gift gift) {
        LOG.debug("sendGiftMessage: gift= {}", gift);
        // The Parameter is built before the branch because both paths carry the gift id as a
        // string, for example id 7 becomes "7".
        OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
        parameter.setGiftId(String.valueOf(gift.getId()));
        if (isNewImEnabledForMatch(appConfig, match, user)) {
            dispatchMatchMessage(user.getUid(), match, "", 1028, parameter);
        } else {
            com.evveren.android.mvp.discover.helper.MatchMessageSender
                    .sendGiftMessage(match, user, parameter);
        }
    }

    /**
     * Unlike sendGiftMatchMessage there is no fallback, so nothing is sent when the IM path is
     * off. The target is the conversation user's IM uid.
     */
    public static void sendGiftConversationMessage(AppConfigInformation appConfig,
                                                   CombinedConversationWrapper aiSwipeMatch,
                                                   OldUser user, AppConfigInformation.Gift gift) {
        OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
        parameter.setGiftId(String.valueOf(gift.getId()));
        if (isNewImEnabledForConversation(appConfig, aiSwipeMatch, user)) {
            sendImMessage(user.getUid(), aiSwipeMatch.getConversation().getUser().getImUid(), "", 1028, parameter);
        }
    }

    public static void sendGemMatchMessage(AppConfigInformation appConfig, OldMatch match,
                                           OldUser user, String gemType) {
        // Both branches build the same Parameter holding gemType. Only the sender differs.
        if (isNewImEnabledForMatch(appConfig, match, user)) {
            OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
            parameter.setGemType(gemType);
            dispatchMatchMessage(user.getUid(), match, "", 1021, parameter);
        } else {
            OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
            parameter.setGemType(gemType);
            com.evveren.android.mvp.discover.helper.MatchMessageSender
                    .sendPayGemsMessage(match, user, parameter);
        }
    }


    public static void sendReactionMatchMessage(AppConfigInformation appConfig,
                                                OldMatch match, OldUser user, String reaction) {
        OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
        parameter.setReactionEvent(reaction);
        // On a cross match, type 1002 is not among the types sendCrossMatchMessage forwards, so it
        // is logged and not sent.
        if (isNewImEnabledForMatch(appConfig, match, user)) {
            dispatchMatchMessage(user.getUid(), match, "", 1002, parameter);
        } else {
            com.evveren.android.mvp.discover.helper.MatchMessageSender
                    .sendSmileDetectedMessage(match, user, parameter);
        }
    }

    /**
     * Sends only on the IM path. Otherwise the reaction is not sent anywhere.
     */
    public static void sendReactionConversationMessage(AppConfigInformation appConfig,
                                                CombinedConversationWrapper roomData,
                                                OldUser user, String reaction) {
        OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
        parameter.setReactionEvent(reaction);
        if (isNewImEnabledForConversation(appConfig, roomData, user)) {
            sendImMessage(user.getUid(), roomData.getConversation().getUser().getImUid(), "", 1002, parameter);
        }
    }

    public static void sendDarkDetectMatchMessage1032(AppConfigInformation appConfig, OldMatch match,
                                                      OldUser user, int darkResult) {
        // Here a null match or user sends nothing on either path.
        if (match != null && user != null) {
            OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
            parameter.setDetectDarkResult(darkResult);
            if (isNewImEnabledForMatch(appConfig, match, user)) {
                dispatchMatchMessage(user.getUid(), match, "", 1032, parameter);
            } else {
                // The legacy path uses the generic sendMessage with the same type code and
                // Parameter, so both paths carry the same data.
                com.evveren.android.mvp.discover.helper.MatchMessageSender
                        .sendMessage(user.getUid(), match, 1032, parameter);
            }
        }
    }

    /**
     * Same as sendDarkDetectMatchMessage1032 except for type 1031.
     */
    public static void sendDarkDetectMatchMessage1031(AppConfigInformation appConfig, OldMatch match,
                                                      OldUser user, int darkResult) {
        if (match != null && user != null) {
            OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
            parameter.setDetectDarkResult(darkResult);
            if (isNewImEnabledForMatch(appConfig, match, user)) {
                dispatchMatchMessage(user.getUid(), match, "", 1031, parameter);
            } else {
                com.evveren.android.mvp.discover.helper.MatchMessageSender
                        .sendMessage(user.getUid(), match, 1031, parameter);
            }
        }
    }

    public static void sendMatchMessage1008(AppConfigInformation appConfig, OldMatch match,
                                            OldUser user) {
        if (isNewImEnabledForMatch(appConfig, match, user)) {
            dispatchMatchMessage(user.getUid(), match, "", 1008, null);
        } else {
            com.evveren.android.mvp.discover.helper.MatchMessageSender
                    .sendFaceDetectedMessage(match, user);
        }
    }

    public static void sendMatchMessage1009(AppConfigInformation appConfig, OldMatch match,
                                            OldUser user) {
        // On the IM path a cross match forwards this type. On the legacy path, isNeedNewAccept
        // picks MatchNotificationHelper over the older leave-room sender.
        if (isNewImEnabledForMatch(appConfig, match, user)) {
            dispatchMatchMessage(user.getUid(), match, "", 1009, null);
        } else if (match.isNeedNewAccept()) {
            MatchNotificationHelper.sendOnepSkipMatch(match, user, null);
        } else {
            com.evveren.android.mvp.discover.helper.MatchMessageSender
                    .sendLeaveRoomMessage(match, user, null);
        }
    }

    public static void sendMatchMessage1013(AppConfigInformation appConfig, OldMatch match,
                                            OldUser user) {
        if (isNewImEnabledForMatch(appConfig, match, user)) {
            dispatchMatchMessage(user.getUid(), match, "", 1013, null);
        } else {
            com.evveren.android.mvp.discover.helper.MatchMessageSender
                    .sendEnterBackgroundMatchMessage(match, user);
        }
    }

    /**
     * The legacy path makes the same call as sendMatchMessage1013, so only the IM path tells types
     * 1013 and 1014 apart.
     */
    public static void sendMatchMessage1014(AppConfigInformation appConfig, OldMatch match,
                                            OldUser user) {
        if (isNewImEnabledForMatch(appConfig, match, user)) {
            dispatchMatchMessage(user.getUid(), match, "", 1014, null);
        } else {
            com.evveren.android.mvp.discover.helper.MatchMessageSender
                    .sendEnterBackgroundMatchMessage(match, user);
        }
    }

    public static void sendMatchMessage1019(AppConfigInformation appConfig, OldMatch match,
                                            OldUser user) {
        if (isNewImEnabledForMatch(appConfig, match, user)) {
            dispatchMatchMessage(user.getUid(), match, "", 1019, null);
        } else {
            com.evveren.android.mvp.discover.helper.MatchMessageSender
                    .sendLikeRequestMessage(match, user);
        }
    }

    public static void sendMatchMessage1020(AppConfigInformation appConfig, OldMatch match, OldUser user) {
        if (isNewImEnabledForMatch(appConfig, match, user)) {
            dispatchMatchMessage(user.getUid(), match, "", 1020, null);
        } else {
            com.evveren.android.mvp.discover.helper.MatchMessageSender.sendLikeMatchedMessage(match, user);
        }
    }

    public static void sendMatchMessage1022(AppConfigInformation appConfig, OldMatch match, OldUser user) {
        if (isNewImEnabledForMatch(appConfig, match, user)) {
            dispatchMatchMessage(user.getUid(), match, "", 1022, null);
        } else {
            com.evveren.android.mvp.discover.helper.MatchMessageSender.sendReportUserMessage(match, user, null);
        }
    }

    /**
     * Type 1010 is the other type a cross match forwards. As in sendMatchMessage1009,
     * isNeedNewAccept picks the legacy helper.
     */
    public static void sendMatchAcceptMessage(AppConfigInformation appConfig, OldMatch oldMatch, OldUser currentUser) {
        if (isNewImEnabledForMatch(appConfig, oldMatch, currentUser)) {
            dispatchMatchMessage(currentUser.getUid(), oldMatch, "", 1010, null);
        } else  if (oldMatch.isNeedNewAccept()) {
            MatchNotificationHelper.sendOnepAcceptMatch(oldMatch, currentUser, null);
        } else {
            com.evveren.android.mvp.discover.helper.MatchMessageSender
                    .sendAcceptMatchMessage(oldMatch, currentUser);
        }
    }

    /**
     * Sends type 30 over IM. Without IM, a notification goes out only when url is non-empty, and
     * nothing is sent otherwise.
     */
    public static void sendConversationNoticeMessage(AppConfigInformation appConfig,
                                                     CombinedConversationWrapper roomData,
                                                     OldUser user, String url) {
        boolean sendIm = isNewImEnabledForConversation(appConfig, roomData, user);
        if (sendIm) {
            sendImMessage(user.getUid(), roomData.getConversation().getUser().getImUid(), "",
                    30, null);
        } else if (!TextUtils.isEmpty(url)) {
            MatchNotificationHelper.sendVideoCallAcceptMatch(url, user);
        }
    }

    public static void sendConversationEvent1013(AppConfigInformation appConfig,
                                                 CombinedConversationWrapper roomData,
                                                 OldUser user, String url) {
        // Only the IM path sends anything, whatever url holds.
        boolean sendIm = isNewImEnabledForConversation(appConfig, roomData, user);
        if (sendIm) {
            sendImMessage(user.getUid(), roomData.getConversation().getUser().getImUid(), "",
                    1013, null);
        }
    }

    /**
     * Same as sendConversationEvent1013 but with type 1014.
     */
    public static void sendConversationEvent1014(AppConfigInformation appConfig,
                                                 CombinedConversationWrapper roomData,
                                                 OldUser user, String url) {
        boolean sendIm = isNewImEnabledForConversation(appConfig, roomData, user);
        if (sendIm) {
            sendImMessage(user.getUid(), roomData.getConversation().getUser().getImUid(), "",
                    1014, null);
        }
    }

    /**
     * Without IM, falls back to sendOptionAcceptMatch, and only when url is non-empty.
     */
    public static void sendConversationEvent1027(AppConfigInformation appConfig,
                                                 CombinedConversationWrapper roomData,
                                                 OldUser user, String url) {
        boolean sendIm = isNewImEnabledForConversation(appConfig, roomData, user);
        if (sendIm) {
            sendImMessage(user.getUid(), roomData.getConversation().getUser().getImUid(), "",
                    1027, null);
        } else if (!TextUtils.isEmpty(url)) {
            MatchNotificationHelper.sendOptionAcceptMatch(url, user);
        }
    }

    /**
     * Uses the same fallback as sendConversationNoticeMessage, sendVideoCallAcceptMatch, but sends
     * type 1033 on the IM path.
     */
    public static void sendConversationEvent1033(AppConfigInformation appConfig,
                                                 CombinedConversationWrapper roomData,
                                                 OldUser user, String url) {
        boolean sendIm = isNewImEnabledForConversation(appConfig, roomData, user);
        if (sendIm) {
            sendImMessage(user.getUid(), roomData.getConversation().getUser().getImUid(), "",
                    1033, null);
        } else if (!TextUtils.isEmpty(url)) {
            MatchNotificationHelper.sendVideoCallAcceptMatch(url, user);
        }
    }

    /**
     * The Parameter is passed only on the non-cross path, because sendCrossMatchMessage takes just
     * body and type. Non-cross matches are addressed by the first match user's IM uid.
     */
    private static void dispatchMatchMessage(long senderUid, OldMatch match, String body,
                                             int messageType, OldMatchMessage.Parameter parameter) {
        if (match != null && match.isCrossMatch()) {
            // cross match only send 1009, 1010
            sendCrossMatchMessage(senderUid, match, body, messageType);
        } else {
            // other match type send im message
            sendImMessage(senderUid, match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getImUid(), body,
                    messageType, parameter);
        }
    }

    private static void sendCrossMatchMessage(long senderUid, OldMatch match, String body, int messageType) {
        // Any other type is logged and not sent. For example, a type 1002 on a cross match never
        // reaches the backend.
        if (messageType == 1009 || messageType == 1010) {
            LOG.warn("sendCrossMathImMatchMessageWithUid " + "cross message type : " + messageType +
                    ", body = " + body);
            CrossIMMatchMessage commandMessage = new CrossIMMatchMessage();
            CrossIMMatchMessage.Message message = new CrossIMMatchMessage.Message();
            message.setBody(body);
            message.setType(messageType);
            // Time is in seconds from TimeUtil.nowSeconds, the same as on the IM path.
            message.setTime(TimeUtil.nowSeconds());
            message.setSender(String.valueOf(senderUid));
            // The command names the peer's uid in a one-element string array. The request itself
            // is addressed below by the peer's IM uid and app name.
            message.setTarget(new String[]{String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getUid())});
            message.setMatchId(match.getMatchId());
            commandMessage.setData(message);
            commandMessage.setType("5");

            CrossCommandRequest request = new CrossCommandRequest();
            // The token comes from LoginManager, not from the user passed by the caller.
            request.setToken(LoginManager.getInstance().getToken());
            request.setMessage(commandMessage);
            request.setImUid(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getImUid());
            request.setAppName(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getAppName());
            // LogOnlyCallback is given and the method returns nothing, so callers get no result or
            // error.
            BackendApiClient.getApiService().sendCrossCommand(request)
                    .enqueue(new BackendApiClient.LogOnlyCallback<>());
        } else {
            LOG.warn("unsupported cross message type : {}, body = {}", messageType, body);
        }
    }

    private static void sendImMessage(long senderUid, String targetId, String body,
                                      int messageType, OldMatchMessage.Parameter parameter) {
        IMMatchMessageWrapper wrapper = new IMMatchMessageWrapper();
        OldMatchMessage message = new OldMatchMessage();
        message.setUid(senderUid);
        message.setTime(TimeUtil.nowSeconds());
        message.setType(messageType);
        message.setBody(body);
        // A null Parameter leaves the field unset. A present one is turned into a JSON string and
        // nested inside the outer JSON, so a reader parses it twice.
        if (parameter != null) {
            message.setParameter(JsonUtil.toJson(parameter));
        }
        wrapper.setData(message);
        // Every IM event, from a match or a conversation, uses this same wrapper type string. Only
        // the numeric message type tells them apart.
        wrapper.setType("VideoRoomMessage");

        // Sent as a command message to targetId. No result comes back to the caller.
        IMManager.getInstance().sendCommandMessage(targetId, JsonUtil.toJson(wrapper));
    }

    /**
     * The conditions short-circuit so appConfig, currentUser and oldMatch are null-checked before
     * use. The config flag, the current user's flag and the peer's enableNewIm must all be true
     * for the IM path.
     */
    private static boolean isNewImEnabledForMatch(AppConfigInformation appConfig,
                                                  OldMatch oldMatch, OldUser currentUser) {
        return appConfig != null && appConfig.isEnableIMMatchMsg() && currentUser != null
                && currentUser.enableNewIm() && oldMatch != null && oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().enableNewIm();
    }

    /**
     * Same as isNewImEnabledForMatch, except the peer check is the wrapper's enableIM().
     */
    private static boolean isNewImEnabledForConversation(AppConfigInformation appConfig,
                                                         CombinedConversationWrapper aiSwipeMatch,
                                                         OldUser currentUser) {
        return appConfig != null && appConfig.isEnableIMMatchMsg() && currentUser != null
                && currentUser.enableNewIm() && aiSwipeMatch != null && aiSwipeMatch.enableIM();
    }

}
