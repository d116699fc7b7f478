/*
 * Turns messages handed over by IMCommandDispatcher into EventBus events, updating local state
 * first where a message needs it. Each listener method builds an event from the message, and
 * onOtherMessage switches on the message type. Branches that touch a stored conversation, match
 * user or current user go through asynchronous manager calls and post from the callback; several
 * also post on the error path so subscribers still hear of the message. Unmatch, new-match and the
 * two PcGirl updates run through the callback chains in this package, each carrying its event
 * forward.
 */
package com.evveren.android.im;

import android.support.annotation.NonNull;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AdController;
import com.evveren.android.conversation.AgoraEngine;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.DailyTaskManager;
import com.evveren.android.conversation.FemaleCertifyManager;
import com.evveren.android.conversation.GenderVerifyManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.MatchUserWorker;
import com.evveren.android.conversation.OptionManager;
import com.evveren.android.conversation.VideoRecentListLoader;
import com.evveren.android.prime.PrimeHelper;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.Conversation;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.parameter.VoicePlusCompleteMessageParameter;
import com.evveren.android.event.BareConversationEvent;
import com.evveren.android.event.BasicConversationEvent;
import com.evveren.android.event.CurrentCardRelationshipChangeMessageEvent;
import com.evveren.android.event.DailyTaskCompleteMessageEvent;
import com.evveren.android.event.DefaultConversationEvent;
import com.evveren.android.event.DeleteMatchMessageEvent;
import com.evveren.android.event.EmptyMessageEvent;
import com.evveren.android.event.FemaleCertifyMessageEvent;
import com.evveren.android.event.GenericConversationEvent;
import com.evveren.android.event.GenericMessageEvent;
import com.evveren.android.event.HasFaceAvatarMessageEvent;
import com.evveren.android.event.MatchPlusCompleteMessageEvent;
import com.evveren.android.event.MatchPlusConversationMessageEvent;
import com.evveren.android.event.MatchPlusRequestMessageEvent;
import com.evveren.android.event.MatchWelcomeMessageEvent;
import com.evveren.android.event.NearbyMatchReceivedMessageEvent;
import com.evveren.android.event.NewMatchConversationMessageEvent;
import com.evveren.android.event.PcGirlCoinsChangeMessage;
import com.evveren.android.event.PcGirlDailyCompleteMessage;
import com.evveren.android.event.PcGirlMessage;
import com.evveren.android.event.PcGirlStateChangeMessage;
import com.evveren.android.event.PrivateCallResultMessageEvent;
import com.evveren.android.event.RecoverMatchMessageEvent;
import com.evveren.android.event.ReportScreenshotMessageEvent;
import com.evveren.android.event.RewardMessageEvent;
import com.evveren.android.event.SimpleConversationEvent;
import com.evveren.android.event.SimpleMessageEvent;
import com.evveren.android.event.UnmatchMessageEvent;
import com.evveren.android.event.UpdateProfilePictureMessageEvent;
import com.evveren.android.event.UserRefreshMessageEvent;
import com.evveren.android.event.WelcomeMessageEvent;
import com.evveren.android.event.ConversationMessageEvent;
import com.evveren.android.mvp.recent.key.RecentKey;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no state besides the logger: every call builds its own event and callbacks, so messages
 * arriving back to back share nothing.
 */
public class MessageEventHandler implements IMCommandDispatcher.ConversationMessageListener {
    private static final Logger log = LoggerFactory.getLogger(MessageEventHandler.class);

    /**
     * Records a match-plus completion. The conversation is loaded, the sender is added to its
     * match request list and the match-plus flag is set before the event goes out. Returns true
     * right away, before the lookup finishes.
     */
    @Override
    public boolean onVoiceMessage(OldConversationMessage message) {
        final MatchPlusCompleteMessageEvent event = new MatchPlusCompleteMessageEvent(message);
        // The event is built before the lookup and captured by the callback, so the success and
        // error paths post the same object.
        ConversationManager.getInstance().getConversation(event.getMatchPlusCompleteParameter().getConvId(), false, new FetchListener<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper conversationWrapper) {
                Conversation conversation = conversationWrapper.getConversation();
                conversation.updateMatchRequestList(event.getMatchPlusCompleteParameter().getSendUserId());
                conversation.setMatchPlus(true);
                // The save is not awaited; the event is posted as soon as the save starts, and a
                // failed save is only logged.
                ConversationManager.getInstance().setConversation(conversation, new FinishListener.LoggingFinishListener());
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(String error) {
                // If the conversation can't be loaded nothing is updated, but subscribers still
                // get the event.
                EventBus.getDefault().post(event);
            }
        });
        return true;
    }

    @Override
    public boolean onRoomMessage(OldConversationMessage message) {
        // Posts the message as a plain ConversationMessageEvent and returns false, unlike the
        // voice, gift, system, photo and other-message handlers, which return true.
        EventBus.getDefault().post(new ConversationMessageEvent(message));
        return false;
    }

    @Override
    public boolean onOtherMessage(OldConversationMessage message) {
        // Listed types with an empty body, and any type not listed, fall through with no action;
        // every type still reaches the final return true.
        switch (message.getMsgType()) {
            case 10:
                // Types 10 and 11 share a pattern: refresh the login state, post the event at
                // once, then fetch the current user only to track a first-day analytics value. The
                // event does not wait for the fetch.
                LoginManager.getInstance().refresh();
                EventBus.getDefault().post(new SimpleConversationEvent(message));

                LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                    @Override
                    public void onFetched(@NonNull OldUser user) {
                        // Tracking runs only when isLessOneDayCreate() holds; for other users this
                        // callback does nothing.
                        if (user.isLessOneDayCreate()) {
                            AmplitudeUtils.getInstance().trackEventWithStringValue("1st_day_ban", "ban_temp");
                        }
                    }
                });
                break;
            case 11:
                LoginManager.getInstance().refresh();
                EventBus.getDefault().post(new PcGirlMessage(message));

                LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                    @Override
                    public void onFetched(@android.support.annotation.NonNull OldUser user) {
                        if (user.isLessOneDayCreate()) {
                            // Same check as type 10, but the value tracked is "ban_ever" instead
                            // of "ban_temp".
                            AmplitudeUtils.getInstance().trackEventWithStringValue("1st_day_ban", "ban_ever");
                        }
                    }
                });
                break;
            case 18:
                LoginManager.getInstance().refresh();

                LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                    @Override
                    public void onFetched(@NonNull OldUser user) {
                        // Only the exact string "M" maps to "male"; any other value, including a
                        // lower-case "m", is tracked as "female".
                        String gender = user.getGender().equals("M") ? "male" : "female";
                        AmplitudeUtils.getInstance().trackEventWithStringValue("evveren_gender", gender);
                    }
                });

                // Posted without waiting for the user fetch above, so subscribers may run before
                // the gender is tracked.
                EventBus.getDefault().post(new GenericConversationEvent(message));
                break;
            case 27:
                // Same as type 18 apart from the event class that is posted.
                LoginManager.getInstance().refresh();

                LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                    @Override
                    public void onFetched(@NonNull OldUser user) {
                        String gender = user.getGender().equals("M") ? "male" : "female";
                        AmplitudeUtils.getInstance().trackEventWithStringValue("evveren_gender", gender);
                    }
                });

                EventBus.getDefault().post(new UserRefreshMessageEvent(message));
                break;
            case 12:
                LoginManager.getInstance().refresh();
                // The flag is cleared before the post, so any subscriber that reads it during
                // delivery finds false.
                PreferenceHelper.getInstance().putBoolean("IS_SHOWN_BAN_DIALOG", false);
                EventBus.getDefault().post(new DefaultConversationEvent(message));
                break;
            case 17:
                LoginManager.getInstance().refresh();
                EventBus.getDefault().post(new GenericMessageEvent(message));
                break;
            case 13:
            // These types are consumed with no action and no event.
            case 15:
            case 16:
            case 19:

                break;
            case 14:
                EventBus.getDefault().post(new ReportScreenshotMessageEvent(message));
                break;
            case 34:
                CurrentCardRelationshipChangeMessageEvent relationshipChangeEvent = new CurrentCardRelationshipChangeMessageEvent(message);
                // This case uses postSticky instead of post, as do cases 46, 47 and 59.
                EventBus.getDefault().postSticky(relationshipChangeEvent);
                break;
            case 35:
                EventBus.getDefault().post(new UpdateProfilePictureMessageEvent(message));
                break;
            case 36:
                // Starts the unmatch chain at UnmatchRemoveCallback. That chain removes the
                // conversation, clears its messages and deletes the match user, then posts this
                // event; every failure along the way posts it as well.
                UnmatchMessageEvent unmatchMessageEvent = new UnmatchMessageEvent(message);
                ConversationManager.getInstance().getConversation(unmatchMessageEvent.getUnmatchParameter().getRemoveConvId(), false, new UnmatchRemoveCallback(this, unmatchMessageEvent));
                // The RecentKey is posted right away, without waiting for the removal chain, and
                // the (int) cast narrows the unmatched user id to build the key.
                EventBus.getDefault().post(new RecentKey((int) unmatchMessageEvent.getUnmatchParameter().getUnmatchedUserId()));
                break;
            case 32:
                // The face flag is read only after the current user is fetched, inside the
                // callback.
                final HasFaceAvatarMessageEvent hasFaceAvatarMessageEvent = new HasFaceAvatarMessageEvent(message);
                LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                    @Override
                    public void onFetched(@android.support.annotation.NonNull OldUser user) {
                        Boolean faceFlag = hasFaceAvatarMessageEvent.getHasFaceAvatarParameter().isFaceFound();
                        // null is tested first because the else-if unboxes the Boolean, which
                        // would throw NullPointerException on null. A null flag is stored as an
                        // empty string, distinct from both labels.
                        if (faceFlag == null) {
                            user.setHasFaceInAvatar("");
                        } else if (faceFlag) {
                            user.setHasFaceInAvatar("HAS_FACE");
                        } else {
                            user.setHasFaceInAvatar("NO_FACE");
                        }
                        // The user save is not awaited; the event is posted right after it starts.
                        LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener());
                        EventBus.getDefault().post(hasFaceAvatarMessageEvent);
                    }
                });
                break;
            case 37:
                EventBus.getDefault().post(new WelcomeMessageEvent(message));
                break;
            case 38:
                NewMatchConversationMessageEvent newMatchEvent = new NewMatchConversationMessageEvent(message);
                // Starts the greeting chain: user fetch, conversation lookup, save as "GREETING",
                // then the match user update. Each later step posts newMatchEvent on failure, and
                // the last step posts it on success.
                LoginManager.getInstance().fetchCurrentUser(new GreetingConversationHandler(this, newMatchEvent));
                break;
            case 22:
                EventBus.getDefault().post(new EmptyMessageEvent(message));
                break;
            case 24:
                SimpleMessageEvent simpleMessageEvent = new SimpleMessageEvent(message);
                AgoraEngine.getInstance().takeScreenshot(4, "");
                EventBus.getDefault().post(simpleMessageEvent);
                break;
            case 44:
                // The peer accepted the voice request: as type 40 does for match plus, the
                // conversation is flagged and saved, then the voice-plus-complete event goes out.
                final VoicePlusCompleteMessageParameter voicePlus = JsonUtil.convert(message.getParameter(), VoicePlusCompleteMessageParameter.class);
                // The event is built before the lookup so both callback paths post the same object
                // carrying this message.
                final BareConversationEvent voicePlusEvent = new BareConversationEvent();
                voicePlusEvent.setMessage(message);
                ConversationManager.getInstance().getConversation(voicePlus.getConvId(), false, new FetchListener<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(CombinedConversationWrapper conversationWrapper) {
                        Conversation conversation = conversationWrapper.getConversation();
                        // Mirrors onVoiceMessage, but updates the voice request list and the
                        // voice-plus flag instead of the match-plus ones.
                        conversation.updateVoiceRequestList(voicePlus.getSendUserId());
                        conversation.setIsVoicePlus(true);
                        ConversationManager.getInstance().setConversation(conversation, new FinishListener.LoggingFinishListener());
                        EventBus.getDefault().post(voicePlusEvent);
                    }

                    @Override
                    public void onError(String error) {
                        EventBus.getDefault().post(voicePlusEvent);
                    }
                });
                break;
            case 45:
                log.debug("receive FemaleCertifyMessageEvent");
                final FemaleCertifyMessageEvent femaleCertifyMessageEvent = new FemaleCertifyMessageEvent(message);
                // Only the certification state is updated; this type posts no event.
                FemaleCertifyManager.getInstance().updateCertifyState(femaleCertifyMessageEvent.getFemaleCertifyParameter().getFemaleCertify());
                break;
            case 46:
                log.debug("receive ADRewardMessageEvent");
                RewardMessageEvent adRewardEvent = new RewardMessageEvent(message);
                // AdController gets the reward parameter before the sticky post; type 47 builds
                // the same event without this call.
                AdController.getInstance().onRewardParameter(adRewardEvent.getRewardParameter());
                EventBus.getDefault().postSticky(adRewardEvent);

                String adType = "gems";
                String adValue;

                // Gems take precedence. A positive gem count is reported as "gems"; otherwise the
                // point count is reported as "points", even when it is zero. Example: gems 5 and
                // points 20 give ("gems", "5"), while gems 0 and points 20 give ("points", "20").
                if (adRewardEvent.getRewardParameter().getAdGems() > 0) {
                    adValue = String.valueOf(adRewardEvent.getRewardParameter().getAdGems());
                } else {
                    adValue = String.valueOf(adRewardEvent.getRewardParameter().getAdPoints());
                    adType = "points";
                }
                // The same event name and key/value pairs go to both the Facebook tracker and the
                // data warehouse tracker.
                FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("AD_REWARD_OBTAIN", "type", adType, "value", adValue);
                DwhAnalyticUtil.getInstance().trackEvent("AD_REWARD_OBTAIN", "type", adType, "value", adValue);
                break;
            case 50:
                // magic number here
                if (PreferenceHelper.getInstance().getInt("NEED_SCREENSHOT_SEXY_COUNT") == 0) {
                    PreferenceHelper.getInstance().putInt("NEED_SCREENSHOT_SEXY_COUNT", 3);
                }
                break;
            case 47:
                log.debug("receive AD_RVC_RewardMessageEvent");
                RewardMessageEvent rvcRewardEvent = new RewardMessageEvent(message);
                // Same as type 46 apart from skipping AdController.
                EventBus.getDefault().postSticky(rvcRewardEvent);

                String rvcAdType = "gems";
                String rvcAdValue;

                // Same gems-over-points choice as type 46.
                if (rvcRewardEvent.getRewardParameter().getAdGems() > 0) {
                    rvcAdValue = String.valueOf(rvcRewardEvent.getRewardParameter().getAdGems());
                } else {
                    rvcAdValue = String.valueOf(rvcRewardEvent.getRewardParameter().getAdPoints());
                    rvcAdType = "points";
                }
                FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("AD_REWARD_OBTAIN", "type", rvcAdType, "value", rvcAdValue);
                DwhAnalyticUtil.getInstance().trackEvent("AD_REWARD_OBTAIN", "type", rvcAdType, "value", rvcAdValue);
                break;
            case 42:
                EventBus.getDefault().post(new NearbyMatchReceivedMessageEvent(message));
                break;
            case 43:
                // Refreshes the login, prime and option state; no event is posted for this type.
                LoginManager.getInstance().refresh();
                PrimeHelper.getInstance().refresh();
                OptionManager.getInstance().refresh();
                break;
            case 48:
                final RecoverMatchMessageEvent recoverMatchMessageEvent = new RecoverMatchMessageEvent(message);
                // The match user to restore travels inside the message parameter and is stored as
                // it arrives.
                final OldMatchUser oldMatchUser = recoverMatchMessageEvent.getRecoverMatchParameter().getOldMatchUser();
                MatchUserWorker.getInstance().setMatchUser(oldMatchUser, new FinishListener<OldMatchUser>() {
                    @Override
                    public void onFinished(OldMatchUser matchUser) {
                        // The event and the status update wait for the match user to be
                        // stored.
                        EventBus.getDefault().post(recoverMatchMessageEvent);
                        // Both callback paths pass the same uid and status value, so the list
                        // update does not depend on whether the store succeeded.
                        VideoRecentListLoader.notifyDataChanged().updateStatus(recoverMatchMessageEvent.getRecoverMatchParameter().getOldMatchUser().getUid(),
                                2);
                    }

                    @Override
                    public void onError(String error) {
                        // As with the conversation events, subscribers still learn of the recovery.
                        log.error("setMatchUser failed for recover match: {}", error);
                        EventBus.getDefault().post(recoverMatchMessageEvent);
                        VideoRecentListLoader.notifyDataChanged().updateStatus(oldMatchUser.getUid(), 2);
                    }
                });
                break;
            case 49:
                final DeleteMatchMessageEvent deleteMatchMessageEvent = new DeleteMatchMessageEvent(message);
                // uid is read once and captured, so both callback paths delete, post and build the
                // key with the same value.
                final long uid = deleteMatchMessageEvent.getDeleteMatchParameter().getUid();
                MatchUserWorker.getInstance().deleteMatchUser(uid, new FinishListener<Boolean>() {
                    @Override
                    public void onFinished(Boolean aBoolean) {
                        EventBus.getDefault().post(deleteMatchMessageEvent);
                        // The (int) cast keeps only the low 32 bits of the long uid, so a uid
                        // above Integer.MAX_VALUE gives a different, possibly negative key.
                        EventBus.getDefault().post(new RecentKey((int)uid));
                    }

                    @Override
                    public void onError(String error) {
                        // As with the conversation events, subscribers still learn of the deletion.
                        log.error("deleteMatchUser failed for uid {}: {}", uid, error);
                        EventBus.getDefault().post(deleteMatchMessageEvent);
                        EventBus.getDefault().post(new RecentKey((int)uid));
                    }
                });

                break;
            case 51:
                DailyTaskCompleteMessageEvent dailyTaskCompleteEvent = new DailyTaskCompleteMessageEvent(message);
                DailyTaskManager.getInstance().refresh();
                EventBus.getDefault().post(dailyTaskCompleteEvent);
                break;
            case 23:

                break;
            case 59:
                EventBus.getDefault().postSticky(new PrivateCallResultMessageEvent(message));
                break;
            case 60:
                PcGirlStateChangeMessage pcGirlStateMessage = new PcGirlStateChangeMessage(message);
                // Starts the state chain: PcGirlStateHandler writes the new state onto the current
                // user, and the event is posted only after that save succeeds.
                LoginManager.getInstance().fetchCurrentUser(new PcGirlStateHandler(pcGirlStateMessage));
                break;
            case 61:
                PcGirlDailyCompleteMessage pcGirlDailyCompleteMessage = new PcGirlDailyCompleteMessage(message);
                // The flag is cleared before the post, so subscribers reading it during delivery
                // find false.
                PreferenceHelper.getInstance().putBoolean("HAS_ENTER_PC_GIRL_DASHBOARD", false);
                EventBus.getDefault().post(pcGirlDailyCompleteMessage);
                break;
            case 62:
                PcGirlCoinsChangeMessage pcGirlCoinsMessage = new PcGirlCoinsChangeMessage(message);
                // Like type 60, but writes the coin value; a failed save posts nothing.
                LoginManager.getInstance().fetchCurrentUser(new PcGirlCoinsHandler(pcGirlCoinsMessage));
                break;
            case 63:
                BasicConversationEvent basicConversationEvent = new BasicConversationEvent(message);
                GenderVerifyManager.getInstance().refresh();
                EventBus.getDefault().post(basicConversationEvent);
                break;
        }
        // Reached by every type, including ones not listed in the switch.
        return true;
    }

    @Override
    public boolean onGiftMessage(OldConversationMessage message) {
        // Gift messages go out as MatchPlusConversationMessageEvent with no change to stored
        // state.
        EventBus.getDefault().post(new MatchPlusConversationMessageEvent(message));
        return true;
    }

    @Override
    public boolean onSystemMessage(OldConversationMessage message) {
        // System messages go out as MatchWelcomeMessageEvent with no change to stored state.
        EventBus.getDefault().post(new MatchWelcomeMessageEvent(message));
        return true;
    }

    @Override
    public boolean onPhotoMessage(OldConversationMessage message) {
        final MatchPlusRequestMessageEvent event = new MatchPlusRequestMessageEvent(message);
        ConversationManager.getInstance().getConversation(event.getMatchPlusRequestParameter().getConvId(), false, new FetchListener<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper conversationWrapper) {
                Conversation conversation = conversationWrapper.getConversation();
                conversation.updateMatchRequestList(event.getMatchPlusRequestParameter().getSendUserId());
                ConversationManager.getInstance().setConversation(conversation, new FinishListener.LoggingFinishListener());
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(String error) {
                EventBus.getDefault().post(event);
            }
        });
        return true;
    }

    @Override
    public boolean onInviteMessage(OldConversationMessage message) {
        // Invite, kick, recall and emoji messages are not handled here and return false.
        return false;
    }

    @Override
    public boolean onKickMessage(OldConversationMessage message) {
        return false;
    }

    @Override
    public boolean onRecallMessage(OldConversationMessage message) {
        return false;
    }

    @Override
    public boolean onEmojiMessage(OldConversationMessage message) {
        return false;
    }
}
