/*
 * Loads conversation lists from the backend page by page, issuing the next request itself until
 * the server reports no further page, and delivers everything in one onLoaded. Three variants hit
 * different endpoints: complete, greeting and normal. Each variant accumulates into its own field
 * across the chained calls. A null or empty cursor starts a new list, and any other cursor appends
 * to the one already held. The interface methods get, the setters, getConversationUser and refresh
 * are empty.
 */
package com.evveren.android.data.source.remote;

import android.text.TextUtils;

import com.evveren.android.data.Conversation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.request.GetGreetingListRequest;
import com.evveren.android.data.response.ConversationResponse;
import com.evveren.android.data.response.GetGreetingListResponse;
import com.evveren.android.data.response.GetNormalListResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.ConversationDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationRemoteDataSource implements ConversationDataSource {

    private static final Logger logger = LoggerFactory.getLogger(ConversationRemoteDataSource.class);
    /**
     * Accumulator for getConversationList, shared across the chained page requests and replaced
     * whenever a call starts with an empty cursor.
     */
    private List<ConversationResponse> currentList;

    private List<ConversationResponse> greetingList;

    private List<ConversationResponse> normalList;


    @Override
    public void get(OldUser currentUser, int conversationId, GetDataSourceCallback<Conversation> callback) {

    }

    @Override
    public void setConversation(OldUser currentUser, Conversation conversation, SetDataSourceCallback<Conversation> callback) {

    }

    @Override
    public void setConversationList(OldUser currentUser, List<Conversation> list, SetDataSourceCallback<List<Conversation>> callback) {

    }

    @Override
    public void getConversationUser(OldUser currentUser, int userId, GetDataSourceCallback<RelationUser> callback) {

    }

    @Override
    public void refresh() {

    }

    /**
     * Example: a call with a null cursor creates a new list; page one brings 10 items with hasNext
     * and cursor c2, so the method calls itself with c2; page two adds 5 items without hasNext, so
     * onLoaded gets the last page's object whose conversations list holds all 15. A failure on any
     * page reports onDataNotAvailable, and the pages already fetched are not delivered.
     */
    public void getConversationList(final OldUser currentUser, final String cursor, final GetDataSourceCallback<GetNormalListResponse> callback) {
        GetGreetingListRequest request = new GetGreetingListRequest();
        request.setToken(currentUser.getToken());
        if (!TextUtils.isEmpty(cursor)) {
            request.setPageCursor(cursor);
        }

        BackendApiClient.getApiService().getCompleteList(request).enqueue(new Callback<HttpResponse<GetNormalListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetNormalListResponse>> call, Response<HttpResponse<GetNormalListResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {

                    GetNormalListResponse data = response.body().getData();
                    // A non-empty cursor appends to the list created earlier in the same chain, so
                    // this method must first be called with a null or empty cursor.
                    if (TextUtils.isEmpty(cursor)) {
                        currentList = new ArrayList<>();
                    }
                    currentList.addAll(data.getConversationResponseList());
                    // The response object is made to point at the shared list itself, not a copy;
                    // a later call with an empty cursor assigns a new list to the field and leaves
                    // the delivered one intact.
                    data.setConversations(currentList);

                    if (data.isHasNext()) {
                        // Each further page is a new asynchronous request, so the recursion does
                        // not grow the call stack.
                        getConversationList(currentUser, data.getPageCursor(), callback);
                    } else {
                        //拿到全部队列了，然后通知外部
                        callback.onLoaded(data);
                    }

                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetNormalListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });

    }

    /**
     * 传""cursor会重新初始化列表
     */
    public void getGreetingConversationList(final OldUser currentUser, final String cursor, final GetDataSourceCallback<GetGreetingListResponse> callback) {
        // Same paging pattern as getConversationList, but against the greeting endpoint and
        // accumulating into greetingList.
        GetGreetingListRequest request = new GetGreetingListRequest();
        request.setToken(currentUser.getToken());
        if (!TextUtils.isEmpty(cursor)) {
            request.setPageCursor(cursor);
        }

        BackendApiClient.getApiService().getGreetingList(request).enqueue(new Callback<HttpResponse<GetGreetingListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetGreetingListResponse>> call, Response<HttpResponse<GetGreetingListResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {

                    GetGreetingListResponse data = response.body().getData();
                    if (TextUtils.isEmpty(cursor)) {
                        greetingList = new ArrayList<>();
                    }
                    // Every page is appended in arrival order, and no duplicates are removed
                    // across pages.
                    greetingList.addAll(data.getConversationResponseList());
                    data.setConversations(greetingList);

                    if (data.isHasNext()) {
                        getGreetingConversationList(currentUser, data.getPageCursor(), callback);
                    } else {
                        //拿到全部队列了，然后通知外部
                        callback.onLoaded(data);
                    }

                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetGreetingListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * 传""cursor会重新初始化列表
     */
    public void getNormalConversationList(final OldUser currentUser, final String cursor, final GetDataSourceCallback<GetNormalListResponse> callback) {
        // The normal list reuses the greeting request type and accumulates into normalList, so it
        // never mixes with the other two lists.
        GetGreetingListRequest request = new GetGreetingListRequest();
        request.setToken(currentUser.getToken());
        if (!TextUtils.isEmpty(cursor)) {
            request.setPageCursor(cursor);
        }

        BackendApiClient.getApiService().getNormalList(request).enqueue(new Callback<HttpResponse<GetNormalListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetNormalListResponse>> call, Response<HttpResponse<GetNormalListResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {

                    GetNormalListResponse data = response.body().getData();
                    if (TextUtils.isEmpty(cursor)) {
                        normalList = new ArrayList<>();
                    }
                    // Appends to normalList, which a call with an empty cursor must have created
                    // earlier in the chain.
                    normalList.addAll(data.getConversationResponseList());
                    data.setConversations(normalList);

                    if (data.isHasNext()) {
                        getNormalConversationList(currentUser, data.getPageCursor(), callback);
                    } else {
                        //拿到全部队列了，然后通知外部
                        callback.onLoaded(data);
                    }

                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetNormalListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });

    }
}
