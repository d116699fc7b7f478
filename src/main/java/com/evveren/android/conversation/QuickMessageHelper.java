/*
 * Caches the signed-in user's quick messages and exchanges them with the backend. getMessages
 * answers from the in-memory list when it has entries, and otherwise submits a fetch task through
 * BaseManager's submitTask. saveMessages submits a save task carrying a snapshot of the caller's
 * list. Both network paths use Retrofit's asynchronous enqueue, replace the shared messages field
 * with the server's converted list, and pass the caller a copy through postToMainThread.
 * setCurrentUser has to run before either request, because each request reads its token from
 * currentUser.
 */
package com.evveren.android.conversation;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.QuickMessageBean;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.QuickMessagesSaveRequest;
import com.evveren.android.data.response.GetQuickMessagesResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuickMessageHelper extends BaseManager {

    private static final Logger logger = LoggerFactory.getLogger("QuickMessageHelper");

    /**
     * Read without the lock in getInstance; volatile keeps a half-built helper from being seen.
     */
    private static volatile QuickMessageHelper instance;

    private OldUser currentUser;
    /**
     * Last list the server returned from a fetch or a save. It is null until the first success, it
     * is written from the Retrofit callback, and getMessages reads it without holding a lock.
     */
    private List<QuickMessageBean> messages;

    private QuickMessageHelper() {
    }

    public static QuickMessageHelper getInstance() {
        if (instance == null) {
            synchronized (QuickMessageHelper.class) {
                if (instance == null) {
                    instance = new QuickMessageHelper();
                }
            }
        }
        return instance;
    }

    /** Login hands the signed-in user here. */
    public synchronized QuickMessageHelper setCurrentUser(OldUser user) {
        currentUser = user;
        return this;
    }

    /**
     * Fetches the quick messages from the server.
     *
     * @param listener receives the messages or the error
     */
    private void doFetchMessages(FetchListener<List<QuickMessageBean>> listener) {
        // Logs each outcome, then hands it to the caller's listener through postToMainThread
        // rather than calling it directly on the Retrofit callback thread.
        FetchListener<List<QuickMessageBean>> wrapped = new FetchListener<List<QuickMessageBean>>() {
            @Override
            public void onFetched(List<QuickMessageBean> fetchedMessages) {
                logger.debug("implGetMessageList():{}", fetchedMessages);
                postToMainThread(() -> listener.onFetched(fetchedMessages));
            }

            @Override
            public void onError(String msg) {
                logger.debug("implGetMessageList(): {}", msg);
                postToMainThread(() -> listener.onError(msg));
            }
        };
        BaseRequest request = new BaseRequest();
        // If setCurrentUser has not been called, currentUser is null and this line throws
        // NullPointerException inside the submitted task.
        request.setToken(currentUser.getToken());
        Call<HttpResponse<GetQuickMessagesResponse>> call =
                BackendApiClient.getApiService().getQuickMessages(request);
        call.enqueue(new Callback<HttpResponse<GetQuickMessagesResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetQuickMessagesResponse>> call,
                    Response<HttpResponse<GetQuickMessagesResponse>> response) {
                if (ResponseUtils.hasValidBody(response)) {
                    // The converted server list replaces the cache. The listener gets a shallow
                    // copy, so adding to or removing from that list leaves the cache unchanged.
                    messages = GetQuickMessagesResponse.convert(response.body().getData().getList());
                    wrapped.onFetched(new ArrayList<>(messages));
                } else {
                    // Passes on the server's own msg when a body arrived, and a fixed text when
                    // the body is null.
                    wrapped.onError(response.body() == null ? "null == response.body()"
                            : response.body().getMsg());
                }
            }

            @Override public void onFailure(Call<HttpResponse<GetQuickMessagesResponse>> call,
                    Throwable t) {
                wrapped.onError("onFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Sends the list as the request's sort JSON. The cache becomes what the server returns, not
     * what was sent.
     */
    private void doSaveMessages(List<QuickMessageBean> quickMessages,
            FetchListener<List<QuickMessageBean>> listener) {
        FetchListener<List<QuickMessageBean>> wrapped = new FetchListener<List<QuickMessageBean>>() {
            @Override
            public void onFetched(List<QuickMessageBean> savedMessages) {
                logger.debug("implSaveMessageList():{}", savedMessages);
                postToMainThread(() -> listener.onFetched(savedMessages));
            }

            @Override
            public void onError(String msg) {
                logger.debug("implSaveMessageList(): {}", msg);
                postToMainThread(() -> listener.onError(msg));
            }
        };
        QuickMessagesSaveRequest request = new QuickMessagesSaveRequest();
        request.setToken(currentUser.getToken());
        request.setSortJson(quickMessages);
        Call<HttpResponse<GetQuickMessagesResponse>> call =
                BackendApiClient.getApiService().saveQuickMessages(request);
        call.enqueue(new Callback<HttpResponse<GetQuickMessagesResponse>>() {
            @Override public void onResponse(Call<HttpResponse<GetQuickMessagesResponse>> call,
                    Response<HttpResponse<GetQuickMessagesResponse>> response) {
                if (ResponseUtils.hasValidBody(response)) {
                    messages = GetQuickMessagesResponse.convert(response.body().getData().getList());
                    wrapped.onFetched(new ArrayList<>(messages));
                } else {
                    // Unlike the fetch path, a rejected save reports a fixed text and drops the
                    // server's msg.
                    wrapped.onError("hasValidBody(response) = false");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetQuickMessagesResponse>> call, Throwable t) {
                wrapped.onError("onFailure:" + t.getMessage());
            }
        });
    }

    public void saveMessages(List<QuickMessageBean> quickMessages,
            FetchListener<List<QuickMessageBean>> listener) {
        // The snapshot is taken on the caller's thread, so changes the caller makes to its list
        // after this call do not reach the request.
        final List<QuickMessageBean> copy = new ArrayList<>(quickMessages);
        submitTask(() -> doSaveMessages(copy, listener));
    }

    public void getMessages(FetchListener<List<QuickMessageBean>> listener) {
        // An empty cached list counts as no cache, so if the server returns no messages, every
        // call fetches again.
        if (messages == null || messages.isEmpty()) {
            submitTask(() -> doFetchMessages(listener));
        } else {
            logger.debug("getMessageList(): {}", messages);
            // The copy is taken when the posted runnable runs, so it reflects the cache at that
            // moment.
            postToMainThread(() -> listener.onFetched(new ArrayList<>(messages)));
        }
    }
}
