/*
 * Handles sending and receiving gifts and reactions in a one-to-one conversation. The constructor
 * starts an asynchronous app config fetch, and bindConversation supplies the user and
 * conversation. Until all three are present, isUnavailable makes every entry point return early. A
 * selected gift with an empty name is a paid gift: the user's balance is checked, a backend
 * request is made, and on success the balance is updated, analytics are logged, a conversation
 * message is sent and the view is told. A named gift is a reaction, which is only displayed,
 * messaged and tracked.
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
import com.evveren.android.data.request.SendMatchRoomGiftRequest;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.SendGiftResponse;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResponseUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConversationGiftPresenter extends GiftPresenter {

  private Logger logger = LoggerFactory.getLogger(ConversationGiftPresenter.class);

  /**
   * Stays null until the config fetch calls back, and stays null for good if the fetch fails,
   * which keeps the presenter unavailable.
   */
  private AppConfigInformation appConfig;
  private OldUser user;
  private CombinedConversationWrapper conversation;

  private SendGiftDialog giftDialog;
  /**
   * True from the moment a gift request is enqueued until either of its callbacks runs; while
   * true, showGiftDialogIfIdle does not open the dialog.
   */
  private boolean sending;
  /**
   * Starts true and is set back to true by reset; only bindConversation clears it.
   */
  private boolean awaitingData = true;

  /**
   * The config load starts here, so it may finish before or after the conversation is bound;
   * isUnavailable covers both orders.
   */
  ConversationGiftPresenter(GiftView view) {
    super(view);
    loadAppConfig();
  }

  /**
   * GiftPresenter.create builds this class only when isMatchRoom is false, so match data is
   * ignored here.
   */
  @Override
  public void bindMatch(OldUser user, OldMatch match) {
    // no-op, conversation should not bind match.
  }

  /**
   * Leaves sending untouched, so a request still in flight keeps blocking the dialog until its
   * callback clears the flag.
   */
  @Override
  public void bindConversation(OldUser user, CombinedConversationWrapper conversation) {
    this.user = user;
    this.conversation = conversation;
    awaitingData = false;
  }

  /**
   * Callbacks of requests still in flight after reset stop at their isUnavailable check before
   * reaching the view. On the success path, the balance refresh and analytics still run because
   * they come before that check.
   */
  @Override
  public void reset() {
    this.user = null;
    this.conversation = null;
    awaitingData = true;
    sending = false;
    // The dialog is dismissed but kept, so the next showGiftDialog reuses the same instance.
    if (giftDialog != null) {
      giftDialog.dismissInternal();
    }
  }

  private boolean isUnavailable() {
    return awaitingData || appConfig == null || user == null || conversation == null;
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
    // The selected gift is replaced by its clone before resolveLottiePath or any other change is
    // applied to it.
    if (isUnavailable()) {
      return;
    }

    gift = gift.clone();
    // A null or empty name takes the paid gift path; any name, for example "clap", takes the
    // reaction path.
    if (TextUtils.isEmpty(gift.getName())) {
      sendGift(gift);
    } else {
      sendReaction(gift);
    }
  }

  private void sendGift(AppConfigInformation.Gift gift) {
    if (isUnavailable()) {
      return;
    }
    logger.debug("sendGift: gift = {}", gift);

    // Uses the cached balance, with equality enough to send. A balance of 80 and a price of 80
    // sends; a balance of 50 and a price of 80 shows the store prompt instead.
    if (user.getMoney() >= gift.getPrice()) {
      sendGiftRequest(gift);
    } else {
      // Each link of the chain is null-checked, and any missing link falls through to the
      // gift_male tip.
      boolean isFemale = conversation != null && conversation.getConversation() != null && conversation.getConversation().getUser() != null
              && conversation.getConversation().getUser().isFemale();
      view.showPrompt(isFemale ? StoreTip.gift_female: StoreTip.gift_male, StoreChannel.stage_6);
    }
  }

  private void sendGiftRequest(final AppConfigInformation.Gift gift) {
    // Set before the request is built. Both callbacks clear it first, even when the presenter has
    // since become unavailable.
    sending = true;

    SendMatchRoomGiftRequest request = new SendMatchRoomGiftRequest();
    request.setToken(user.getToken());
    request.setGiftId(gift.getId());
    // The gift goes to the conversation's relation user; no room id is set in the conversation
    // variant.
    request.setTargetUid(conversation.getRelationUser().getUid());
    logger.debug("sendGift : request = {}", request);

    BackendApiClient.getApiService()
            .sendConversationGift(request)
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

                  // Send analytics run before the availability check, so a gift accepted by the
                  // server is counted even if the presenter was reset meanwhile.
                  FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("GIFT_SEND", "item",
                          gift.getAnalyticsName(), "room_type", getSource());
                  DwhAnalyticUtil.getInstance().trackEvent("GIFT_SEND", "item",
                          gift.getAnalyticsName(), "room_type", getSource());

                  if (isUnavailable()) {
                    return;
                  }

                  // The conversation message is sent only after the server reports success and the
                  // presenter is still bound.
                  MatchMessageSender.sendGiftConversationMessage(appConfig, conversation, user,
                          gift);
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
   * Success shows the gift as sent by this user. Failure shows nothing in the view, but for a gift
   * id above 0 it posts a sticky EmptyMarker on the default EventBus, which stays retained for
   * later subscribers.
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
   * A reaction makes no backend request and has no price check. It is shown locally first, then
   * sent as a conversation message, then tracked.
   */
  private void sendReaction(AppConfigInformation.Gift gift) {
    if (isUnavailable()) {
      return;
    }

    String reaction = gift.getName();
    // resolveLottiePath gets true here and false in receiveGift.
    gift.resolveLottiePath(true);
    view.showGiftResult(gift, true);

    MatchMessageSender.sendReactionConversationMessage(appConfig, conversation, user, reaction);

    FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("REACTION_SEND",
            "reactions", reaction, "room_type", getSource());
    DwhAnalyticUtil.getInstance().trackEvent("REACTION_SEND", "reactions", reaction, "room_type",
            getSource());
  }

  /**
   * Asks the view for a prompt with a null tip on channel stage_6 when the dialog closes, but only
   * while bound.
   */
  @Override
  public void onClose() {
    if (isUnavailable()) {
      return;
    }
    view.showPrompt(null, StoreChannel.stage_6);
  }

  /**
   * Incoming gifts are shown as not from this user. Only a price above 0 is tracked, so a gift
   * priced 0 or less is shown but not counted.
   */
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
   * Needs the current activity to be a FragmentActivity for the cast, and does nothing if there is
   * none. The dialog is created once with this presenter as its listener, so onGiftSelected and
   * onClose come back here.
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
