/*
 * Drives the recent screen: it pages cards from the type's loader into the view, keeps the coin
 * count shown, and turns a card action into a chat, a super message or the super-message store.
 * onStart loads the first page and registers a reload listener, which onStop removes. init must
 * have fetched the current user before reportUser does anything. sendMessage starts a chain of
 * callbacks, RecentSendCallback then MatchCheckCallback then ValidityCallback, that ends in
 * sendCommonMessage, sendSuperMessage or goSupMsgStore. Asynchronous results check isDetached
 * before they touch the view or the context.
 */
package com.evveren.android.mvp.recent;


import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.RecentListBase;
import com.evveren.android.conversation.VideoRecentListLoader;
import com.evveren.android.conversation.VoiceRecentListLoader;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RecentCardItem;
import com.evveren.android.data.request.HistoryReportRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the recent list. Loads, chat entry and reports all branch on the type string; the
 * data source is VideoRecentListLoader when type is "video" and VoiceRecentListLoader when "voice".
 */
public class RecentPresenterImpl implements RecentPresenter {

  private Logger logger = LoggerFactory.getLogger(RecentPresenterImpl.class);

  private final RecentView view;

  private RecentListBase dataSource;
  private final BaseActivity context;

  private OldUser currentUser;
  private String type;
  /**
   * Set when a request starts and cleared in both result callbacks; while it is true, loadMore
   * refuses new requests, so a page is not fetched twice at once.
   */
  private boolean isLoading;
  private RecentListBase.DataChangeListener reloadListener;

  /**
   * The loader is picked by an exact match on the type string, "video" or "voice".
   */
  RecentPresenterImpl(BaseActivity context, RecentView view, String type) {
    this.view = view;
    this.context = context;
    this.type = type;
    if ("video".equals(type)) {
      dataSource = VideoRecentListLoader.notifyDataChanged();
    }
    if ("voice".equals(type)) {
      dataSource = VoiceRecentListLoader.notifyDataChanged();
    }
  }

  @Override
  public boolean loadMore(boolean isLoadMore) {
    // A fresh load (isLoadMore false) runs whenever nothing is loading, even if hasMore is false;
    // paging also needs hasMore. The return value tells whether a request was started.
    if (!isLoading && (!isLoadMore || dataSource.hasMore())) {
      load(isLoadMore);
      return true;
    } else {
      logger.debug("tryLoad deny : isLoadMore = {}; mIsLoading = {} ; hasMore = {}",
          isLoadMore, isLoading, dataSource.hasMore());
      return false;
    }
  }

  @Override
  public void onStart() {
    loadMore(false);
    // Created once and reused, so the instance that onStop removes is the same one added here.
    if (reloadListener == null) {
      reloadListener = () -> loadMore(false);
    }
    // Each onStart adds the listener again and each onStop removes it.
    dataSource.addListener(reloadListener);
    observeSuperMessage();
  }

  @Override
  public void onStop() {
    dataSource.removeListener(reloadListener);
  }

  private void observeSuperMessage() {
    LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
      @Override
      public void onFetched(OldUser user) {
        if (isDetached()) {
          return;
        }
        // Refresh Super Message Coin Count
        view.showCoinCount(user.getSuperMessage());
      }
    });
  }

  /**
   * Looks up the conversation again: an existing one opens its chat, otherwise a chat is opened
   * from the card's match user as a non-super, forever match.
   */
  void sendCommonMessage(final RecentCardItem cardItem) {
    logger.debug("implSendCommonMessage(): cardItem = {}", cardItem);
    // A card in status 0 moves to status 2 before anything else, even when the screen is already
    // detached.
    if (cardItem.getStatus() == 0) {
      dataSource.updateStatus(cardItem.getCardUserId(), 2);
    }
    if (isDetached()) {
      return;
    }
    ConversationManager.getInstance()
        .getConversationByUid(cardItem.getCardUserId(),
            new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {
              @Override
              public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                if (isDetached()) {
                  return;
                }
                IntentNavigator.openChatForConversation(context, combinedConversationWrapper);
              }

              @Override
              public void onError(String errorMessage) {
                if (isDetached()) {
                  return;
                }
                // The card's own OldMatchUser object is changed before it is passed to the chat.
                OldMatchUser matchUser = cardItem.getUser();
                matchUser.setSupMsg(false);
                matchUser.setForever(true);
                if ("video".equals(type)) {
                  matchUser.setOrigin("online");
                }
                if ("voice".equals(type)) {
                  matchUser.setOrigin("voice");
                }
                // createdAt is divided by 1000 with integer division, so 1234567 becomes 1234.
                matchUser.setMatchTime(cardItem.getCreatedAt() / 1000);
                IntentNavigator.openChatForMatch(context, matchUser);
              }
            });
  }

  void sendSuperMessage(RecentCardItem cardItem) {
    logger.debug("implSendSuperMessage(): cardItem = {}", cardItem);
    // On this path any non-zero status is reset to 0, as in goSupMsgStore.
    if (cardItem.getStatus() != 0) {
      dataSource.updateStatus(cardItem.getCardUserId(), 0);
    }
    if (isDetached()) {
      return;
    }
    OldMatchUser matchUser = cardItem.getUser();
    matchUser.setSupMsg(true);
    if ("video".equals(type)) {
      matchUser.setOrigin("online");
    }
    if ("voice".equals(type)) {
      matchUser.setOrigin("voice");
    }
    matchUser.setMatchTime(cardItem.getCreatedAt() / 1000);
    IntentNavigator.openChatForMatch(context, matchUser);
    // Both analytics services get the same event, keyed by the screen's type string.
    FacebookAnalytics.getInstance().trackEventWithKeyValue("SUPER_MSG_ENTER", "type", type);
    DwhAnalyticUtil.getInstance().trackEvent("SUPER_MSG_ENTER", "type", type);
  }

  @Override
  public void init() {
    LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
      @Override
      public void onFetched(OldUser user) {
        currentUser = user;
      }
    });
  }

  /**
   * True once the activity is gone or there is no view; callbacks use it to drop late results.
   */
  public boolean isDetached() {
    return IntentNavigator.isActivityGone(context) || view == null;
  }

  void goSupMsgStore(RecentCardItem cardItem) {
    logger.debug("implGoSupMsgStore(): cardItem = {}", cardItem);
    if (cardItem.getStatus() != 0) {
      dataSource.updateStatus(cardItem.getCardUserId(), 0);
    }
    if (isDetached()) {
      return;
    }
    // The store screen gets the card user's mini avatar and first name, the insufficient-balance
    // reason and the screen type.
    IntentNavigator.openSupMsgStore(context, cardItem.getNearbyCardUser().getMiniAvatar(),
        cardItem.getNearbyCardUser().getFirstName(), "INSUFFICIENT_SUPER_MSG", type);
  }

  @Override
  public void selectCard(RecentCardItem lastRecentCardItem) {
  }

  @Override
  public void onCardChanged(RecentCardItem recentCardItem) {
    if(recentCardItem != null) {
      // Remembers the card shown, so a later fresh load passes it to showRecentCards as the
      // cursor.
      dataSource.setCursor(recentCardItem.getCardUserId());
    }
  }

  private void load(final boolean isLoadMore) {
    logger.debug("implLoad: isLoadMore = {}", isLoadMore);

    isLoading = true;
    dataSource.getRecentList(isLoadMore, new FetchListener<List<RecentCardItem>>() {
      @Override
      public void onFetched(List<RecentCardItem> videoRecentCardItems) {
        // Cleared before the detach check, so a later load is not blocked after the screen comes
        // back.
        isLoading = false;

        if (isDetached()) {
          return;
        }
        // The view receives a new ArrayList, not the loader's list object.
        ArrayList<RecentCardItem> dataSet = new ArrayList<RecentCardItem>(
            videoRecentCardItems);

        if (isLoadMore) {
          view.appendCards(dataSet);
        } else {
          view.showRecentCards(dataSet, dataSource.getCursor());
        }
      }

      @Override
      public void onError(String errorMessage) {
        isLoading = false;
        logger.error("getVideoRecentList: error = {}", errorMessage);
      }
    });
  }

  @Override
  public void reportUser(final NearbyCardUser nearbyCardUser, String reason) {
    if (isDetached()) {
      return;
    }
    // Does nothing until init's user fetch has stored currentUser.
    if (nearbyCardUser == null || currentUser == null) {
      return;
    }
    HistoryReportRequest reportRequest = new HistoryReportRequest();
    reportRequest.setToken(currentUser.getToken());
    reportRequest.setReason(reason);
    reportRequest.setTargetUid(nearbyCardUser.getUid());
    Callback<HttpResponse<BaseResponse>> callback = new Callback<HttpResponse<BaseResponse>>() {
      @Override
      public void onResponse(Call<HttpResponse<BaseResponse>> call,
          Response<HttpResponse<BaseResponse>> response) {
        if (isDetached()) {
          return;
        }
      }

      @Override
      public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
        if (isDetached()) {
          return;
        }
      }
    };
    // Any type other than "video" is reported through the voice endpoint.
    if ("video".equals(type)) {
      BackendApiClient.getApiService().HistoryVideoReport(reportRequest).enqueue(callback);
    } else {
      BackendApiClient.getApiService().HistoryVoiceReport(reportRequest).enqueue(callback);
    }
  }

  @Override
  public void sendMessage(final RecentCardItem cardItem, int type) {
    // This int type is the send type carried in RecentSendCallback, separate from the type string
    // field.
    long targetUid = cardItem.getCardUserId();
    ConversationManager.getInstance()
        .getConversationByUid(targetUid,
            new RecentSendCallback(this, cardItem, targetUid, type));
  }

  @Override
  public void destroy() {
  }
}
