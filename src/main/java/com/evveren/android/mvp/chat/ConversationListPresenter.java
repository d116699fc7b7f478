/*
 * Presents a chat screen made of three lists: conversations sorted newest first, match users
 * sorted by match time, and recent cards from a repository. Conversations are fetched in full into
 * allConversations and shown in pages of 30 through pagedConversations. While a search keyword is
 * set, the cached filtered lists are shown instead, and fetches only swap in fresh copies of rows
 * already there. EventBus events arrive only between onAppear and onDisappear, and most of them
 * call refreshView, which does nothing until onStart's user fetch has set currentUser. destroy
 * nulls the view and activity, so every async callback checks isViewDetached before it touches the
 * view.
 */
package com.evveren.android.mvp.chat;

import android.support.v4.util.LongSparseArray;
import android.app.Activity;
import android.text.TextUtils;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.ConversationMessageManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.MatchUserWorker;
import com.evveren.android.conversation.RecentListBase;
import com.evveren.android.conversation.VideoRecentListLoader;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.Conversation;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RecentCardItem;
import com.evveren.android.data.request.NewMatchReportRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.event.ConversationMessageEvent;
import com.evveren.android.event.ConversationToken;
import com.evveren.android.event.DeleteMatchMessageEvent;
import com.evveren.android.event.NewMatchConversationMessageEvent;
import com.evveren.android.event.RecoverMatchMessageEvent;
import com.evveren.android.event.UnmatchMessageEvent;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.IntentNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationListPresenter implements ChatPresenter {
    private static final Logger logger = LoggerFactory.getLogger(ConversationListPresenter.class);
    private Activity activity;
    private ChatView view;
    /**
     * Holds the whole fetched list after its entries without a latest message are removed and it
     * is sorted. It stays null until the first fetch, and loadMoreConversation and
     * applySearchFilter return early until then.
     */
    private List<CombinedConversationWrapper> allConversations;
    /**
     * Holds a prefix of allConversations that is shown when there is no keyword. It starts at up
     * to 30 entries and grows by 30 per loadMoreConversation call.
     */
    private List<CombinedConversationWrapper> pagedConversations;
    /**
     * A null or empty keyword means no search. refreshView and loadMoreConversation pick their
     * behaviour from it.
     */
    private String searchKeyword;
    /**
     * Rebuilt by applySearchFilter. In search mode updateConversationList swaps its entries for
     * fresh copies by user uid but never adds to it.
     */
    private List<CombinedConversationWrapper> filteredConversations = new ArrayList<>();
    /**
     * Kept sorted by match time, newest first. refreshView empties it before a reload, so delete
     * and recover events ignore it until the reload lands.
     */
    private List<OldMatchUser> matchUsers = new ArrayList<>();
    private List<OldMatchUser> filteredMatchUsers = new ArrayList<>();
    /**
     * Recorded by onConversationPin. A value of 0 makes checkCallFeeBalance return without
     * fetching anything.
     */
    private int privateCallFee;

    /**
     * Set by onAppear and cleared by onDisappear. onStart's user callback reads it to decide
     * whether to call onAppear again.
     */
    private boolean appeared;
    private OldUser currentUser;
    private AppConfigInformation appConfig;
    /**
     * Keeps register and unregister paired, so that repeated onAppear or onDisappear calls do not
     * register or unregister this subscriber twice.
     */
    private boolean eventBusRegistered;
    private RecentListBase repository;
    /**
     * Created once and reused, so that removeListener in onStop gets the same instance that
     * addListener received in onStart.
     */
    private RecentListBase.DataChangeListener nearbyListener;
    /**
     * True while a getRecentList request is outstanding. tryLoadPage refuses new loads while it is
     * set.
     */
    private boolean loading;

    public ConversationListPresenter(BaseActivity activity, ChatView view) {
        this.activity = activity;
        this.view = view;
        // The repository must exist before onStart, which adds a listener to it and reads it in
        // tryLoadPage.
        initRepository();
    }

    /**
     * The keyword picks the branch. With no keyword, both lists are fetched again. With a keyword,
     * the cached filtered lists are only shown again, so the search result is not recomputed here.
     */
    private void refreshView() {
        if (currentUser == null || isViewDetached()) {
            return;
        }
        if (TextUtils.isEmpty(searchKeyword)) {
            // Emptying the list before the async reload makes onDeleteEvent and onReceiveEvent
            // return early until loadMatchUsers fills it again.
            matchUsers.clear();
            loadConversations(searchKeyword);
            loadMatchUsers(false);
        } else {
            view.showConversationList(filteredConversations, currentUser);
            view.showMatchUsers(false, filteredMatchUsers, appConfig);
        }
    }

    /**
     * Asks for the total unread count. A null result leaves the badge unchanged, and errors are
     * only logged.
     */
    private void refreshUnreadCount() {
        ConversationMessageManager.getInstance().loadUnreadTotal(new FetchListener<Integer>() {
            @Override
            public void onFetched(Integer unread) {
                logger.debug("refreshConversationUnreadCount():MessageTotalUnreadCount = {}", unread);
                if (isViewDetached()) {
                    return;
                }
                if (unread != null) {
                    view.setUnreadCount(unread);
                }
            }

            @Override
            public void onError(String error) {
                logger.debug(
                        "refreshConversationUnreadCount() getConversationMessageTotalUnreadCount error: {}",
                        error);
            }
        });
    }

    /**
     * Removes every match user whose uid equals the event's uid. The index recorded is that user's
     * position before it was removed. For example, with uids [1, 2, 3] and an event for 2, index
     * becomes 1, the list becomes [1, 3], and the view gets index 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteMatchMessageEvent event) {
        logger.debug(
                "onDeleteEvent :{}, size:{}",
                event.getDeleteMatchParameter().getUid(),
                matchUsers.size());
        if (matchUsers.size() == 0 || isViewDetached()) {
            return;
        }
        long uid = event.getDeleteMatchParameter().getUid();
        Iterator<OldMatchUser> iterator = matchUsers.iterator();
        // The value stays -1 when no uid matches, and the view is then left untouched.
        int index = -1;
        while (iterator.hasNext()) {
            OldMatchUser user = iterator.next();
            if (user.getUid() == uid) {
                index = matchUsers.indexOf(user);
                iterator.remove();
            }
        }
        if (index < 0) {
            return;
        }
        view.deleteMatchUser(index, matchUsers, appConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationMessageEvent event) {
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMatchMessageEvent(NewMatchConversationMessageEvent event) {
        refreshView();
    }

    /**
     * Finds the entry equal to the event's user with indexOf, which relies on equals. It replaces
     * that entry with the event's instance and tells the view about that position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(RecoverMatchMessageEvent event) {
        logger.debug("onReceiveEvent");
        if (matchUsers.size() == 0 || isViewDetached()) {
            return;
        }
        OldMatchUser oldMatchUser = event.getRecoverMatchParameter().getOldMatchUser();
        int oldMatchIndex = matchUsers.indexOf(oldMatchUser);
        if (oldMatchIndex < 0) {
            return;
        }
        matchUsers.set(oldMatchIndex, oldMatchUser);
        view.removeMatchUser(oldMatchIndex, oldMatchUser);
    }

    @Override
    public void init() {
        // do nothing
    }

    @Override
    public void destroy() {
        // Once view and activity are null, isViewDetached is true, and every pending callback
        // returns before touching the view.
        currentUser = null;
        activity = null;
        view = null;
    }

    @Override
    public void onStart() {
        // The user fetch is asynchronous. tryLoadPage below starts at once without waiting for it,
        // because recent cards do not depend on currentUser.
        LoginManager.getInstance()
                .fetchCurrentUser(
                        new UserCallback.UserCallbackAdapter() {
                            @Override
                            public void onFetched(OldUser user) {
                                if (isViewDetached()) {
                                    return;
                                }
                                currentUser = user;
                                logger.debug("onstart is appear:{}", appeared);
                                // onStop's onDisappear clears appeared. After a stop, this call
                                // happens only if onAppear ran again in between or the view
                                // reports more conversations.
                                if (appeared || view.hasMoreConversations()) {
                                    onAppear();
                                }
                            }
                        });
        // Always a refresh rather than load-more, so it runs even when the repository reports no
        // more pages, unless a load is already in progress.
        tryLoadPage(false);
        if (nearbyListener == null) {
            // A data change in the repository triggers a fresh first page of recent cards.
            nearbyListener = () -> tryLoadPage(false);
        }
        repository.addListener(nearbyListener);
    }

    @Override
    public void onStop() {
        // Unregisters from EventBus and clears appeared. Removing the listener stops repository
        // changes from starting loads while stopped.
        onDisappear();
        repository.removeListener(nearbyListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnmatchEvent(UnmatchMessageEvent event) {
        refreshView();
        refreshUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMatchListEvent(ConversationToken event) {
        refreshView();
    }

    /**
     * The keyword is taken at call time and handed to updateConversationList. The list is
     * therefore shaped for the search state at request time, even if the keyword changes before
     * the response.
     */
    private void loadConversations(String keyword) {
        ConversationManager.getInstance()
                .getConversationList(
                        false,
                        false,
                        new FetchListener<List<CombinedConversationWrapper>>() {
                            @Override
                            public void onFetched(List<CombinedConversationWrapper> conversationUserList) {
                                logger.debug(
                                        "normal size:{}, conversation:{}",
                                        conversationUserList.size(),
                                        conversationUserList);
                                // The detach check is done inside updateConversationList instead
                                // of here.
                                updateConversationList(conversationUserList, keyword);
                            }

                            @Override
                            public void onError(String error) {
                                if (isViewDetached()) {
                                    return;
                                }
                                // On failure, the view is asked to load match users instead of
                                // showing a conversation list.
                                view.loadMatchUsers();
                            }
                        });
    }

    private void initRepository() {
        repository = VideoRecentListLoader.notifyDataChanged();
    }

    private boolean isViewDetached() {
        // True after destroy nulls the view, or when IntentNavigator reports the activity as gone,
        // including after destroy nulls it.
        return IntentNavigator.isActivityGone(activity) || view == null;
    }

    /**
     * Registers for events, then fetches the app config and the nearby options in parallel.
     */
    public void onAppear() {
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
        appeared = true;

        logger.debug("chat num onAppear");
        AppInformationWorker.getInstance()
                .getAppConfigInformation(
                        new FetchListener<AppConfigInformation>() {
                            @Override
                            public void onFetched(AppConfigInformation appConfigInformation) {
                                // Stored before the detach check, so later showMatchUsers calls
                                // can use it even if this response arrived while the view was
                                // detached.
                                appConfig = appConfigInformation;
                                if (isViewDetached()) {
                                    return;
                                }
                                refreshView();
                            }

                            @Override
                            public void onError(String error) {
                                if (isViewDetached()) {
                                    return;
                                }
                                // The error path still refreshes, so the lists load without a
                                // config; appConfig then keeps its earlier value, which may be
                                // null.
                                refreshView();
                            }
                        });

        AppInformationWorker.getInstance()
                .getAppNearbyOptionInformation(
                        new FetchListener.LoggingFetchListener<AppNearbyOptionInformation>() {
                            @Override
                            public void onFetched(
                                    AppNearbyOptionInformation appNearbyOptionInformation) {
                                // The nearby entrance is shown only when the user is known and the
                                // option carries a non-empty entrance icon.
                                if (currentUser != null && !isViewDetached()) {
                                    if (TextUtils.isEmpty(appNearbyOptionInformation.getEntranceIcon())) {
                                        return;
                                    }
                                    view.showNearbyOptions(currentUser, appNearbyOptionInformation);
                                }
                            }
                        });
    }

    public void onDisappear() {
        logger.debug("chat num onDisappear");
        appeared = false;
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
    }

    /**
     * Picks one view action from the conversation's flags. While the VoiceMinManager service is
     * active, it only turns search mode off. Otherwise a match-plus conversation goes to
     * deleteConversation, one with a pending match-plus request is opened, and any other one is
     * blocked.
     */
    public void onConversationClick(CombinedConversationWrapper conversationUser) {
        if (conversationUser == null
                || conversationUser.getConversation() == null
                || isViewDetached()) {
            return;
        }
        if (VoiceMinManager.getInstance().isServiceActive()) {
            view.setSearchMode(false);
            return;
        }
        Conversation conversation = conversationUser.getConversation();
        if (conversation.isMatchPlus()) {
            view.deleteConversation(conversationUser);
        } else {
            if (conversation.hasRequestMatchPlusRequest()) {
                view.openConversation(conversationUser);
            } else {
                view.blockConversation(conversationUser);
            }
        }
    }

    /**
     * Appends the next batch of 30 from allConversations to the visible page. With 75
     * conversations and 30 shown, one call shows 30 to 60 and the next shows 60 to 75, where end
     * is clamped to the size. A third call then returns because 75 <= 75. Nothing happens while a
     * keyword is set.
     */
    public void loadMoreConversation(boolean isNotified) {
        logger.debug("loadMoreConversation start:{}");
        if (allConversations == null || pagedConversations == null) {
            return;
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            return;
        }
        // Nothing is left to page in once the visible page already covers the full list.
        if (allConversations.size() <= pagedConversations.size()) {
            return;
        }
        if (isViewDetached()) {
            return;
        }
        logger.debug(
                "loadMoreConversation old:{}, before:{}",
                allConversations.size(),
                pagedConversations.size());
        List<CombinedConversationWrapper> loaded = new ArrayList<>();
        int start = pagedConversations.size();
        int batchSize = 30;
        int end = start + batchSize;
        if (allConversations.size() <= end) {
            end = allConversations.size();
        }
        // subList is copied into loaded before appending, so pagedConversations does not share a
        // view backed by allConversations.
        loaded.addAll(allConversations.subList(start, end));
        pagedConversations.addAll(loaded);
        view.showConversationList(pagedConversations, currentUser);
        logger.debug(
                "loadMoreConversation old:{}, after:{}",
                allConversations.size(),
                pagedConversations.size());
        // The unread total is fetched again after each page is added.
        refreshUnreadCount();
    }

    /**
     * Asks the view to load more and records the conversation user's private call fee, which
     * checkCallFeeBalance compares against later.
     */
    @Override
    public void onConversationPin(CombinedConversationWrapper user) {
        if (isViewDetached() || user == null) {
            return;
        }
        view.loadMoreConversations();
        privateCallFee = user.getConversation().getUser().getPrivateCallFee();
    }

    /**
     * Requests match-plus for the conversation. On success it reloads the list and sends a
     * match-plus request whose text is a single space. Errors are ignored.
     */
    @Override
    public void onConversationDelete(CombinedConversationWrapper unmatchedConversationUser) {
        if (unmatchedConversationUser == null
                || unmatchedConversationUser.getConversation() == null
                || currentUser == null) {
            return;
        }

        ConversationManager.getInstance()
                .requestMatchPlus(
                        currentUser,
                        unmatchedConversationUser,
                        new FetchListener<CombinedConversationWrapper>() {
                            @Override
                            public void onFetched(CombinedConversationWrapper conversationUser) {
                                // The current keyword decides whether the reload fills the paged
                                // list or only refreshes the filtered list.
                                loadConversations(searchKeyword);
                                ConversationMessageManager.sendMatchPlusRequest(
                                        conversationUser, " ", new FinishListener.LoggingFinishListener());
                            }

                            @Override
                            public void onError(String error) {
                                // do nothing
                            }
                        });
    }

    /**
     * The row's Delete: her messages are cleaned, and the reloaded list leaves the conversation out,
     * as it drops every conversation without a latest message.
     */
    public void deleteConversation(CombinedConversationWrapper conversationUser) {
        ConversationManager.getInstance()
                .cleanConversationMessages(
                        conversationUser,
                        new FinishListener.LoggingFinishListener<Boolean>() {
                            @Override
                            public void onFinished(Boolean result) {
                                // A search reload keeps absent entries, so the row leaves it here.
                                filteredConversations.remove(conversationUser);
                                loadConversations(searchKeyword);
                            }
                        });
    }

    /**
     * Sends a report for the conversation's user with the current user's token, the target uid and
     * supMessage as the reason. Without a current user or conversation, it only refreshes the
     * view. Otherwise the search is cleared first.
     */
    @Override
    public void onConversationUpdated(
            CombinedConversationWrapper conversationUser, String supMessage) {
        if (isViewDetached()) {
            return;
        }
        if (currentUser == null || conversationUser == null) {
            view.refreshData();
            return;
        }
        view.clearSearch();

        long targetUid = conversationUser.getConversation().getUser().getUid();
        NewMatchReportRequest newMatchReportRequest = new NewMatchReportRequest();
        newMatchReportRequest.setToken(currentUser.getToken());
        newMatchReportRequest.setTargetUid(targetUid);
        newMatchReportRequest.setReason(supMessage);
        Call<HttpResponse<BaseResponse>> call =
                BackendApiClient.getApiService().conversationReport(newMatchReportRequest);
        call.enqueue(
                new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                        if (isViewDetached()) {
                            return;
                        }
                        // Success and failure both end in refreshData. The response body is not
                        // inspected.
                        view.refreshData();
                    }

                    @Override
                    public void onResponse(
                            Call<HttpResponse<BaseResponse>> call,
                            Response<HttpResponse<BaseResponse>> response) {
                        if (isViewDetached()) {
                            return;
                        }
                        view.refreshData();
                    }
                });
    }

    @Override
    public void onConversationRead(CombinedConversationWrapper user) {
        if (user == null || user.getConversation() == null) {
            return;
        }
        if (isViewDetached()) {
            return;
        }
        view.deleteConversation(user);
    }

    /**
     * Requests voice-plus for the conversation. On success it sends a match-plus text request with
     * a single space and reloads the list. Both happen before the detach check, so they run even
     * if the view is gone.
     */
    @Override
    public void onConversationReport(CombinedConversationWrapper user) {
        if (user == null || user.getConversation() == null || currentUser == null) {
            return;
        }
        ConversationManager.getInstance()
                .requestVoicePlus(
                        currentUser,
                        user,
                        new FetchListener<CombinedConversationWrapper>() {
                            @Override
                            public void onFetched(CombinedConversationWrapper newMatchConversation) {
                                ConversationMessageManager.sendMatchPlusTextRequest(
                                        newMatchConversation, " ", new FinishListener.LoggingFinishListener<>());
                                loadConversations(searchKeyword);
                                if (isViewDetached()) {
                                    return;
                                }
                                // Only a new conversation that does not support voice is marked as
                                // read.
                                if (!newMatchConversation.isSupportVoice()) {
                                    view.markConversationRead(newMatchConversation);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                // do nothing
                            }
                        });
    }

    /**
     * The voice counterpart of onConversationClick. Conversations for which isHollaTeam() is true
     * get no action. While the VoiceMinManager service is active, search mode is turned on
     * instead. Otherwise the voice-plus flag leads to mute, a pending voice-plus request leads to
     * update, and anything else leads to pin.
     */
    public void onVoiceConversationClick(CombinedConversationWrapper user) {
        if (user == null || user.getConversation() == null || isViewDetached()) {
            return;
        }
        if (user.isHollaTeam()) {
            return;
        }
        if (VoiceMinManager.getInstance().isServiceActive()) {
            view.setSearchMode(true);
            return;
        }
        Conversation conversation = user.getConversation();
        if (conversation.getIsVoicePlus()) {
            view.muteConversation(user);
        } else {
            if (conversation.hasRequestVoicePlusRequest()) {
                view.updateConversation(user);
            } else {
                view.pinConversation(user);
            }
        }
    }

    /**
     * Returns whether a request was started. A refresh is refused only while loading. A load-more
     * is also refused when the repository reports no more pages.
     */
    public boolean tryLoadPage(boolean isLoadMore) {
        if (loading || (isLoadMore && !repository.hasMore())) {
            logger.debug(
                    "tryLoad deny : isLoadMore = {}; mIsLoading = {} ; hasMore = {}",
                    isLoadMore,
                    loading,
                    repository.hasMore());
            return false;
        }
        fetchRecentCards(isLoadMore);
        return true;
    }

    private void fetchRecentCards(boolean isLoadMore) {
        logger.debug("implLoad: isLoadMore = {}", isLoadMore);
        // Set before the request and cleared in both callbacks before the detach check, so a
        // detached view cannot leave loading stuck at true and block later tryLoadPage calls.
        loading = true;
        repository.getRecentList(
                isLoadMore,
                new FetchListener<List<RecentCardItem>>() {
                    @Override
                    public void onFetched(List<RecentCardItem> items) {
                        loading = false;
                        if (isViewDetached()) {
                            return;
                        }
                        // Items are copied into a new list before being handed to the view.
                        List<RecentCardItem> data = new ArrayList<>(items);
                        if (isLoadMore) {
                            // Load-more hands only the new items to showRecentCards. A refresh
                            // hands them to showRecentCardsSince together with the repository's
                            // current cursor.
                            view.showRecentCards(data);
                        } else {
                            view.showRecentCardsSince(data, repository.getCursor());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        loading = false;
                        logger.error("getVideoRecentList: error = {}", error);
                    }
                });
    }

    /**
     * A fee of 0 returns without fetching. Otherwise the current user is fetched again, and
     * conversations are loaded only when the user's money covers the fee. For example, a fee of 50
     * passes with money 50 and does nothing with money 49.
     */
    public void checkCallFeeBalance() {
        if (privateCallFee == 0) {
            return;
        }
        LoginManager.getInstance()
                .fetchCurrentUser(
                        new UserCallback.UserCallbackAdapter() {
                            @Override
                            public void onFetched(OldUser user) {
                                if (isViewDetached()) {
                                    return;
                                }
                                // The comparison uses the fetched user's money against the
                                // recorded fee.
                                if (user.getMoney() >= privateCallFee) {
                                    view.loadConversations();
                                }
                            }
                        });
    }

    public void showConversationDetail(CombinedConversationWrapper conversationUser) {
        if (isViewDetached()) {
            return;
        }
        // Forwards the conversation to the view's reportConversation after the detach check.
        view.reportConversation(conversationUser);
    }

    /**
     * Drops entries without a latest message, maps the rest by their user's uid and sorts newest
     * first. It then replaces allConversations and fills either the paged list or the filtered
     * list, depending on the keyword.
     */
    private void updateConversationList(
            List<CombinedConversationWrapper> fetchedData, String keyword) {
        if (isViewDetached()) {
            return;
        }
        LongSparseArray<CombinedConversationWrapper> dataMap = new LongSparseArray<>();

        Iterator<CombinedConversationWrapper> iterator = fetchedData.iterator();
        while (iterator.hasNext()) {
            CombinedConversationWrapper conversationUser = iterator.next();
            if (conversationUser.getLatestMessage() == null) {
                // The removal goes through the iterator, so it edits the caller's list in place
                // without a ConcurrentModificationException.
                iterator.remove();
            } else if (conversationUser.getConversation() != null
                    && conversationUser.getConversation().getUser() != null) {
                // Entries lacking a conversation or a user stay in the list but are left out of
                // the uid map, so they can never replace a filtered entry.
                dataMap.put(conversationUser.getConversation().getUser().getUid(), conversationUser);
            }
        }
        // sort as last updated order
        Collections.sort(
                fetchedData,
                new Comparator<CombinedConversationWrapper>() {
                    @Override
                    public int compare(
                            CombinedConversationWrapper c1, CombinedConversationWrapper c2) {
                        if (c1.getLatestMessage() == null || c2.getLatestMessage() == null) {
                            return 0;
                        }
                        // The arguments are swapped in Long.compare, so a larger createAt sorts
                        // first and the newest message comes on top.
                        return Long.compare(
                                c2.getLatestMessage().getCreateAt(), c1.getLatestMessage().getCreateAt());
                    }
                });
        // Counts how many conversations were added since the previous fetch. For example, 40
        // before and 43 now gives 3. A shrinking or first fetch gives 0.
        int increment = 0;
        if (allConversations != null && fetchedData.size() > allConversations.size()) {
            increment = fetchedData.size() - allConversations.size();
        }
        allConversations = new ArrayList<>();
        allConversations.addAll(fetchedData);
        if (TextUtils.isEmpty(keyword)) {
            // The first fill shows at most 30 entries, or every entry when 30 or fewer were
            // fetched.
            if (pagedConversations == null) {
                pagedConversations = new ArrayList<>();
                int limit = 30;
                int size = limit;
                if (fetchedData.size() <= limit) {
                    size = fetchedData.size();
                }
                pagedConversations.addAll(fetchedData.subList(0, size));
            } else {
                // The page grows by the increment so that visible rows stay visible when new ones
                // sort to the top. For example, with 30 shown, 40 before and 43 fetched, the page
                // shows 33. With 30 shown, 50 before and 48 fetched, it stays at 30. When the
                // fetch is no larger than the page, the page becomes the whole fetch. Because the
                // page never exceeds the previous full list, the page size plus the increment
                // stays within fetchedData.
                int nextPageSize = fetchedData.size();
                if (fetchedData.size() > pagedConversations.size()) {
                    nextPageSize = pagedConversations.size() + increment;
                }
                pagedConversations.clear();
                pagedConversations.addAll(fetchedData.subList(0, nextPageSize));
            }
            view.showConversationList(pagedConversations, currentUser);
        } else {
            // Each filtered entry is swapped for the freshly fetched conversation with the same
            // uid. set does not change the size, so the enhanced for loop can continue. The filter
            // is not run again, so a newly arrived matching conversation appears only after
            // applySearchFilter runs again.
            for (CombinedConversationWrapper fu : filteredConversations) {
                if (fu.getConversation() == null
                        || fu.getConversation().getUser() == null) {
                    continue;
                }
                CombinedConversationWrapper tmp =
                        dataMap.get(fu.getConversation().getUser().getUid());
                if (tmp != null) {
                    int i = filteredConversations.indexOf(fu);
                    filteredConversations.set(i, tmp);
                }
            }
            view.showConversationList(filteredConversations, currentUser);
        }
        refreshUnreadCount();
    }

    /**
     * A refresh replaces the list and a load-more appends to it. Either way the combined list is
     * sorted by match time, newest first, before being shown.
     */
    public void loadMatchUsers(boolean isLoadMore) {
        MatchUserWorker.getInstance()
                .getMatchHistoryList(
                        isLoadMore,
                        new FetchListener<List<OldMatchUser>>() {
                            @Override
                            public void onFetched(List<OldMatchUser> matchUserList) {
                                if (isViewDetached()) {
                                    return;
                                }
                                if (!isLoadMore) {
                                    matchUsers.clear();
                                }
                                matchUsers.addAll(matchUserList);
                                // sort as match time descending
                                Collections.sort(
                                        matchUsers,
                                        new Comparator<OldMatchUser>() {
                                            @Override
                                            public int compare(OldMatchUser o1, OldMatchUser o2) {
                                                return Long.compare(o2.getMatchTime(), o1.getMatchTime());
                                            }
                                        });
                                view.showMatchUsers(isLoadMore, matchUsers, appConfig);
                            }

                            @Override
                            public void onError(String error) {
                                if (isViewDetached()) {
                                    return;
                                }
                                if (!isLoadMore) {
                                    // A failed refresh shows an empty list. A failed load-more
                                    // leaves what is already shown.
                                    view.showMatchUsers(isLoadMore, new ArrayList<OldMatchUser>(), appConfig);
                                }
                            }
                        });
    }

    /**
     * Marks the user as clicked and stores it before the detach check, so the flag is saved even
     * when nothing is shown. An existing conversation with that uid is reported to the view.
     */
    public void onMatchClick(final OldMatchUser user) {
        user.setClickMatch(true);
        MatchUserWorker.getInstance()
                .setMatchUser(user, new FinishListener.LoggingFinishListener());
        if (isViewDetached()) {
            return;
        }
        ConversationManager.getInstance()
                .getConversationByUid(
                        user.getUid(),
                        new FetchListener<CombinedConversationWrapper>() {
                            @Override
                            public void onFetched(CombinedConversationWrapper conversationUser) {
                                if (isViewDetached()) {
                                    return;
                                }
                                logger.debug("matchClick has conv:{}", conversationUser);
                                view.reportConversation(conversationUser);
                            }

                            @Override
                            public void onError(String error) {
                                // Without a conversation, the stored match user is opened with
                                // supMsg false. If it cannot be fetched either, the clicked user
                                // is opened with supMsg true.
                                MatchUserWorker.getInstance()
                                        .getMatchUser(
                                                user.getUid(),
                                                new FetchListener<OldMatchUser>() {
                                                    @Override
                                                    public void onFetched(OldMatchUser matchUser) {
                                                        if (isViewDetached()) {
                                                            return;
                                                        }
                                                        matchUser.setSupMsg(false);
                                                        logger.debug("matchClick has match:{}", matchUser);
                                                        view.openMatchUser(matchUser);
                                                    }

                                                    @Override
                                                    public void onError(String error) {
                                                        if (isViewDetached()) {
                                                            return;
                                                        }
                                                        user.setSupMsg(true);
                                                        logger.debug("matchClick has recent:{}", user);
                                                        view.openMatchUser(user);
                                                    }
                                                });
                            }
                        });
    }

    /**
     * Rebuilds both filtered lists from the cached full lists with a case-insensitive substring
     * match. Conversations are matched on the relation user's first name, and greeting
     * conversations are skipped. Match users are matched on their available name. For example, the
     * keyword "AN" matches any name containing "an" in any case. An empty keyword copies each list
     * whole. The keyword must not be null, because its length is read.
     */
    public void applySearchFilter(String keyword) {
        if (allConversations == null) {
            return;
        }
        filteredConversations.clear();
        filteredMatchUsers.clear();
        searchKeyword = keyword;
        if (keyword.length() > 0 && allConversations.size() > 0) {
            for (CombinedConversationWrapper cu : allConversations) {
                if (cu != null
                        && cu.getConversation() != null
                        && !cu.getConversation().isGreetingConversation()
                        && !TextUtils.isEmpty(cu.getRelationUser().getFirstName())
                        && cu.getRelationUser().getFirstName().toLowerCase().contains(keyword.toLowerCase())) {
                    filteredConversations.add(cu);
                }
            }
        } else {
            filteredConversations.addAll(allConversations);
        }
        if (keyword.length() > 0 && matchUsers.size() > 0) {
            for (OldMatchUser mu : matchUsers) {
                if (mu != null
                        && !TextUtils.isEmpty(mu.getAvailableName())
                        && mu.getAvailableName().toLowerCase().contains(keyword.toLowerCase())) {
                    filteredMatchUsers.add(mu);
                }
            }
        } else {
            filteredMatchUsers.addAll(matchUsers);
        }
        // Both lists and searchKeyword are updated before this check, so the search state stays
        // current even when the view is gone.
        if (isViewDetached()) {
            return;
        }
        view.showConversationList(filteredConversations, currentUser);
        view.showMatchUsers(false, filteredMatchUsers, appConfig);
    }
}
