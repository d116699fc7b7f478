/*
 * Drives a message list screen for the conversation fetched by uid 1. onStart fetches the current
 * user, then that conversation, registers conversationListener on it and loads pages of up to 200
 * messages through MessageFetchCallback. When a conversation is set, each page first passes
 * through RewardStatusCallback, which flags type 55 messages against the pending reward id list.
 * onMessagesLoaded then copies the page into the shared messages list, marks the messages read and
 * hands the list to the view. claimReward posts a reward claim and updates the cached user's
 * balances, and destroy detaches the listener and nulls activity and view, which isDetached checks
 * before each view call.
 */
package com.evveren.android.mvp.notification;

import android.app.Activity;
import android.text.TextUtils;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.ChatRewardWorker;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.ConversationMessageManager;
import com.evveren.android.conversation.IMManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.parameter.HollaTeamRewardMessageParameter;
import com.evveren.android.data.request.GetRewardRequest;
import com.evveren.android.data.response.GetRewardResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.im.ConversationMessageListener;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPresenter implements NotificationListener {
    static final Logger LOGGER = LoggerFactory.getLogger(NotificationPresenter.class);
    private Activity activity;
    NotificationView view;
    CombinedConversationWrapper conversation;
    private OldUser user;
    /**
     * Shared by the fetch callbacks and the listener. Its size drives loadMore's end-of-data
     * check, and its first element is the anchor for the next page.
     */
    List<OldConversationMessage> messages = new ArrayList<>();

    /**
     * Receives one page from loadConversationMessages. message is the before anchor passed to
     * loadConversation and is null for the first page; it decides whether the list is cleared and
     * what the view is told.
     */
    class MessageFetchCallback implements FetchListener<List<OldConversationMessage>> {

        final NotificationPresenter presenter;
        final OldConversationMessage message;

        MessageFetchCallback(NotificationPresenter presenter, OldConversationMessage message) {
            this.presenter = presenter;
            this.message = message;
        }

        @Override
        public void onFetched(List<OldConversationMessage> detailMessages) {
            LOGGER.debug("getConversationMessages result:{}", detailMessages);
            if (presenter.isDetached()) {
                return;
            }
            // A non-empty accumulated list that equals the fetched page is dropped, so a repeated
            // fetch returning the same messages does not duplicate them; the comparison relies on
            // OldConversationMessage equality.
            if (presenter.messages.size() > 0 && presenter.messages.equals(detailMessages)) {
                return;
            }
            // A first-page load with no anchor replaces the list instead of appending to it.
            if (message == null) {
                presenter.messages.clear();
            }
            // With a conversation, the reward id list is fetched before delivery so reward
            // messages carry their completion flag; without one, the page is delivered as is.
            if (presenter.conversation != null) {
                ChatRewardWorker.getInstance().getRewardIdList(new RewardStatusCallback(this, detailMessages));
            } else {
                presenter.onMessagesLoaded(detailMessages, this.message);
            }
        }

        @Override
        public void onError(String error) {
            if (presenter.isDetached()) {
                return;
            }
            // Reports the failure with a null list; the second argument is true only for a
            // first-page load.
            presenter.view.showMessages(null, message == null);
        }

        /**
         * Holds the fetched page until the reward id list arrives. Either outcome delivers the
         * page, so a failed lookup only leaves the reward flags unchanged.
         */
        class RewardStatusCallback implements FetchListener<List<Long>> {

            final MessageFetchCallback callback;
            final List<OldConversationMessage> messages;

            RewardStatusCallback(MessageFetchCallback callback, List<OldConversationMessage> messages) {
                this.callback = callback;
                this.messages = messages;
            }

            @Override
            public void onFetched(List<Long> result) {
                for (OldConversationMessage msg : messages) {
                    // Only type 55 messages are checked. Those with an empty or unparseable
                    // parameter keep whatever flag they already had.
                    if (msg.getMsgType() == 55) {
                        String parameter = msg.getParameter();
                        if (TextUtils.isEmpty(parameter)) {
                            continue;
                        }
                        HollaTeamRewardMessageParameter jsonMsg = JsonUtil.fromJson(parameter, HollaTeamRewardMessageParameter.class);
                        if (jsonMsg == null) {
                            continue;
                        }
                        // a reward still in the fetched list has not been completed yet
                        msg.setIsRewardComplete(!result.contains(jsonMsg.getRewardId()));
                    }
                }
                callback.presenter.onMessagesLoaded(messages, callback.message);
            }

            @Override
            public void onError(String error) {
                callback.presenter.onMessagesLoaded(messages, callback.message);
            }
        }
    }

    /**
     * Registered on the current conversation in onStart and removed in destroy or when the
     * conversation is replaced. Only the sending, read, deleted and sticker events add a message;
     * the other handlers ignore theirs.
     */
    private ConversationMessageListener conversationListener = new ConversationMessageListener() {
        // Appends a message not yet in the list, marks it read and shows it. It is dropped when
        // isFromOthers is false or the presenter is detached, and duplicates are found by
        // List.contains, so OldConversationMessage equality decides.
        private void addIfNew(OldConversationMessage message, boolean isFromOthers) {
            if (!isFromOthers || isDetached()) {
                return;
            }
            if (messages.contains(message)) {
                return;
            }
            messages.add(message);
            loadMessageDetail(message);
            view.showNewMessage(message);
        }

        @Override
        public void onMessageSending(OldConversationMessage message, CombinedConversationWrapper conversation) {
            addIfNew(message, true);
        }

        @Override
        public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper conversation) {

        }

        @Override
        public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper conversation) {

        }

        @Override
        public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper conversation) {
            // Read events add only messages whose sender uid differs from the current user's; the
            // other handlers pass true unconditionally.
            addIfNew(message, isFromOthers(message));
        }

        @Override
        public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper conversation) {
            addIfNew(message, true);
        }

        @Override
        public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper conversation) {

        }

        @Override
        public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper conversation) {

        }

        @Override
        public void onMessageTyping(OldConversationMessage message, CombinedConversationWrapper conversation) {

        }

        @Override
        public void onMessageImage(OldConversationMessage message, CombinedConversationWrapper conversation) {

        }

        @Override
        public void onMessageVoice(OldConversationMessage message, CombinedConversationWrapper conversation) {

        }

        @Override
        public void onMessageSticker(OldConversationMessage message, CombinedConversationWrapper conversation) {
            addIfNew(message, true);
        }

        @Override
        public void onMessageGift(OldConversationMessage message, CombinedConversationWrapper conversation) {

        }

        @Override
        public void onMessageLink(OldConversationMessage message, CombinedConversationWrapper conversation) {

        }

        @Override
        public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper conversation) {

        }
    };

    public NotificationPresenter(Activity activity, NotificationView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void init() {

    }

    @Override
    public void onStart() {
        // The user is needed by loadConversation and isFromOthers, so the conversation lookup is
        // nested inside the user callback.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback() {
            @Override
            public void onFetched(OldUser user) {
                NotificationPresenter.this.user = user;
                ConversationManager.getInstance().getConversationByUid(1L,
                        new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {
                            @Override
                            public void onFetched(CombinedConversationWrapper conversation) {
                                if (isDetached()) {
                                    return;
                                }
                                // onStart can run again and fetch the conversation anew, so the
                                // listener is removed from the previous conversation first,
                                // keeping a single registration.
                                if (NotificationPresenter.this.conversation != null) {
                                    ConversationMessageManager.getInstance().removeMessageListener(
                                            NotificationPresenter.this.conversation, conversationListener);
                                }
                                NotificationPresenter.this.conversation = conversation;
                                ConversationMessageManager.getInstance().addMessageListener(
                                        conversation, conversationListener);
                                // Null anchor: loads the newest page and replaces the list.
                                loadConversation(null);
                            }
                        });
            }

            @Override
            public void onNeedLogin() {

            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onStop() {

    }

    /**
     * True once the activity is gone or destroy has cleared view; callbacks arriving after that
     * return without touching the view.
     */
    final boolean isDetached() {
        return IntentNavigator.isActivityGone(activity) || view == null;
    }

    /**
     * False while no user is loaded, so read events arriving before the user fetch are ignored.
     */
    private boolean isFromOthers(OldConversationMessage message) {
        OldUser u = user;
        return u != null && u.getUid() != message.getSenderUid();
    }

    /**
     * Marks the message read in the current conversation; does nothing until the conversation has
     * been fetched.
     */
    private void loadMessageDetail(OldConversationMessage message) {
        if (conversation == null) {
            return;
        }
        ConversationMessageManager.getInstance().markMessageReadInConversation(conversation, message,
                new FinishListener.LoggingFinishListener());
    }

    public void loadMore() {
        // Pages hold 200 messages, so a size that is not a multiple of 200 means the last page was
        // short: 400 loads again, 350 stops. An empty list gives 0 % 200 == 0 and falls through to
        // a fresh first-page load.
        if (messages.size() % 200 != 0) {
            // all loaded
            return;
        }
        if (messages.isEmpty()) {
            loadConversation(null);
        } else {
            // The first list element becomes the before anchor for the next page.
            loadConversation(messages.get(0));
        }
    }

    @Override
    public void destroy() {
        if (conversation != null) {
            ConversationMessageManager.getInstance().removeMessageListener(conversation, conversationListener);
        }
        this.activity = null;
        this.view = null;
    }

    private void loadConversation(OldConversationMessage before) {
        // Skipped silently until onStart has set both the user and the conversation.
        if (conversation == null || user == null) {
            return;
        }

        LOGGER.debug("getConversationMessages start");
        ConversationMessageManager.getInstance().loadConversationMessages(conversation, before,
                200, new MessageFetchCallback(this, before));
    }

    /**
     * Appends copies of the fetched messages made with the copy constructor and marks each
     * original read. It then resets the stored unread-count preference to 0, marks the whole
     * conversation read and shows the full accumulated list; the boolean tells the view whether
     * this was a first-page load.
     */
    final void onMessagesLoaded(List<OldConversationMessage> detailMessages, OldConversationMessage message) {
        if (isDetached()) {
            return;
        }
        for (OldConversationMessage msg : detailMessages) {
            messages.add(new OldConversationMessage(msg));
            loadMessageDetail(msg);
        }
        PreferenceHelper.getInstance().putInt("NOTIFICATION_LAST_SHOW_UNREAD_COUNT", 0);
        IMManager.getInstance().markConversationRead(conversation, user);
        LOGGER.debug("getConversationMessages result2:{}", detailMessages);
        view.showMessages(messages, message == null);
    }

    /**
     * Returns at once without a loaded user, since the request needs its token. On a successful
     * response it calls setMatchRoom for the reward; when result is 1, it replaces the cached
     * money and match score with the server's totals and saves the user. Example: cached money 100
     * and response money 150 give goldIncrement 50 for showToast, while a score that did not rise
     * shows nothing.
     */
    public void claimReward(final long rewardId) {
        if (user == null) {
            return;
        }
        GetRewardRequest body = new GetRewardRequest();
        body.setToken(user.getToken());
        body.setRewardId(rewardId);
        Call<HttpResponse<GetRewardResponse>> call = BackendApiClient.getApiService().getReward(body);
        call.enqueue(new Callback<HttpResponse<GetRewardResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetRewardResponse>> call, Response<HttpResponse<GetRewardResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    ChatRewardWorker.getInstance().setMatchRoom(rewardId, new FinishListener.LoggingFinishListener());
                    GetRewardResponse body = response.body().getData();
                    if (body.getResult() == 1 && user != null) {
                        int finalGold = body.getMoney();
                        int goldIncrement = finalGold - user.getMoney();
                        String noticeMsg = body.getNoticeMsg();
                        user.setMoney(finalGold);

                        int finalTicket = body.getScore();
                        int ticketIncrement = finalTicket - user.getMatchScore();
                        user.setMatchScore(finalTicket);
                        LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener());
                        // The user is saved before this check, so the new balances persist even
                        // when the screen is already gone.
                        if (isDetached()) {
                            return;
                        }
                        if (goldIncrement > 0) {
                            view.showToast(goldIncrement, noticeMsg);
                        }
                        if (ticketIncrement > 0) {
                            view.showError(ticketIncrement, noticeMsg);
                        }
                    }
                }
            }

            // A network failure changes no balance and shows nothing.
            @Override
            public void onFailure(Call<HttpResponse<GetRewardResponse>> call, Throwable t) {

            }
        });
    }
}
