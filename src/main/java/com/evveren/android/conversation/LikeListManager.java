/*
 * Keeps one process-wide cache of like entries for the current user, filled page by page from the
 * backend and handed to listeners as fresh list copies. loadLikeList either serves the cache,
 * stops early, or asks requestLikeListPage for a page. requestLikeListPage stores nextPageToken
 * and total from each response, and the next loadLikeList call uses them to decide whether more
 * pages exist. A first load replaces the cache once it succeeds, a load-more adds to it, and
 * removeLike trims it locally without a request.
 */
package com.evveren.android.conversation;

import android.text.TextUtils;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetLikeListRequest;
import com.evveren.android.data.response.GetLikeListResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.mvp.wholikeme.LikeBean;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResponseUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeListManager {

    private static final Logger LOG = LoggerFactory.getLogger(LikeListManager.class);

    private static LikeListManager instance;
    private static final Object LOCK = new Object();

    /**
     * A HashSet, so entries from different pages merge by LikeBean equality. Iteration order, and
     * so the order listeners see, is not the server's order.
     */
    private final Set<LikeBean> likedUsers = new HashSet<>();

    /**
     * Stays -1 until the first successful page, then holds the server's total as lowered by
     * removeLike.
     */
    private int total = -1;

    /**
     * Token for the next page from the last response. When it is null or empty, load-more does
     * nothing.
     */
    private String nextPageToken;
    /**
     * Token of the page request in flight, reset to null when that request ends either way. It is
     * used to drop a repeated load-more for the same page.
     */
    private String pendingPageToken;
    private OldUser user;

    public static LikeListManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new LikeListManager();
                }
            }
        }
        return instance;
    }

    public boolean isListComplete() {
        // Example: after a first page of 20 entries with total 50, this returns false, and before
        // any page has loaded it returns true.
        return likedUsers.isEmpty() || total < 0;
    }

    public int getTotal() {
        return total;
    }

    /**
     * With no user yet, the current user is fetched first and the method re-enters with the same
     * arguments. A failed request is logged and passed to the listener's onError.
     */
    public void loadLikeList(boolean loadMore, FetchListener<List<LikeBean>> listener) {
        if (user == null) {
            LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                @Override
                public void onFetched(OldUser user) {
                    LikeListManager.this.user = user;
                    LikeListManager.this.loadLikeList(loadMore, listener);
                }
            });
            return;
        }
        final List<LikeBean> data = new ArrayList<>();
        // Once any page has loaded, a call that isn't load-more is answered from the cache at once
        // with no request. The first page is therefore not refetched while total is known.
        if (!loadMore && total >= 0) {
            data.addAll(likedUsers);
            listener.onFetched(data);
            return;
        }
        // Example: with 50 entries cached and total 50, a load-more returns here. Neither this
        // early return nor the next one calls the listener.
        if (loadMore && likedUsers.size() == total) {
            return;
        }
        if (loadMore && TextUtils.isEmpty(nextPageToken)) {
            return;
        }
        // An empty token asks for the first page, and requestLikeListPage then leaves the page
        // field unset.
        final String pageToken = loadMore ? nextPageToken : "";
        requestLikeListPage(user, pageToken, new FetchListener<List<LikeBean>>() {
            @Override
            public void onFetched(List<LikeBean> likeBeans) {
                LOG.debug("getRemoteLikeList onFetched :isLoadMore = {};data ={}", loadMore, likeBeans);
                // The analytics event fires whenever the cache already held entries and this page
                // brought any, including a first-page reload.
                if (likedUsers.size() > 0 && likeBeans != null && likeBeans.size() > 0) {
                    FacebookAnalytics.getInstance().trackEvent("LIKE_LIST_FETCH_MORE");
                }
                // Only a first-page result clears the cache, and only after it arrives, so a
                // failed request leaves the cached entries as they were.
                if (!loadMore) {
                    likedUsers.clear();
                }
                likedUsers.addAll(likeBeans);
                // The listener gets a new list holding the whole cache, not just this page.
                data.addAll(likedUsers);
                listener.onFetched(data);
            }

            @Override
            public void onError(String errorMessage) {
                LOG.warn("onDataNotAvailable");
                listener.onError(errorMessage);
            }
        });
    }

    private void requestLikeListPage(OldUser user, String page, final FetchListener<List<LikeBean>> listener) {
        // A load-more for the page already in flight is dropped without calling the listener.
        // Empty tokens are never matched here, so two first-page requests can run at once.
        if (!TextUtils.isEmpty(page) && page.equals(pendingPageToken)) {
            LOG.debug("getRemoteLikeList: stop while loading");
            return;
        }
        pendingPageToken = page;
        GetLikeListRequest request = new GetLikeListRequest();
        request.setToken(user.getToken());
        if (!TextUtils.isEmpty(page)) {
            request.setPageToken(page);
        }
        // Asks for 20 entries per page.
        request.setLimit(20);
        BackendApiClient.getApiService().getLikeList(request).enqueue(new Callback<HttpResponse<GetLikeListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetLikeListResponse>> call, Response<HttpResponse<GetLikeListResponse>> response) {
                // Cleared before the success check, so a failed page can be asked for again with
                // the same token.
                pendingPageToken = null;
                if (ResponseUtils.isSuccess(response)) {
                    LOG.debug("getRemoteLikeList success:{}", response.body().getData());
                    nextPageToken = response.body().getData().getNextToken();
                    total = response.body().getData().getTotal();
                    listener.onFetched(response.body().getData().getLikeList());
                } else {
                    LOG.debug("getRemoteLikeList no data");
                    listener.onError("getRemoteLikeList no data");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetLikeListResponse>> call, Throwable t) {
                pendingPageToken = null;
                LOG.debug("getRemoteLikeList fail:{}", t);
                listener.onError("getRemoteLikeList no data");
            }
        });
    }

    public void removeLike(NearbyCardUser user) {
        Iterator<LikeBean> iterator = likedUsers.iterator();
        while (iterator.hasNext()) {
            LikeBean like = iterator.next();
            if (user.equals(like.getUser())) {
                iterator.remove();
                // Lowering total keeps the size == total check in loadLikeList stopping load-more
                // after a removal. The break removes at most one matching entry.
                total--;
                break;
            }
        }
    }

}
