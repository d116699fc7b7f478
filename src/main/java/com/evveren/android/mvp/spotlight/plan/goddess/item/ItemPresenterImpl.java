/*
 * Supplies ItemFragment with the viewer's super-message count and whether the shown user is
 * matched with the viewer. onStart fetches both asynchronously: the count comes from the current
 * user, and the match state comes through a chain of conversation, match record and app config
 * lookups. Each result goes through view, which destroy nulls, so callbacks that arrive later are
 * dropped.
 */
package com.evveren.android.mvp.spotlight.plan.goddess.item;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.GoddessUser;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.MatchUserWorker;
import com.evveren.android.conversation.LoginManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemPresenterImpl implements ItemPresenter {

    private static final Logger logger = LoggerFactory.getLogger("ItemPresenter");

    private ItemView view;
    /**
     * Cached from the current-user fetches in the constructor and in refreshCoinCount.
     */
    private OldUser oldUser;
    /**
     * Boxed so it can stay null until the first match lookup finishes.
     */
    private Boolean matched;
    private GoddessUser user;
    private CombinedConversationWrapper conversation;

    ItemPresenterImpl(ItemView view, GoddessUser user) {
        this.view = view;
        this.user = user;
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser u) {
                oldUser = u;
            }
        });
    }

    private boolean isViewDetached() {
        return view == null;
    }

    @Override
    public void onStart() {
        refreshCoinCount();
        // Both fetches start together and complete independently, in any order.
        loadMatchState();
    }

    @Override
    public void destroy() {
        this.view = null;
    }

    private void refreshCoinCount() {
        logger.debug("refreshCoinCount()");
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                oldUser = user;
                // oldUser is stored before this check, so the cache updates even when the view is
                // gone.
                if (isViewDetached()) {
                    return;
                }
                view.onCoinCountRefresh(user.getSuperMessage());
            }
        });
    }

    private void loadMatchState() {
        if (user == null) {
            return;
        }
        // Copied into a final local so the nested callbacks can share it with each request.
        final long uid = user.getUid();
        ConversationManager.getInstance().getConversationByUid(uid, new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                // An existing conversation counts as a match without checking any expiry.
                setMatched(true);
                conversation = wrapper;
            }

            @Override
            public void onError(String message) {
                if (isViewDetached()) {
                    return;
                }
                // No conversation yet: fall back to the match record and its validity period
                MatchUserWorker.getInstance().getMatchUser(uid, new FetchListener<OldMatchUser>() {
                    @Override
                    public void onFetched(OldMatchUser matchUser) {
                        if (isViewDetached()) {
                            return;
                        }
                        AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
                            @Override
                            public void onFetched(AppConfigInformation information) {
                                // The config gives the validity window in seconds as a string. An
                                // expired match disables the message button, and an unexpired one
                                // enables it.
                                if (matchUser.isMatchOutData(Long.parseLong(information.getMatchValidSeconds()))) {
                                    setMatched(false);
                                } else {
                                    setMatched(true);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                // Failing to load the config, or the match record below, is
                                // treated as not matched.
                                setMatched(false);
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        setMatched(false);
                    }
                });
            }
        });
    }

    /**
     * Records the result even when detached, then pushes it to the view only if one is still
     * attached.
     */
    private void setMatched(boolean matched) {
        this.matched = matched;
        if (isViewDetached()) {
            return;
        }
        view.setBtnMsgEnabled(this.matched);
    }

    @Override
    public void init() {
    }

    @Override
    public void onStop() {
    }
}
