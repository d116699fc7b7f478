/*
 * Drives the recent-users spotlight screen: it pushes a fixed card list to the view, keeps a
 * super-message count in sync with the logged-in user, and decides what tapping a card does.
 * Selecting a card starts an async chain: look up a conversation, and when none exists, look up
 * the match record and check it against the validity seconds from app config. Each branch that
 * completes while the view is alive ends in dispatchCardAction, which may open a chat, a super
 * message or the store, then refreshes the card's buttons. onStart and onStop bracket the EventBus
 * registration that lets coin-count events reach the presenter.
 */
package com.evveren.android.mvp.spotlight.plan.recent;

import android.content.Context;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.MatchUserWorker;
import com.evveren.android.conversation.SpotlightHelper;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.mvp.supmsgstore.SupMsgStoreHelper;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentPlanPresenter implements RecentPresenter {

    /**
     * May be null; isViewGone treats a null view as gone, so every view call is guarded by that
     * check.
     */
    private final RecentView view;

    private final BaseActivity baseView;

    /**
     * Handed to the view as-is on each load; the presenter keeps no copy of its own.
     */
    private final List<NearbyCardUser> cards;

    // data members
    private Logger logger = LoggerFactory.getLogger(RecentPlanPresenter.class);
    private OldUser currentUser;
    /**
     * Count from the last user fetch; it starts at 0, so until a fetch lands dispatchCardAction
     * treats the user as having no super messages unless spotlight is enabled.
     */
    private int superMessageCount;

    RecentPlanPresenter(BaseActivity baseActivity, RecentView view, List<NearbyCardUser> cards) {
        this.view = view;
        this.baseView = baseActivity;
        this.cards = cards;
    }

    @Override
    public void init() {
        // Stores the fetched user in currentUser once the async fetch returns.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
    }

    private void refreshSuperMessageCount() {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                // Stored before the view check so dispatchCardAction sees the new count even after
                // the screen has gone.
                superMessageCount = user.getSuperMessage();
                if (isViewGone()) return;
                view.onCoinCountRefresh(user.getSuperMessage());
            }
        });
    }

    public boolean isViewGone() {
        // Fetch callbacks can land after the activity has finished, so this runs before every view
        // call and navigation.
        return IntentNavigator.isActivityGone(baseView) || view == null;
    }

    /**
     * 加载更多的用户卡牌数据，加载的过程被限制，同时保证只能由一个异步的 LOAD_ACTION 执行.
     * @return true : 成功启动异步加载； false ：加载被拒绝(可能是另一个LOAD_ACTION已经执行了)
     */
    private boolean isLoading;
    @Override
    public boolean loadMoreUsers(boolean isLoadMore) {
        // While a load is marked in progress the request is refused with false; otherwise
        // loadCards runs and true is returned.
        if (isLoading) {
            logger.debug("tryLoad deny : isLoadMore = {}; mIsLoading = {} ", isLoadMore, isLoading);
            return false;
        }
        loadCards(isLoadMore);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinCountUpdate(SupMsgStoreHelper helper) {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                superMessageCount = user.getSuperMessage();
                if (isViewGone()) return;
                view.onCoinCountRefresh(user.getSuperMessage());
            }
        });
    }

    @Override
    public void onStart() {
        // greenrobot EventBus throws when a subscriber that is already registered registers again,
        // so the guard makes repeated onStart calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registration comes first, so a coin-count event posted while this initial fetch is
        // pending still reaches onCoinCountUpdate.
        loadMoreUsers(false);
        refreshSuperMessageCount();
    }

    @Override
    public void onStop() {
        // Once unregistered, coin-count events no longer reach the presenter while the screen is
        // stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 发超级消息
     * @param cardItem 发消息的对象
     */
    private void sendSuperMessage(NearbyCardUser cardItem) {
        logger.debug("implSendSuperMessage(): cardItem = {}", cardItem);
        if (isViewGone()) return;

        OldMatchUser matchUser = cardItem.getOldMatchUser();
        // Marks the match as a super message from the spotlight origin before the chat opens; both
        // analytics trackers then get the same event.
        matchUser.setSupMsg(true);
        matchUser.setOrigin("spotlight");
        // Integer division by 1000 drops the remainder, e.g. a createAt of 1234567 gives a match
        // time of 1234.
        matchUser.setMatchTime(cardItem.getCreateAt() / 1000);
        IntentNavigator.openChatForMatch(baseView, matchUser);
        FacebookAnalytics.getInstance().trackEventWithKeyValue("SUPER_MSG_ENTER", "type", "spotlight");
        DwhAnalyticUtil.getInstance().trackEvent("SUPER_MSG_ENTER", "type", "spotlight");
    }

    // 先查会话；没有会话时再查匹配记录及其有效期
    private class ConversationFetchCallback extends FetchListener.LoggingFetchListener<CombinedConversationWrapper> {
        /**
         * Carries the card, the selection flag and the uid so the later callbacks in the chain
         * reach them through conversationCallback.
         */
        final NearbyCardUser user;
        final boolean selected;
        final long uid;
        ConversationFetchCallback(NearbyCardUser item, boolean isSelect, long uid) {
            this.user = item;
            this.selected = isSelect;
            this.uid = uid;
        }
        @Override
        public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
            // Any conversation found counts as sendable, whatever its state.
            dispatchCardAction(user, true, selected);
        }
        @Override
        public void onError(String msg) {
            // If the screen is gone the chain stops here with no dispatch, so updateButtons is
            // never called for this card.
            if (isViewGone()) return;

            MatchUserWorker
                    .getInstance()
                    .getMatchUser(uid, new MatchUserCallback(ConversationFetchCallback.this));
        }
    }

    private class MatchUserCallback implements FetchListener<OldMatchUser> {
        final ConversationFetchCallback conversationCallback;
        MatchUserCallback(ConversationFetchCallback callback) {
            conversationCallback = callback;
        }
        @Override
        public void onFetched(OldMatchUser matchUser) {
            // Passes itself and the match on, so the expiry check can run once the validity
            // seconds arrive; a gone view ends the chain with no dispatch.
            if (isViewGone()) return;

            AppInformationWorker
                    .getInstance()
                    .getAppConfigInformation(new AppConfigCallback(this, matchUser));
        }
        @Override
        public void onError(String msg) {
            // A failed match lookup counts as not sendable, which sends a selected card to the
            // super message or store path.
            dispatchCardAction(conversationCallback.user, false, conversationCallback.selected);
        }
    }

    private class AppConfigCallback implements FetchListener<AppConfigInformation> {
        final MatchUserCallback matchUserCallback;
        final OldMatchUser matchUser;
        AppConfigCallback(MatchUserCallback matchUserCallback, OldMatchUser matchUser) {
            this.matchUserCallback = matchUserCallback;
            this.matchUser = matchUser;
        }

        @Override
        public void onFetched(AppConfigInformation config) {
            boolean sendSuccess;
            // 规则 : 先判断是否已经过期了
            if (matchUser.isMatchOutData(Long.parseLong(config.getMatchValidSeconds()))) {
                sendSuccess = false;
            } else {
                sendSuccess = true;
            }
            dispatchCardAction(matchUserCallback.conversationCallback.user, sendSuccess, matchUserCallback.conversationCallback.selected);
        }

        @Override
        public void onError(String msg) {
            // A config failure also counts as not sendable.
            dispatchCardAction(matchUserCallback.conversationCallback.user, false, matchUserCallback.conversationCallback.selected);
        }
    }

    /**
     * Only selected cards navigate: sendable opens a normal message; otherwise a super message
     * when spotlight is enabled or the count is positive, else the store. E.g. isSelect true,
     * sendSuccess false, spotlight disabled and count 0 opens the store. The button update runs
     * for selected and unselected cards alike.
     */
    final void dispatchCardAction(NearbyCardUser user, boolean sendSuccess, boolean isSelect) {
        if (isSelect) {
            if (sendSuccess) {
                sendCommonMessage(user);
            } else {
                if (SpotlightHelper.getInstance().isEnabled() || superMessageCount > 0) {
                    sendSuperMessage(user);
                } else {
                    openSuperMessageStore(user);
                }
            }
        }
        if (isViewGone()) return;

        view.updateButtons(user, sendSuccess);
    }

    /**
     * 发普通消息
     * @param cardItem 发消息的对象卡牌
     */
    private void sendCommonMessage(NearbyCardUser cardItem) {
        logger.debug("implSendCommonMessage(): cardItem = {}", cardItem);
        if (isViewGone()) return;
        // The conversation is fetched again here rather than reused from the selection check; when
        // found, its chat opens.
        ConversationManager.getInstance().getConversationByUid(
                cardItem.getUid(),
                new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                        if (isViewGone()) return;
                        IntentNavigator.openChatForConversation((Context) baseView, combinedConversationWrapper);
                    }

                    @Override
                    public void onError(String msg) {
                        if (isViewGone()) return;

                        OldMatchUser matchUser = cardItem.getOldMatchUser();
                        // With no conversation, the match chat opens instead as a plain, permanent
                        // match from spotlight.
                        matchUser.setSupMsg(false);
                        matchUser.setForever(true);
                        matchUser.setOrigin("spotlight");
                        matchUser.setMatchTime(cardItem.getCreateAt() / 1000);
                        IntentNavigator.openChatForMatch(baseView, matchUser);
                    }
                }
        );
    }

    /**
     * Impl load，进行真正的加载，同时会屏蔽重复的LOAD_ACTION.
     * @param isLoadMore 为true会去取更多的users
     */
    private void loadCards(boolean isLoadMore) {
        logger.debug("implLoad: isLoadMore = {}", isLoadMore);

        // Set before the cards are handed over; loadMoreUsers refuses while it is true.
        isLoading = true;
        // The whole stored list is passed with 0L; isLoadMore does not change what is shown.
        view.showRecentUsers(cards, 0L);
    }

    private void openSuperMessageStore(NearbyCardUser cardItem) {
        logger.debug("implGoSupMsgStore(): cardItem = {}", cardItem);
        if (isViewGone()) return;
        // Sends the card's avatar and first name, with a reason code and the spotlight origin, to
        // the store screen.
        IntentNavigator.openSupMsgStore(
                baseView,
                cardItem.getMiniAvatar(),
                cardItem.getFirstName(),
                "INSUFFICIENT_SUPER_MSG",
                "spotlight");
    }

    @Override
    public void sendSuperMessage(NearbyCardUser cardItem, int position) {
        // Runs the full conversation and match check before anything is sent, so the outcome may
        // still be a normal message.
        setUserSelected(cardItem, true);
    }

    @Override
    public void setUserSelected(NearbyCardUser cardItem, boolean isSelect) {
        // A null card is ignored with no lookup and no button update.
        if (cardItem == null) return;
        final long uid = cardItem.getUid();
        // With isSelect false the lookup still runs, only to update the card's buttons.
        ConversationManager.getInstance().getConversationByUid(
                uid,
                new ConversationFetchCallback(cardItem, isSelect, uid));
    }

    @Override
    public void destroy() {
    }
}
