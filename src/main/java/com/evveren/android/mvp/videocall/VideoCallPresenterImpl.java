/*
 * Runs an outgoing video call from a chat conversation. It fetches the current user, asks the
 * backend to start the call, joins the Agora channel with the returned key and name, watches
 * conversation and match messages for the peer's replies, and ends or cancels the call with chat
 * messages, backend notices and analytics. startCall must supply the conversation, view and
 * activity before init registers its listeners. Both start() and the first successful user fetch
 * in onStart try sendCallRequest, and only the later of the two gets past its guards. A handler
 * runs a 30-second no-response timer, and resetCallState is the shared teardown step that every
 * ending path goes through.
 */
package com.evveren.android.mvp.videocall;

import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.lanrario.datawarehouse.util.ApiClient;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AgoraEngine;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.ConversationMessageManager;
import com.evveren.android.conversation.IMManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.MatchMessageSender;
import com.evveren.android.conversation.DefaultRemoteConfig;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.Conversation;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.request.EndVideoCallRequest;
import com.evveren.android.data.request.SendConversationMessageRequest;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.SendVideoChatNotificationResponse;
import com.evveren.android.im.ConversationMessageListener;
import com.evveren.android.im.VideoCallListenerAdapter;
import com.evveren.android.jpush.PushMessageHandler;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.sendGift.GiftPresenter;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.DeviceInfo;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.TimeUtil;

import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter state is kept in plain flags that the asynchronous callbacks below read and change, so
 * each callback re-checks isDetached before touching the view.
 */
public class VideoCallPresenterImpl implements VideoCallPresenter{
  private static final Logger LOG = LoggerFactory.getLogger(VideoCallPresenterImpl.class);
  private VideoCallRtcListener eventHandler;
  private CombinedConversationWrapper conversationWrapper;
  private VideoCallListenerAdapter callStateTracker;
  private Handler handler;
  private VideoCallView view;
  private BaseLocationActivity context;
  /**
   * Set by resetCallState. Once it is true, setVideoEnabled does nothing, so a call cannot be
   * ended twice through that path.
   */
  private boolean ended;
  private String channelKey;
  private String channelName;
  private AppConfigInformation appConfig;
  /**
   * Raised by rejoinChannel and consumed once by showConnectingIfPending. resetCallState clears
   * it.
   */
  private boolean joinAgoraChannel;
  /**
   * True from rejoinChannel until resetCallState. It decides whether setVideoEnabled finishes or
   * cancels the call, and whether onStart and onStop send their conversation events.
   */
  private boolean connected;
  /**
   * Set just before the start request is sent, so later calls to sendCallRequest return early and
   * only one request goes out.
   */
  private boolean releaseRenderer;
  /**
   * Time of the first channel connection, or 0 if the call never connected. finishCall measures
   * the call duration from it.
   */
  private long requestVideoChat;
  private long endTime;
  private OldUser user;
  /**
   * Taken from the start-call response. When it is empty, the channel is joined at once instead of
   * waiting for the peer.
   */
  private String acceptPath;
  private boolean timedOut;
  private boolean userFetched;
  /**
   * Ids of gifts whose animation was shown during this call.
   */
  private List<Integer> giftIds = new ArrayList<>();
  private boolean started;


  /**
   * Registered in init for the bound conversation. Only read, updated and link events do anything.
   */
  private ConversationMessageListener messageCallback = new ConversationMessageListener() {
    @Override
    public void onMessageSending(OldConversationMessage m, CombinedConversationWrapper cw) {
    }

    @Override
    public void onMessageSent(OldConversationMessage m, CombinedConversationWrapper cw) {
    }

    @Override
    public void onMessageFailed(OldConversationMessage m, CombinedConversationWrapper cw) {
    }

    @Override
    public void onMessageReceived(OldConversationMessage m, CombinedConversationWrapper cw) {
    }

    @Override
    public void onMessageRead(OldConversationMessage m, CombinedConversationWrapper cw) {
      // isFromPeer needs the current user, so events that arrive before the fetch finishes are
      // dropped.
      if (user == null) {
        return;
      }

      if (isDetached()) {
        return;
      }

      if (isFromPeer(m)) {
        // Shows the peer's message body as the call status. The current user's own read events are
        // skipped.
        view.showCallStatus(cw, m.getBody(), null);
      }
    }

    @Override
    public void onMessageImage(OldConversationMessage m, CombinedConversationWrapper cw) {
    }

    @Override
    public void onMessageVoice(OldConversationMessage m, CombinedConversationWrapper cw) {
    }

    @Override
    public void onMessageGift(OldConversationMessage m, CombinedConversationWrapper cw) {
    }

    @Override
    public void onMessageSticker(OldConversationMessage m, CombinedConversationWrapper cw) {
    }

    @Override
    public void onMessageDeleted(OldConversationMessage m, CombinedConversationWrapper cw) {
    }

    @Override
    public void onMessageRecalled(OldConversationMessage message,
                                  CombinedConversationWrapper conversationWrapper) {

    }

    @Override
    public void onMessageUpdated(OldConversationMessage m, CombinedConversationWrapper cw) {
      // An update from the peer counts as a decline, and no offline message is sent back.
      if (isFromPeer(m)) {
        declineCall(false);
      }
    }

    @Override
    public void onMessageTyping(OldConversationMessage m, CombinedConversationWrapper cw) {
    }

    @Override
    public void onMessageLink(OldConversationMessage m, CombinedConversationWrapper cw) {
      if (isFromPeer(m)) {
        // A link message from the peer ends the call with its body as the reason. Both false flags
        // mean no end-of-call chat message and no backend end notice.
        finishCall(false, m.getBody(), false);
      }
    }
  };

  /**
   * Armed for 30 seconds after a successful start request or a timeout message. rejoinChannel
   * cancels it once the channel connects.
   */
  private Runnable noResponseTask = new Runnable() {
    @Override
    public void run() {
      handleNoResponse();
    }
  };
  /**
   * Posted one second after every resetCallState. It leaves the channel and shows the ended
   * screen, unless the screen is already gone.
   */
  private Runnable connectTask = new Runnable() {
    @Override
    public void run() {
      if (isDetached()) {
        return;
      }
      leaveChannel();
      view.showEnded();
    }
  };
  /**
   * Marks the call as timed out, then finishes it with a chat message and a backend end notice.
   * destroy removes any pending copy.
   */
  private Runnable timeoutTask = new Runnable() {
    @Override
    public void run() {
      timedOut = true;
      finishCall(true, "", true);
    }
  };
  /**
   * Both callbacks return true. For an incoming voice call, the conversation is looked up
   * asynchronously, its accept and reject values go to conversationListener, and the call info is
   * shown.
   */
  private PushMessageHandler.CallListener pushListener = new PushMessageHandler.CallListener() {

    @Override
    public boolean onVoiceCall(long uid, String accept, String reject, String origin) {
      LOG.debug("ignore all others");

      // Returns false when the screen is gone, so the push is not treated as handled here.
      if (isDetached()) {
        return false;
      }

      ConversationManager.getInstance().getConversationByUid(uid,
          new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper conv) {
              // The lookup is asynchronous, so the screen may have closed by the time it returns.
              if (isDetached()) {
                return;
              }

              conversationListener.setConversation(conv, accept, reject);
              ConversationMessageManager.getInstance()
                  .addMessageListener(conv, conversationListener);

              view.showCallInfo(conv, accept, reject, origin);
            }
          });
      return true;
    }

    @Override
    public boolean onVideoCall(long uid, String accept, String reject, String origin) {
      return true;
    }

  };
  /**
   * Bound to the conversation in joinChannel and reset in resetCallState.
   */
  private GiftPresenter giftSender = GiftPresenter.create(new GiftPresenter.GiftView() {

    @Override
    public void showGiftResult(AppConfigInformation.Gift gift, boolean isTenChatEnabled) {
      if (isDetached()) {
        return;
      }

      // The animation needs both the sender and the conversation, so a gift result that arrives
      // before either exists is not shown.
      if (user == null || conversationWrapper == null) {
        return;
      }

      view.showGiftAnimation(gift, isTenChatEnabled,
          user, conversationWrapper);
      giftIds.add(gift.getId());
    }

    @Override
    public void showPrompt(StoreTip id, StoreChannel channel) {
      if (isDetached()) {
        return;
      }

      view.showStoreItem(id, channel);
    }
  }, false, "video_call");
  private VideoCallMessageListener conversationListener;

  /**
   * Runs once the channel is connected. It stops the no-response timer, attaches the peer's video
   * by uid to a new render view, and reports success.
   */
  @Override
  public void rejoinChannel() {
    if (isDetached()) {
      return;
    }

    connected = true;

    joinAgoraChannel = true;
    // stop the no response timeout
    handler.removeCallbacks(noResponseTask);
    noResponseTask = null;

    // Only the first connection time is kept, so the call duration covers the whole call even if
    // the channel is joined again.
    if (requestVideoChat == 0) {
      requestVideoChat = TimeUtil.nowMillis();
    }

    // Both z-order settings are false, so the remote video is not drawn on top of the rest of the
    // window.
    SurfaceView renderView = RtcEngine.CreateRendererView(context);
    renderView.setZOrderOnTop(false);
    renderView.setZOrderMediaOverlay(false);
    AgoraEngine.getInstance()
        .setupRemoteView(renderView, conversationWrapper.getRelationUser().getUid());

    view.showUserAvatar(renderView, user);

    AgoraEngine.getInstance().updateVideoSource();

    FacebookAnalytics.getInstance().trackEvent("VIDEO_CHAT_SUCCESS");
    DwhAnalyticUtil.getInstance().trackEvent("VIDEO_CHAT_SUCCESS");
    AmplitudeUtils.getInstance().trackEventWithDoubleValue("video_chat_success", 1.0);
  }

  /**
   * Each time the screen starts, a connected call re-sends its conversation event. The user itself
   * is fetched only until the first success.
   */
  @Override
  public void onStart() {
    if (connected) {
      MatchMessageSender.sendConversationEvent1014(appConfig,
          conversationWrapper, user, "");
    }

    if (userFetched) {
      return;
    }

    LoginManager.getInstance().fetchCurrentUser(new UserCallback() {
      @Override
      public void onError() {
        LOG.warn("can not get current user");
      }

      @Override
      public void onNeedLogin() {
        if (isDetached()) {
          return;
        }

        view.onNeedLogin();
        // A logged-out user ends any call in progress, through the same teardown as the other
        // ending paths.
        resetCallState();
      }

      @Override
      public void onFetched(OldUser user) {
        if (isDetached()) {
          return;
        }

        userFetched = true;
        VideoCallPresenterImpl.this.user = user;

        // If the call connected before the user arrived, only the event is sent. Otherwise the
        // caller is shown and a request is attempted, which still waits for start().
        if (connected) {
          MatchMessageSender.sendConversationEvent1014(appConfig,
              conversationWrapper, user, "");
        } else {
          view.showCallUser(user, conversationWrapper);
          sendCallRequest();
        }
      }
    });

    // appConfig stays null until this returns. handleMatchMessage and the translation check in
    // handleMessageText depend on it.
    AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
      @Override
      public void onFetched(AppConfigInformation info) {
        appConfig = info;
      }

      @Override
      public void onError(String msg) {

      }
    });
  }

  @Override
  public void onStop() {
    // Counterpart of the event in onStart, sent with the accept path when the screen stops during
    // a connected call.
    if (connected && user != null) {
      MatchMessageSender.sendConversationEvent1013(appConfig,
          conversationWrapper, user, acceptPath);
    }
  }

  @Override
  public void handleReject(OldMatchMessage m) {
    // Joins the channel with the key and name from the start response. Nothing happens if either
    // is missing.
    joinChannel();
  }

  @Override
  public void handleTimeout(OldMatchMessage m) {
    if (isDetached()) {
      return;
    }
    // After the network error is shown, the 30-second no-response timer restarts. Removing it
    // first keeps only one pending copy.
    view.showNetworkError();
    // 开始计时30秒的过程
    handler.removeCallbacks(noResponseTask);
    handler.postDelayed(noResponseTask, 30 * 1000);
    FacebookAnalytics.getInstance().trackEvent("VIDEO_CHAT_BUSY");
    DwhAnalyticUtil.getInstance().trackEvent("VIDEO_CHAT_BUSY");
  }

  @Override
  public void endCall() {
  }

  @Override
  public void stopPreview() {
  }

  @Override
  public void start() {
    // Guards against registering the same listeners twice.
    if (started) {
      return;
    }
    started = true;
    // Listeners are registered before the request is sent, so channel and match events of this
    // call reach the presenter.
    AgoraEngine.getInstance().getChannelController().addListener(eventHandler);
    AgoraEngine.getInstance().configEngine();
    IMManager.getInstance().getMessageReceiver().addMatchListener(callStateTracker);

    sendCallRequest();
  }

  private void showConnectingIfPending() {
    // Shows the connecting state at most once per connection, because the flag is cleared right
    // after.
    if (joinAgoraChannel) {
      view.showConnecting();
    }
    joinAgoraChannel = false;
  }

  private boolean isFromPeer(OldConversationMessage m) {
    // False when the user is unknown. Otherwise any sender uid other than the current user's
    // counts as the peer.
    return user != null && user.getUid() != m.getSenderUid();
  }

  /**
   * The backend notice is sent without waiting for its reply. The connect flag tells the backend
   * whether the call was ever connected.
   */
  private void sendEndVideoChat() {

    if (user == null || conversationWrapper == null) {
      return;
    }

    EndVideoCallRequest request = new EndVideoCallRequest();
    request.setToken(user.getToken());
    request.setTargetUid(conversationWrapper.getRelationUser().getUid());
    request.setConnect(connected);

    BackendApiClient.getApiService()
        .endVideoChat(request)
        .enqueue(new ApiClient.IgnoreResponseCallback<>());
  }

  /**
   * Shared teardown. It marks the call ended, stops the no-response timer, leaves the channel one
   * second later through connectTask, resets gifts and refreshes login state.
   */
  public void resetCallState() {
    ended = true;
    connected = false;
    joinAgoraChannel = false;
    if (handler != null) {
      handler.postDelayed(connectTask, 1000);
      handler.removeCallbacks(noResponseTask);
    }
    noResponseTask = null;
    giftSender.reset();
    LoginManager.getInstance().refresh();
  }

  /**
   * Action of the 30-second timer. It tells the user there was no answer, posts a no-answer chat
   * message, asks the backend to cancel the start, then tears down.
   */
  public void handleNoResponse() {
    if (isDetached()) {
      return;
    }
    if (conversationWrapper == null) {
      return;
    }

    view.showPermissionDenied();
    ConversationMessageManager.sendMessageType8(conversationWrapper,
        ResourceUtils.getString(R.string.chat_video_call_no_answer),
        new FinishListener.LoggingFinishListener<>());

    if (user != null) {
      SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
      request.setToken(user.getToken());
      request.setTargetUid(conversationWrapper.getRelationUser().getUid());
      BackendApiClient.getApiService()
          .cancelStartVideoCall(request)
          .enqueue(new ApiClient.IgnoreResponseCallback<>());
    }

    resetCallState();
    FacebookAnalytics.getInstance().trackEvent("VIDEO_CHAT_NO_RESPONSE");
    DwhAnalyticUtil.getInstance().trackEvent("VIDEO_CHAT_NO_RESPONSE");
  }

  public void leaveChannel() {
    AgoraEngine.getInstance().leaveChannel();
  }

  private boolean isDetached() {
    // True when the activity is gone, or when destroy has cleared the view. Callbacks that arrive
    // late use it to avoid touching a dead screen.
    return IntentNavigator.isActivityGone(context) || view == null;
  }

  @Override
  public void sendMessage(OldConversationMessage m, CombinedConversationWrapper cw) {
    if (isDetached()) {
      return;
    }
    // Any peer message here means the call was answered, so the one-shot conversationListener is
    // removed and the connected state shown.
    if (isFromPeer(m)) {
      ConversationMessageManager.getInstance().removeMessageListener(cw, conversationListener);
      view.showConnected();
    }
  }

  private void joinChannel() {
    LOG.debug("joinAgoraChannel :{}", acceptPath);

    // The channel can only be joined with both values from a successful start response.
    if (TextUtils.isEmpty(channelKey) || TextUtils.isEmpty(channelName)) {
      return;
    }

    // A one-to-one call, hence two users. The gift sender is bound as soon as the join is
    // requested.
    AgoraEngine.getInstance().setChannelUserCount(2);
    AgoraEngine.getInstance().setVideoQuality(1);
    AgoraEngine.getInstance().joinChannel(channelKey, channelName);
    giftSender.bindConversation(user, conversationWrapper);

  }

  private void sendCallRequest() {
    // Sends only once both start() and the user fetch have happened, only for the first such
    // attempt, and only while the screen exists.
    if (!userFetched || !started || releaseRenderer || isDetached()) {
      return;
    }
    FacebookAnalytics.getInstance().trackEvent("VIDEO_CHAT_REQUEST");
    DwhAnalyticUtil.getInstance().trackEvent("VIDEO_CHAT_REQUEST");
    // Set before the network call, so a trigger that arrives during the request also returns
    // early.
    releaseRenderer = true;

    view.showRemoteUser(user, conversationWrapper);

    SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
    request.setToken(user.getToken());
    request.setTargetUid(conversationWrapper.getRelationUser().getUid());
    BackendApiClient.getApiService()
        .startVideoCall(request)
        .enqueue(new Callback<HttpResponse<SendVideoChatNotificationResponse>>() {
          @Override
          public void onResponse(
              Call<HttpResponse<SendVideoChatNotificationResponse>> call,
              Response<HttpResponse<SendVideoChatNotificationResponse>> response) {
            if (isDetached()) {
              return;
            }

            // On success the channel values are stored. An empty accept path joins at once;
            // otherwise the join waits for handleReject.
            if (ResponseUtils.isSuccessful(response)) {
              SendVideoChatNotificationResponse body = response.body().getData();

              channelName = body.getChannelName();
              acceptPath = body.getAcceptPath();
              channelKey = body.getChannelKey();

              if (TextUtils.isEmpty(acceptPath)) {
                // if no accept path, join the channel directly
                joinChannel();
              }

              handler.removeCallbacks(noResponseTask);
              // For example, if the peer connects within 30000 ms, rejoinChannel cancels this. If
              // not, handleNoResponse cancels the call.
              handler.postDelayed(noResponseTask, 30000L);
            } else {
              // Video Chat can not be established at this point
              view.showChatPanel();
              // Both an error reply and a network failure send the user back to the chat panel and
              // tear the call down.
              resetCallState();
            }
          }

          @Override
          public void onFailure(Call<HttpResponse<SendVideoChatNotificationResponse>> call,
                                Throwable t) {
            if (isDetached()) {
              return;
            }

            view.showChatPanel();
            resetCallState();
          }
        });
  }

  @Override
  public void bindConversation(CombinedConversationWrapper wrapper) {
    // Sends the offline notice into the given conversation. A null conversation is ignored.
    if (wrapper == null) {
      return;
    }
    ConversationMessageManager.sendMessageType7(wrapper,
        ResourceUtils.getString(R.string.chat_sent_audio_offline),
        new FinishListener.LoggingFinishListener<>());
  }

  @Override
  public void onPeerForeground(OldMatchMessage m) {
    if (isDetached()) {
        return;
    }
    // The mic state is false while the peer is in the foreground and true while it is in the
    // background.
    view.setMicState(false, conversationWrapper);
  }

  @Override
  public void onPeerBackground(OldMatchMessage m) {
    if (isDetached()) {
      return;
    }
    view.setMicState(true, conversationWrapper);
  }

  @Override
  public void init() {
    // The no-arg Handler is bound to the calling thread's Looper, so init must run on a thread
    // that has one.
    handler = new Handler();
    eventHandler = new VideoCallRtcListener(this);
    callStateTracker = new VideoCallListenerAdapter(this);
    conversationListener = new VideoCallMessageListener(this);
    // Uses the conversation from startCall, so startCall must come first.
    ConversationMessageManager.getInstance().addMessageListener(conversationWrapper, messageCallback);
    PushMessageHandler.addCallListener(pushListener);
    AgoraEngine.getInstance().changeAgoraInit(false);
  }

  @Override
  public void startCall(CombinedConversationWrapper c, VideoCallView videoCallView,
                        BaseLocationActivity activity) {
    conversationWrapper = c;
    view = videoCallView;
    context = activity;
  }

  @Override
  public void setVideoEnabled(boolean enable) {
    // Ends the call at most once, and only after start(). The argument becomes needEnd. For
    // example, destroy passes false: a connected call still gets its end chat message but no
    // backend end notice, and an unconnected one gets the offline message and start cancellation.
    if (!started || ended) {
      return;
    }
    if (connected) {
      finishCall(true, "", enable);
    } else {
      cancelCall(true, enable);
    }
  }

  public void declineCall(boolean sendMessage) {
    if (isDetached()) {
      return;
    }
    if (conversationWrapper == null) {
      return;
    }

    // Hides the call UI before teardown. The offline message is sent only when asked.
    view.hideCallUi();

    if (sendMessage) {
      ConversationMessageManager.sendMessageType7(conversationWrapper,
          ResourceUtils.getString(R.string.chat_sent_audio_offline),
          new FinishListener.LoggingFinishListener<>());
    }
    resetCallState();
  }

  public void cancelCall(boolean sendMessage, boolean needEnd) {
    if (isDetached()) {
      return;
    }
    if (conversationWrapper == null) {
      return;
    }

    // Used before the peer answers. With sendMessage it posts the offline message and asks the
    // backend to cancel the start; needEnd adds the end notice.
    view.hideKeyboard();

    if (sendMessage) {
      ConversationMessageManager.sendMessageType7(conversationWrapper,
          ResourceUtils.getString(R.string.chat_sent_audio_offline),
          new FinishListener.LoggingFinishListener<>());

      if (user != null) {
        SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
        request.setToken(user.getToken());
        request.setTargetUid(conversationWrapper.getRelationUser().getUid());
        BackendApiClient.getApiService()
            .cancelStartVideoCall(request)
            .enqueue(new ApiClient.IgnoreResponseCallback<>());
      }
    }

    if (needEnd) {
      sendEndVideoChat();
    }
    resetCallState();
    FacebookAnalytics.getInstance().trackEvent("VIDEO_CHAT_CANCEL");
    DwhAnalyticUtil.getInstance().trackEvent("VIDEO_CHAT_CANCEL");
  }

  public void finishCall(boolean sendMessage, String reason, boolean needEnd) {
    if (isDetached()) {
      return;
    }
    if (conversationWrapper == null) {
      return;
    }
    endTime = TimeUtil.nowMillis();
    // For example, connecting at 1000 and ending at 91000 gives 90000 ms. A call that never
    // connected reports 0.
    long duration = requestVideoChat == 0 ? 0 : endTime - requestVideoChat;

    if (sendMessage) {
      String diff = TimeUtil.formatElapsedHms(duration);
      // 视频聊天结束
      String text = ResourceUtils.getString(R.string.chat_end_video_main) + " " + diff;
      ConversationMessageManager.sendVideoChatFinish(conversationWrapper, text, duration,
          new FinishListener.LoggingFinishListener<>());

    }

    if (needEnd) {
      sendEndVideoChat();
    }
    // 显示通话时长的toast
    view.showToast(TimeUtil.formatElapsedHms(duration));
    resetCallState();
  }

  @Override
  public void destroy() {
    // Runs before view and context are cleared, because isDetached would otherwise turn the end of
    // the call into a no-op.
    setVideoEnabled(false);
    PushMessageHandler.removeCallListener(pushListener);
    AgoraEngine.getInstance().getChannelController().removeListener(eventHandler);
    IMManager.getInstance().getMessageReceiver().removeMatchListener(callStateTracker);
    ConversationMessageManager.getInstance().removeMessageListener(conversationWrapper, messageCallback);
    if (handler != null) {
      handler.removeCallbacks(connectTask);
      handler.removeCallbacks(timeoutTask);
    }
    // The channel is left only when start() registered with the engine.
    if (started) {
      leaveChannel();
    }
    connectTask = null;
    messageCallback = null;
    eventHandler = null;
    pushListener = null;
    view = null;
    context = null;
  }

  @Override
  public void handleMatchMessage(OldMatchMessage m) {
    // Returns early until the app config has arrived.
    if (appConfig == null) {
      return;
    }
    OldMatchMessage.Parameter parameter =
        JsonUtil.fromJson(m.getParameter(), OldMatchMessage.Parameter.class);

  }

  @Override
  public void onMatchCancelled(OldMatchMessage m) {
    if (isDetached()) {
      return;
    }

    // The reaction named in the JSON parameter is reported to both analytics services, tagged with
    // the room type.
    OldMatchMessage.Parameter parameter =
        JsonUtil.fromJson(m.getParameter(), OldMatchMessage.Parameter.class);
    LOG.debug("match message param:{}", parameter);

    String reactionToShow = parameter.getReactionEvent();
    FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("REACTION_RECEIVED",
        "reactions", reactionToShow, "room_type", "video_call");
    DwhAnalyticUtil.getInstance().trackEvent("REACTION_RECEIVED", "reactions",
        reactionToShow, "room_type", "video_call");
  }

  @Override
  public void handleMessageText(String text) {
    if (user == null) {
      return;
    }
    if (conversationWrapper == null) {
      return;
    }
    if (conversationWrapper.getConversation() == null) {
      return;
    }
    // Turns the conversation into a normal one and clears its greeting flag, saving it before the
    // text is sent.
    Conversation conversation = conversationWrapper.getConversation();
    conversation.setConversationType("NORMAL");
    RelationUser relationUser = conversation.getUser();
    relationUser.setGreetingType(false);
    conversation.setUser(relationUser);

    ConversationManager.getInstance().setConversation(conversation,
        new FinishListener.LoggingFinishListener());
    ConversationMessageManager.sendTextMessage(conversationWrapper, text,
        new FinishListener.LoggingFinishListener<OldConversationMessage>() {
          @Override
          public void onFinished(OldConversationMessage p) {
            if (isDetached()) {
              return;
            }

            view.showUserName(user, text);

            // Shows the connecting state only when translation is supported, the two users'
            // translator languages differ, and both the remote and app configs allow it.
            if (DeviceInfo.supportsTranslation()) {
              if (!user.getTranslatorLanguage().equals(relationUser.getTranslatorLanguage())
                  && DefaultRemoteConfig.getInstance().isTranslationVideoMode()
                  && appConfig != null && appConfig.isSupportTranslator()) {
                // show connecting if user is trying to use translation
                showConnectingIfPending();
              }
            }
          }
        });

    // The backend copy of the text is sent on its own and does not wait for the chat send result.
    SendConversationMessageRequest request = new SendConversationMessageRequest();
    request.setToken(user.getToken());
    request.setConvId(conversationWrapper.getConversation().getConvId());
    request.setMessagae(text);

    BackendApiClient.getApiService()
        .sendConversationMessage(request)
        .enqueue(new BackendApiClient.LogOnlyCallback<>());
  }
}
