/*
 * Handles sending and receiving gifts and reactions inside a match room. The constructor fetches
 * the app config, and bindMatch supplies the user and match. Until all are present, isUnavailable
 * makes each entry point return early. A paid gift first refreshes the current user from
 * LoginManager, then checks the balance, calls the backend, and on success updates the balance,
 * logs analytics, sends a match message and tells the view. A reaction is displayed and messaged
 * every time. It is reported to the backend at most once per bound match for clap and once for any
 * other reaction, and never for a fake match.
 */
package com.evveren.android.mvp.sendGift;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.CCApplication;
import com.evveren.android.StoreChannel;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.MatchMessageSender;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.data.request.SendMatchRoomGiftRequest;
import com.evveren.android.data.request.SendReactionRequest;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.SendGiftResponse;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResponseUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MatchRoomGiftPresenter extends GiftPresenter {

  private Logger logger = LoggerFactory.getLogger(MatchRoomGiftPresenter.class);

  /**
   * Null until the config fetch calls back; a failed fetch leaves the presenter unavailable.
   */
  private AppConfigInformation appConfig;
  private OldUser user;
  private OldMatch matchRoom;

  private SendGiftDialog giftDialog;
  /**
   * True from enqueue until a request callback runs; bindMatch and reset also clear it.
   */
  private boolean sending;
  /**
   * Cleared only by bindMatch and set again by reset.
   */
  private boolean awaitingData = true;
  // A clap is reported to the server only once per bound match.
  private boolean clapPending;
  // Any other reaction is reported to the server only once per bound match.
  private boolean reactionPending;

  /**
   * Starts the config load at once, so it can finish before or after bindMatch.
   */
  MatchRoomGiftPresenter(GiftView view) {
    super(view);
    loadAppConfig();
  }

  /**
   * GiftPresenter.create builds this class only when isMatchRoom is true.
   */
  @Override
  public void bindConversation(OldUser user, CombinedConversationWrapper conversation) {
    // no-op, a match room does not bind a conversation.
  }

  /**
   * Re-arms both one-time reaction reports and clears sending, so each newly bound match gets one
   * clap report and one other-reaction report.
   */
  @Override
  public void bindMatch(OldUser user, OldMatch match) {
    this.user = user;
    this.matchRoom = match;
    clapPending = true;
    reactionPending = true;
    sending = false;
    awaitingData = false;
  }

  /**
   * The pending reaction flags are left as they are; the next bindMatch sets them again.
   */
  @Override
  public void reset() {
    if (giftDialog != null) {
      giftDialog.dismissInternal();
    }

    sending = false;
    user = null;
    matchRoom = null;
    awaitingData = true;
  }

  /**
   * True if any one of the four values is missing.
   */
  private boolean isUnavailable() {
    return awaitingData || user == null || matchRoom == null || appConfig == null;
  }

  private boolean isSending() {
    return sending;
  }


  private void loadAppConfig() {
    AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
      @Override
      public void onFetched(AppConfigInformation value) {
        appConfig = value;
      }

      @Override
      public void onError(String errorMessage) {
        logger.error("initAppConfig（） error: {}", errorMessage);
      }
    });
  }

  @Override
  public void showGiftDialogIfIdle() {
    // Don't show up the dialog if there's no appConfig loaded or we are sending a gift.
    if (isUnavailable()) {
      return;
    }
    if (!isSending()) {
      showGiftDialog();
    }
  }

  @Override
  public void onGiftSelected(AppConfigInformation.Gift gift) {
    if (isUnavailable()) {
      return;
    }

    gift = gift.clone();
    if (TextUtils.isEmpty(gift.getName())) {
      sendGift(gift);
    } else {
      sendReaction(gift);
    }
  }

  /**
   * Refreshes the current user before the balance check, and that user replaces the cached one.
   * The callback checks availability again because a reset may happen while the fetch is pending.
   * Equality is enough: a balance of 100 and a price of 100 sends the request.
   */
  private void sendGift(final AppConfigInformation.Gift gift) {
    if (isUnavailable()) {
      return;
    }
    logger.debug("sendGift: gift = {}", gift);

    LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
      @Override
      public void onFetched(OldUser user) {
        if (isUnavailable()) {
          return;
        }
        MatchRoomGiftPresenter.this.user = user;
        if (MatchRoomGiftPresenter.this.user.getMoney() >= gift.getPrice()) {
          sendGiftRequest(gift);
        } else {
          // Only getMatchRoom is null-checked; the first match user wrapper is taken as present.
          boolean isFemale = matchRoom.getMatchRoom() != null && matchRoom.getMatchRoom().getFirstMatchUserWrapper().isFemale();
          view.showPrompt(isFemale ? StoreTip.gift_female: StoreTip.gift_male, StoreChannel.stage_6);
        }
      }
    });
  }

  /**
   * Targets the first match user, with the match channel name as the room id.
   */
  private void sendGiftRequest(final AppConfigInformation.Gift gift) {
    sending = true;

    SendMatchRoomGiftRequest request = new SendMatchRoomGiftRequest();
    request.setToken(user.getToken());
    request.setGiftId(gift.getId());
    request.setRoomId(matchRoom.getChannelName());
    request.setTargetUid(matchRoom.getMatchRoom().getFirstMatchUserWrapper()
            .getUid());
    logger.debug("sendGift : request = {}", request);

    BackendApiClient.getApiService()
            .sendMatchRoomGift(request)
            .enqueue(new Callback<HttpResponse<SendGiftResponse>>() {
              @Override
              public void onFailure(Call<HttpResponse<SendGiftResponse>> call, Throwable t) {
                sending = false;
                if (isUnavailable()) {
                  return;
                }

                handleSendResult(gift, false);
              }

              @Override
              public void onResponse(Call<HttpResponse<SendGiftResponse>> call,
                                     final Response<HttpResponse<SendGiftResponse>> response) {
                // Cleared before the success check so either outcome, or a reset, lets the dialog
                // open again.
                sending = false;
                if (ResponseUtils.isSuccessful(response)) {
                  // 调用刷新接口
                  final int money = response.body().getData().getMoney();
                  if (user != null) {
                    user.setMoney(money);
                  }
                  LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                    @Override
                    public void onFetched(OldUser user) {
                      user.setMoney(money);
                      LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener());
                    }
                  });

                  // Analytics run before the availability check, so a server-accepted gift is
                  // counted even after a reset.
                  FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("GIFT_SEND", "item",
                          gift.getAnalyticsName(), "room_type", getSource());
                  DwhAnalyticUtil.getInstance().trackEvent("GIFT_SEND", "item",
                          gift.getAnalyticsName(), "room_type", getSource());

                  if (isUnavailable()) {
                    return;
                  }

                  // The match message is sent only after server success and only while still
                  // bound.
                  MatchMessageSender.sendGiftMatchMessage(appConfig, matchRoom, user, gift);
                  if (!response.body().getData().isNotSupportGift()) {
                    response.body().getData().isNotSupportGiftV2();
                  }
                  handleSendResult(gift, true);
                } else {
                  if (isUnavailable()) {
                    return;
                  }
                  handleSendResult(gift, false);
                }
              }
            });
  }

  /**
   * On failure with a gift id above 0, a sticky EmptyMarker is posted on the default EventBus; the
   * view is only told on success.
   */
  private void handleSendResult(AppConfigInformation.Gift gift, boolean success) {
    logger.debug("onSendGiftSuccess: success = {},gift = {}",
            success, gift);

    if (success) {
      view.showGiftResult(gift, true);
    } else {
      if (gift.getId() > 0) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.evveren.android.view.match.state.EmptyMarker());
      }
    }
  }

  /**
   * Local display and the match message happen on every call; only the backend report is limited.
   */
  private void sendReaction(AppConfigInformation.Gift gift) {
    if (isUnavailable()) {
      return;
    }

    String reaction = gift.getName();
    gift.resolveLottiePath(true);
    view.showGiftResult(gift, true);

    MatchMessageSender.sendReactionMatchMessage(appConfig, matchRoom, user, reaction);

    // The first clap sends a request and clears clapPending, so later claps send none. A different
    // reaction still sends once because it uses reactionPending.
    if (reaction.equals("clap")) {
      if (clapPending) {
        sendReactionRequest(reaction);
        clapPending = false;
      }
    } else {
      if (reactionPending) {
        sendReactionRequest(reaction);
        reactionPending = false;
      }
    }

    FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("REACTION_SEND",
            "reactions", reaction, "room_type", getSource());
    DwhAnalyticUtil.getInstance().trackEvent("REACTION_SEND", "reactions", reaction, "room_type",
            getSource());
  }

  @Override
  public void onClose() {
    if (isUnavailable()) {
      return;
    }
    view.showPrompt(null, StoreChannel.stage_6);
  }

  @Override
  public void receiveGift(AppConfigInformation.Gift gift) {
    logger.debug("receiveSendGift: gift = {}", gift);
    if (gift == null || isUnavailable()) {
      return;
    }
    gift.resolveLottiePath(false);
    view.showGiftResult(gift, false);

    if (gift.getPrice() > 0) {
      FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("GIFT_RECEIVED",
              "item", gift.getAnalyticsName(), "room_type", getSource());
      DwhAnalyticUtil.getInstance().trackEvent("GIFT_RECEIVED", "item", gift.getAnalyticsName(), "room_type",
              getSource());
    }
  }

  /**
   * For a fake match it returns without a request, yet the caller still clears the pending flag.
   * It takes the first of the other user wrappers, so at least one other user must be present.
   */
  private void sendReactionRequest(String reaction) {
    if (matchRoom.isFakeMatch()) {
      // Fake match does not need to get reaction sent.
      return;
    }
    SendReactionRequest request = new SendReactionRequest();
    request.setToken(user.getToken());
    List<OtherUserWrapper> otherUsers = matchRoom.getMatchRoom().getOtherUserWrappers();
    request.setTargetUid(otherUsers.get(0).getUid());
    request.setRoomId(matchRoom.getChannelName());
    request.setReaction(reaction);

    // The response is only logged; there is no retry, and the pending flag stays cleared whatever
    // the outcome.
    BackendApiClient.getApiService().sendReaction(request).enqueue(new BackendApiClient.LogOnlyCallback<>());
  }

  /**
   * Requires a FragmentActivity as the current activity and does nothing when there is none. The
   * dialog is created once and reused, with this presenter as its listener.
   */
  private void showGiftDialog() {
    Activity mActivity = CCApplication.getInstance().getCurrentActivity();
    if (mActivity == null) {
      return;
    }
    FragmentManager fragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
    if (giftDialog == null) {
      giftDialog = new SendGiftDialog();
      giftDialog.setListener(this);
    }
    giftDialog.showDialog(fragmentManager);
  }
}
