/*
 * Keeps a cached, paged list of recent cards for the current user and notifies registered
 * DataChangeListeners when it changes. getRecentList serves the cache when it can and otherwise
 * calls getRemoteRecentList. That method builds a request, hands it to the subclass's
 * requestRecentList and stores the next page token from each successful response. EventBus events
 * delivered on the main thread remove a card or update its status. setCurrentUser must be called
 * before getRecentList, which otherwise only logs and returns without calling its listener.
 */
package com.evveren.android.conversation;

import android.text.TextUtils;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.RecentCardItem;
import com.evveren.android.data.parameter.WelcomeMessageParameter;
import com.evveren.android.data.request.GetRecentListRequest;
import com.evveren.android.data.response.GetRecentListResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.event.WelcomeMessageEvent;
import com.evveren.android.mvp.recent.key.RecentKey;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.util.ResponseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 最近聊天列表基类
 */
public abstract class RecentListBase {

  /**
   * Set once a first-page fetch succeeds; refresh() clears it so the next first load goes to the
   * server.
   */
  private boolean loaded;

  /**
   * Unordered; listeners of getRecentList get sorted copies. Duplicates are decided by
   * RecentCardItem equality, which addItem relies on.
   */
  private final Set<RecentCardItem> items = new HashSet<>();
  private final Set<DataChangeListener> listeners = new HashSet<>(); //观察者

  /**
   * Initialized through the abstract createLogger() during base construction, before any subclass
   * field is assigned, so an implementation must not read its own instance fields.
   */
  private Logger logger = createLogger();

  private OldUser currentUser;

  /**
   * Handed back to callers as set; notifyDataChanged() and refresh() reset it to -1.
   */
  private long cursor;

  private String nextToken; //下次请求的page_token
  private boolean hasNext;
  private String pendingToken; //正在请求的page_token

  private Comparator<RecentCardItem> comparator = new Comparator<RecentCardItem>() {

    @Override
    public int compare(RecentCardItem o1, RecentCardItem o2) {
      // Sorts newest first: a card created at 200 comes before one created at 100.
      return Long.compare(o1.getCreatedAt(), o2.getCreatedAt()) * -1;
    }
  };

  protected abstract Logger createLogger();


  protected RecentListBase() {
    EventBus.getDefault().register(this);
  }

  private void notifyDataChanged() {
    logger.debug("onDataChange");
    for (DataChangeListener listener : listeners) {
      listener.onDataChanged();
    }
    // Every structural change also resets the cursor to -1.
    resetCursor();
  }

  public boolean hasMore() {
    // True only while the server reported hasNext and gave a token that is neither empty nor "0";
    // a token of "0" ends paging even when hasNext is true.
    return hasNext && !TextUtils.isEmpty(nextToken) && !nextToken.equals("0");
  }

  public void refresh() {
    logger.debug("list refresh");
    // Clears the token and the cache so the next getRecentList(false) fetches the first page;
    // hasNext is left as it was.
    nextToken = "";
    items.clear();
    loaded = false;
    resetCursor();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onReceiveDelete(RecentKey recentKey) {
    if (recentKey == null) {
      return;
    }
    // Only positive ids remove a card.
    if (recentKey.getId() > 0) {
      removeItem(recentKey.getId());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onReceiveSupMsg(WelcomeMessageEvent welcomeMessageEvent) {

    if (welcomeMessageEvent == null || welcomeMessageEvent.getWelcomeParameter() == null) {
      return;
    }

    WelcomeMessageParameter welcomeMessageParameter = welcomeMessageEvent.getWelcomeParameter();
    if (TextUtils.isEmpty(welcomeMessageParameter.getFrom()) || welcomeMessageParameter.getPaidUid() <= 0) {
      return;
    }

    // Sets status 2 on the paid user's card when it is cached; events without a sender or with a
    // non-positive uid are ignored.
    updateStatus(welcomeMessageParameter.getPaidUid(), 2);

  }

  private void notifyItemUpdated(long uid) {
    logger.debug("onItemUpdate");
    // The uid is not passed on, so listeners get the same onDataChanged as for structural changes,
    // but the cursor is kept.
    for (DataChangeListener listener : listeners) {
      listener.onDataChanged();
    }
  }

  public void addListener(DataChangeListener callback) {
    this.listeners.add(callback);
  }

  public void removeListener(DataChangeListener callback) {
    this.listeners.remove(callback);
  }

  /**
   * 数据变化的监听者
   */
  public interface DataChangeListener {

    void onDataChanged();
  }

  public RecentListBase setCurrentUser(OldUser currentUser) {
    this.currentUser = currentUser;
    return this;
  }

  public void setCursor(long cursor) {
    this.cursor = cursor;
  }

  public long getCursor() {
    return cursor;
  }

  /*
     @param isLoadMore: true 加载更多; false第一次加载
   */
  public void getRecentList(final boolean isLoadMore,
      final FetchListener<List<RecentCardItem>> callback) {
    logger.debug("getRecentList: isLoadMore = {}", isLoadMore);

    if (currentUser == null) {
      logger.error("getRecentList: mCurrentUser = null");
      return;
    }

    final List<RecentCardItem> result = new ArrayList<>();
    // Answers from the cache when a first load finds it loaded and non-empty, or when a load-more
    // has no further page. In the load-more case the whole cache is returned, not an empty page.
    if ((!isLoadMore && loaded && !items.isEmpty())
        || (isLoadMore && !hasMore())) {
      result.addAll(items);
      Collections.sort(result, comparator);
      callback.onFetched(result);
      return;
    }

    // A first load always starts from an empty token, while a load-more continues from nextToken.
    getRemoteRecentList(currentUser,
        isLoadMore ? nextToken : "",
        new FetchListener<List<RecentCardItem>>() {
          @Override
          public void onFetched(List<RecentCardItem> data) {
            logger.debug(
                "getRemoteRecentList onFetched :isLoadMore = {};data ={}", isLoadMore, data);
            // A first load replaces the cache and marks it loaded, while a load-more appends to
            // it. The listener receives the whole sorted cache after a first load but only the new
            // page, sorted, after a load-more.
            if (!isLoadMore) {
              items.clear();
              loaded = true;
            }
            items.addAll(data);

            if (isLoadMore) {
              result.addAll(data);
            } else {
              result.addAll(items);
            }

            Collections.sort(result, comparator);
            callback.onFetched(result);
          }

          @Override
          public void onError(String errorMessage) {
            logger.warn("onDataNotAvailable: {}", errorMessage);
            callback.onError(errorMessage);
          }
        });
  }

  protected abstract void requestRecentList(
      GetRecentListRequest request,
      Callback<HttpResponse<GetRecentListResponse>> callback);

  private void getRemoteRecentList(OldUser currentUser,
      String pageToken,
      final FetchListener<List<RecentCardItem>> callback) {

    // A repeat request for the page token already in flight is dropped without calling the
    // callback; first-page requests with an empty token are never deduplicated.
    if (!TextUtils.isEmpty(pageToken) && pageToken.equals(pendingToken)) {
      logger.debug("getRemoteRecentList: stop while loading");
      return;
    }
    pendingToken = pageToken;

    GetRecentListRequest request = new GetRecentListRequest();
    request.setToken(currentUser.getToken());

    if (!TextUtils.isEmpty(pageToken)) {
      request.setPageToken(pageToken);
    }
    requestRecentList(request, new Callback<HttpResponse<GetRecentListResponse>>() {

          @Override
          public void onFailure(Call<HttpResponse<GetRecentListResponse>> call, Throwable t) {
            // pendingToken is cleared on both response paths so the same token can be requested
            // again.
            pendingToken = null;
            logger.debug("getRemoteRecentList fail:{}", t);
            callback.onError("getRemoteRecentList no data");
          }

          @Override
          public void onResponse(Call<HttpResponse<GetRecentListResponse>> call,
              Response<HttpResponse<GetRecentListResponse>> response) {
            pendingToken = null;
            if (ResponseUtils.isSuccess(response)) {
              logger.debug("getRemoteRecentList success:{}", response.body().getData());
              // nextToken and hasNext change only on success, so a failed load-more retries with
              // the same token.
              nextToken = response.body().getData().getNextToken();
              hasNext = response.body().getData().isHasNext();
              List<RecentCardItem> list = GetRecentListResponse.convertRecentList(
                  response.body().getData().getHistoryList());
              callback.onFetched(list);
            } else {
              logger.debug("getRemoteRecentList no data");
              callback.onError("getRemoteRecentList no data");
            }
          }
        });
  }

  /**
   * 移除Item
   */
  public void removeItem(long uid) {
    Iterator<RecentCardItem> it = items.iterator();
    while (it.hasNext()) {
      RecentCardItem c = it.next();
      // Only the first card with this uid is removed and listeners notified; if nothing matches,
      // no notification is sent.
      if (uid == c.getCardUserId()) {
        it.remove();
        notifyDataChanged();
        break;
      }
    }
  }

  /**
   * 添加对方数据
   */
  public void addItem(RecentCardItem chooseUser) {
    if (chooseUser == null) {
      logger.error("addItem: chooseUser = null");
      return;
    }

    // add returns false when an equal card is already held; the new card's status is then applied
    // to the held card instead.
    boolean success = items.add(chooseUser);
    logger.debug("addItem: chooseUser = {}; success = {}", chooseUser, success);
    if (success) {
      notifyDataChanged();
    } else {
      updateStatus(chooseUser.getCardUserId(), chooseUser.getStatus());
    }
  }

  /**
   * 更新状态
   */
  public void updateStatus(long uid, int state) {
    logger.debug("update: uid ={},state={}", uid, state);
    if (items.isEmpty()) {
      return;
    }

    boolean flag = false;
    // Updates the first card matching uid, and listeners are notified only if one matched.
    for (RecentCardItem item : items) {
      if (item.getCardUserId() == uid) {
        item.setStatus(state);
        flag = true;
        break;
      }
    }
    if (flag) {
      notifyItemUpdated(uid);
    }
  }

  public void resetCursor() {
    this.cursor = -1;
  }
}
