/*
 * Loads greeting conversations for the view and sends user reports. onStart fetches the current
 * user, whose token the reports need, and loads the conversations. Conversations without a latest
 * message are dropped and the rest are sorted newest first. Each callback checks isDetached, which
 * turns true once destroy clears the activity and view, so answers that arrive after the screen
 * closed are ignored.
 */
package com.evveren.android.mvp.greeting;

import android.app.Activity;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.NewMatchReportRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.IntentNavigator;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GreetingPresenterImpl implements GreetingPresenter {
    private Activity activity;
    private GreetingView view;
    /**
     * Filled asynchronously in onStart; until it arrives, reportUser sends nothing and only shows
     * the result.
     */
    private OldUser currentUser;

    public GreetingPresenterImpl(Activity activity, GreetingView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Detached when IntentNavigator finds the activity gone or destroy has cleared the view.
     */
    private boolean isDetached() {
        return IntentNavigator.isActivityGone(activity) || (view == null);
    }

    @Override
    public void init() {}

    @Override
    public void onStart() {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
        loadConversations(false);
    }

    /**
     * The list is pruned and sorted in place before it goes to the view.
     */
    public void loadConversations(boolean loadMore) {
        ConversationManager.getInstance().getGreetingConversationList(false, new FetchListener<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> combinedConversationWrappers) {
                if (isDetached()) {
                    return;
                }
                Iterator<CombinedConversationWrapper> itr = combinedConversationWrappers.iterator();
                while (itr.hasNext()) {
                    // Entries without a latest message are removed first, because the comparator
                    // reads it from every entry.
                    if (itr.next().getLatestMessage() == null) {
                        itr.remove();
                    }
                }
                Collections.sort(combinedConversationWrappers, new Comparator<CombinedConversationWrapper>() {

                    @Override
                    public int compare(CombinedConversationWrapper lhs, CombinedConversationWrapper rhs) {
                        // A larger createAt comes first: comparing createAt 200 with 100 returns
                        // -1, so the 200 entry sorts ahead.
                        return lhs.getLatestMessage().getCreateAt() < rhs.getLatestMessage().getCreateAt() ? 1
                                : (lhs.getLatestMessage().getCreateAt() > rhs.getLatestMessage().getCreateAt() ? -1 : 0);
                    }
                });
                view.showConversations(combinedConversationWrappers);
            }

            @Override
            public void onError(String msg) {
                if (isDetached()) {
                    return;
                }
                // On error only the loading dialog is closed; the list shown stays as it was.
                view.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onStop() {

    }

    @Override
    public void destroy() {
        // Clearing activity and view makes isDetached true for every later callback.
        currentUser = null;
        this.activity = null;
        this.view = null;
    }

    @Override
    public void reportUser(CombinedConversationWrapper conversationWrapper, String reason) {
        if (isDetached()) {
            return;
        }
        // Without a user or a conversation, the result is shown at once and no request is sent.
        // Otherwise the target uid, the reason and the user's token are sent, and both a response
        // and a failure end in showReportResult, so the view gets the same call either way.
        if (currentUser != null && conversationWrapper != null) {
            view.showReportLoading();
            long reportedUserdId = conversationWrapper.getConversation().getUser().getUid();
            NewMatchReportRequest reportRequest = new NewMatchReportRequest();
            reportRequest.setToken(currentUser.getToken());
            reportRequest.setTargetUid(reportedUserdId);
            reportRequest.setReason(reason);

            BackendApiClient.getApiService().conversationReport(reportRequest)
                    .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                        @Override
                        public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                            if (isDetached()) {
                                return;
                            }
                            view.showReportResult();
                        }

                        @Override
                        public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                            if (isDetached()) {
                                return;
                            }
                            view.showReportResult();
                        }
                    });
        } else {
            view.showReportResult();
        }
    }
}
