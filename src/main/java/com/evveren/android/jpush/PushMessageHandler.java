/*
 * Receives JPush custom messages, turns their JSON extra into a Bundle and routes each message by
 * its numeric "type" value. While the app is in the background, most types become a system
 * notification that opens WelcomeActivity; in the foreground, call types 10 and 103 are offered to
 * registered CallListeners. Listeners live in a static list guarded by LOCK. When no listener
 * claims a call, the inner DefaultCallDispatcher handles it, either opening an answer flow or
 * saving the call details for after login. Types 105 and 106 also post product or super-match data
 * to their managers on the main thread.
 */
package com.evveren.android.jpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.GirlSupMatchInfo;
import com.evveren.android.data.LimitTimeProductInfo;
import com.evveren.android.data.response.GetFirebaseMessageNotificationResponse;
import com.evveren.android.data.response.GetVideoCallResponse;
import com.evveren.android.data.response.NotificationSource;
import com.evveren.android.mvp.discover.helper.SuperMatchTokenManager;
import com.evveren.android.mvp.limittimestore.LimitTimeProductManager;
import com.evveren.android.mvp.welcome.WelcomeActivity;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.MatchStatsUtils;
import com.evveren.android.util.NotificationUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ThreadUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushMessageHandler {

  /**
   * Guards the listener list for add, remove and both dispatch loops. Dispatch holds it while each
   * listener runs, so an add or remove from another thread waits until the loop ends.
   */
  private static final Object LOCK = new Object();
  private static final Logger LOG = LoggerFactory.getLogger(PushMessageHandler.class);
  /**
   * Listeners are asked in registration order. The list accepts duplicates, so a listener added
   * twice is asked twice, and each remove() call takes out only its first entry.
   */
  private static List<CallListener> listeners = new ArrayList<>();



  /**
   * Returning true claims the call, which stops later listeners and the fallback dispatcher from
   * seeing it.
   */
  public interface CallListener {
    boolean onVoiceCall(long uid, String appKey, String channelName, String acceptPath);
    boolean onVideoCall(long uid, String appKey, String channelName, String acceptPath);
  }


  /**
   * SingletonHolder creates the single instance on first use, and class initialisation makes that
   * happen once even when the first calls are concurrent.
   */
  public static PushMessageHandler getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static void removeCallListener(CallListener listener) {
    synchronized (LOCK) {
      listeners.remove(listener);
    }
  }

  /**
   * Used only when no registered listener claims a call; both of its methods return true in every
   * branch.
   */
  private DefaultCallDispatcher fallbackDispatcher = new DefaultCallDispatcher();

  private PushMessageHandler() {}

  public static void addCallListener(CallListener listener) {
    synchronized (LOCK) {
      listeners.add(listener);
    }
  }

  // Registered listeners get the call first; the fallback only runs if none of them handled it.
  private void dispatchVideoCall(GetVideoCallResponse response) {
    boolean quit = false;
    synchronized (LOCK) {
      for (CallListener l  : listeners) {
        // Type 103 calls arrive here and are passed to each listener's onVoiceCall, with the
        // channel key given as the interface's appKey argument. The first true return ends
        // dispatch at once, while the lock is still held.
        quit = l.onVoiceCall(response.getUid(), response.getChannelKey(), response.getChannelName(), response.getAcceptPath());
        if (quit) {
          return;
        }
      }
    }

    if (quit) {
      return;
    }

    // Reached only when no listeners are registered or every listener returned false.
    fallbackDispatcher.onVoiceCall(response.getUid(), response.getChannelKey(), response.getChannelName(), response.getAcceptPath());
  }

  /**
   * Type 10 calls arrive here. They go to each listener's onVideoCall and then to the fallback's
   * onVideoCall, which starts the conversation, user and config fetch chain when logged in.
   */
  private void dispatchAudioCall(GetVideoCallResponse response) {
    boolean quit = false;
    synchronized (LOCK) {
      for (CallListener l  : listeners) {
        quit =  l.onVideoCall(response.getUid(), response.getChannelKey(), response.getChannelName(), response.getAcceptPath());
        if (quit) {
          return;
        }
      }
    }

    if (quit) {
      return;
    }

    fallbackDispatcher.onVideoCall(response.getUid(), response.getChannelKey(), response.getChannelName(), response.getAcceptPath());
  }

  public void onMessageReceived(Context context, CustomMessage customMessage) {
    // Any exception below, such as a non-numeric type or a malformed payload, lands in the outer
    // catch and is only logged, so the message is dropped.
    try {
      // customMessage.extra must parse as a flat JSON object of string values. A null parse result
      // ends handling without any log line.
      Map<String, String> map = JsonUtil.fromJson(customMessage.extra,
          new TypeToken<Map<String, String>>() {
          }.getType());
      if (map == null) {
        return;
      }
      LOG.debug("receive message:{}", customMessage.extra);

      // Every later step reads the payload from this Bundle by key: "type", "data" and
      // "notification", plus "title" and "body" for the fallback notification.
      Bundle bundle = MatchStatsUtils.toBundle(map);
      LOG.debug("handleIntent bundle={}", bundle);

      // This background-only gate can end handling entirely. A message with no "data" string, or
      // whose data is not a plain JSON object, returns here without reaching the type handling
      // below, not just without analytics.
      if (!CCApplication.getInstance().isInForeground()) {
        String jsonData = bundle.getString("data");
        if (jsonData == null) {
          return;
        }
        boolean isValidityJson = JsonUtil.isValidJson(jsonData);
        boolean isContainJSONArray = JsonUtil.isJsonArray(jsonData);
        // Detects payloads whose "source" value is a JSON array
        boolean isSourceContainJSONArray = false;
        // Splitting on "source" puts the text after its first occurrence in split[1]. For data
        // {"source":["a"]}, split[1] is ":["a"]}, and its character at index 2 is "[", so the
        // message is rejected. For {"source":"x"}, index 2 holds a quote, so the message passes.
        String[] split = jsonData.split("source");
        if (split != null && split.length > 1 && split[1] != null && split[1] != null && split[1].length() > 3) {
          String substring = split[1].substring(2, 3);
          if ("[".equals(substring)) {
            isSourceContainJSONArray = true;
          }
        }
        LOG.debug("onCreate jsonData = {}, isValidityJson = {}, isContainJSONArray = {}, isSourceContainJSONArray = {}", jsonData, isValidityJson, isContainJSONArray, isSourceContainJSONArray);
        if (!isValidityJson || isContainJSONArray || isSourceContainJSONArray) {
          return;
        }
        NotificationSource notificationSource = JsonUtil.fromJson(jsonData, NotificationSource.class);
        LOG.debug("onCreate NotificationSource={}", notificationSource);
        // A null parse result or an empty source string is tracked as "other". Both branches send
        // the same three key-value pairs to Facebook analytics and the data warehouse.
        if (notificationSource == null || TextUtils.isEmpty(notificationSource.getSource())) {
          FacebookAnalytics
                  .getInstance()
                  .trackEventWithThreeKeyValues("NOTIFY_RECEIVE",
                          "source", "other", "type", bundle.getString("type"), "content", jsonData);
          DwhAnalyticUtil.getInstance().trackEvent("NOTIFY_RECEIVE",
                  "source", "other", "type", bundle.getString("type"), "content", jsonData);
        } else {
          FacebookAnalytics
                  .getInstance()
                  .trackEventWithThreeKeyValues("NOTIFY_RECEIVE",
                          "source", notificationSource.getSource(), "type", bundle.getString("type"), "content", jsonData);
          DwhAnalyticUtil.getInstance().trackEvent("NOTIFY_RECEIVE",
                  "source", notificationSource.getSource(), "type", bundle.getString("type"), "content", jsonData);
        }
      }

      // With no type, only background messages show anything. A parseable "notification" object
      // goes through showNotification; otherwise showFacebookNotification uses the top-level
      // "title" and "body". In the foreground the message is dropped.
      if (TextUtils.isEmpty(bundle.getString("type"))) {
        LOG.debug("handleIntent no type ");
        if (!CCApplication.getInstance().isInForeground()) {
          GetFirebaseMessageNotificationResponse notificationResponse = JsonUtil.fromJson(bundle.getString("notification"),
                  GetFirebaseMessageNotificationResponse.class);
          if (notificationResponse == null) {
            showFacebookNotification(context, bundle);
          } else {
            showNotification(context, bundle, notificationResponse);
          }
        }
        return;
      }

      // parseInt throws for a value such as "abc", ending in the outer catch. Writing the parsed
      // number back normalises forms such as "010" to "10" in the bundle that later becomes the
      // tap intent's extras.
      int pushType = Integer.parseInt(bundle.getString("type"));
      bundle.putString("type", String.valueOf(pushType));
      LOG.debug("handleIntent  type={}", pushType);

      // Types 101 and 102, and any type not listed, leave the switch with no action.
      switch (pushType) {
        case 1: {
          // Type 1 is notification-only and does nothing in the foreground.
          if(!CCApplication.getInstance().isInForeground()) {
            GetFirebaseMessageNotificationResponse notificationResponse = JsonUtil.fromJson(bundle.getString("notification"), GetFirebaseMessageNotificationResponse.class);
            if(notificationResponse == null) {
              return;
            }
            showNotification(context, bundle, notificationResponse);
          }
          break;
        }
        case 10: {
          // In the foreground, type 10 is a live call read from "data". In the background only
          // "notification" is shown, and a tap opens WelcomeActivity with the whole bundle, "data"
          // included.
          if (CCApplication.getInstance().isInForeground()) {
            GetVideoCallResponse request = JsonUtil.fromJson(bundle.getString("data"), GetVideoCallResponse.class);
            dispatchAudioCall(request);
          } else {
            showNotification(context, bundle, JsonUtil.fromJson(bundle.getString("notification"),
                GetFirebaseMessageNotificationResponse.class));
          }
          break;
        }
        case 11:
          if(!CCApplication.getInstance().isInForeground()) {
            showNotification(context, bundle, JsonUtil.fromJson(bundle.getString("notification"),
                    GetFirebaseMessageNotificationResponse.class));
          }
          break;
        case 30:
        case 31:
          if(!CCApplication.getInstance().isInForeground()) {
            showNotification(context, bundle, JsonUtil.fromJson(bundle.getString("notification"),
                    GetFirebaseMessageNotificationResponse.class));
          }
          break;
        case 103: {
          // Type 103 follows the same split as type 10 but goes through dispatchVideoCall.
          if (CCApplication.getInstance().isInForeground()) {
            GetVideoCallResponse request = JsonUtil.fromJson(bundle.getString("data"), GetVideoCallResponse.class);
            dispatchVideoCall(request);
          } else {
            showNotification(context, bundle, JsonUtil.fromJson(bundle.getString("notification"),
                    GetFirebaseMessageNotificationResponse.class));
          }
          break;
        }
        case 101:
        case 102:
          break;
        case 104:
          if (!CCApplication.getInstance().isInForeground()) {
            showNotification(context, bundle, JsonUtil.fromJson(bundle.getString("notification"),
                    GetFirebaseMessageNotificationResponse.class));
          }
            break;
        case 105: {
          if (!CCApplication.getInstance().isInForeground()) {
            GetFirebaseMessageNotificationResponse
                    notificationResponse = JsonUtil
                    .fromJson(bundle.getString("notification"),
                            GetFirebaseMessageNotificationResponse.class);
              // In the background, a missing notification returns before "data" is read, so the
              // product manager is not initialised. In the foreground, the data is applied without
              // any notification.
              if (notificationResponse == null) {
                return;
              }
            showNotification(context, bundle, notificationResponse);
          }
          LimitTimeProductInfo limitTimeProductInfo = JsonUtil.fromJson(bundle.getString("data"),
                  LimitTimeProductInfo.class);
          if (limitTimeProductInfo != null) {
            // The lambda captures the already-parsed info, and initialize runs later on the main
            // thread, after this method has returned.
            ThreadUtils.getMainHandler().post(
                    () -> LimitTimeProductManager.getInstance().initialize(limitTimeProductInfo));
          }
          break;
        }
        case 106: {
          if (!CCApplication.getInstance().isInForeground()) {
            GetFirebaseMessageNotificationResponse
                    notificationResponse = JsonUtil
                    .fromJson(bundle.getString("notification"),
                            GetFirebaseMessageNotificationResponse.class);
            // Same order as type 105: a missing notification in the background also skips the
            // super-match update.
            if (notificationResponse == null) {
              return;
            }
            showNotification(context, bundle, notificationResponse);
          }
          GirlSupMatchInfo girlSupMatchInfo = JsonUtil.fromJson(bundle.getString("data"),
                  GirlSupMatchInfo.class);
          if (girlSupMatchInfo != null) {
            ThreadUtils.getMainHandler().post(
                    () -> SuperMatchTokenManager.getInstance().initialize(girlSupMatchInfo));
          }
          break;
        }
      }
    } catch (Exception e) {
      LOG.error("onMessageReceived", e);
    }
  }

  private void showFacebookNotification(Context context, Bundle bundle) {
    LOG.debug("sendNotificationFromFacebook");
    try {
      // One random id per message serves as the notification id, the PendingIntent request code
      // and, from Android O, the channel id. Each notification therefore gets its own intent and
      // channel rather than reusing an earlier one.
      int notificationId = UUID.randomUUID().hashCode();
      // An empty body shows nothing, while an empty title falls back to the app name.
      String title = bundle.getString("title");
      String body = bundle.getString("body");
      if (TextUtils.isEmpty(body)) {
        return;
      }
      if (TextUtils.isEmpty(title)) {
        title = ResourceUtils.getString(R.string.app_name);
      }

      Intent tapIntent = new Intent(context, WelcomeActivity.class);
      tapIntent.putExtras(bundle);

      tapIntent.setAction(Intent.ACTION_VIEW);
      tapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // FLAG_ONE_SHOT lets the PendingIntent fire only once. CLEAR_TOP clears activities above an
      // existing WelcomeActivity in the task instead of stacking another one.
      PendingIntent pendingIntent =
              PendingIntent.getActivity(context, notificationId, tapIntent,
                      PendingIntent.FLAG_ONE_SHOT);

      String notificationIdString = String.valueOf(notificationId);
      Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      NotificationCompat.Builder notificationBuilder =
              new NotificationCompat.Builder(context, notificationIdString);

      notificationBuilder.setSmallIcon(R.drawable.ic_notification_small);

      notificationBuilder.setContentTitle(title);
      notificationBuilder.setContentText((CharSequence) body);
      notificationBuilder.setAutoCancel(true);
      notificationBuilder.setSound(defaultSound);
      notificationBuilder.setContentIntent(pendingIntent);
      notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(CCApplication.getInstance().getResources(), R.mipmap.ic_launcher));

      NotificationManager notificationManager =
              (NotificationManager) context
                      .getSystemService(Context.NOTIFICATION_SERVICE);
      // Notification channels exist only from Android O, so older versions skip channel creation
      // and post with just the builder settings.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        String channelId = notificationIdString;
        String channelName = "notification";
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(notificationChannel);
        notificationBuilder.setChannelId(channelId);
      }

      notificationManager.notify(notificationId, notificationBuilder.build());

    } catch (Exception e) {
    }
  }

  /**
   * A null notificationResponse shows nothing and leaves existing notifications in place.
   */
  private void showNotification(Context context, Bundle bundle,
      GetFirebaseMessageNotificationResponse notificationResponse) {
    if (notificationResponse == null) {
      return;
    }
    NotificationUtils.cancelAllNotifications();
    // The id is generated as in showFacebookNotification, so each call posts a new notification
    // with its own intent request code and channel.
    int notificationId = UUID.randomUUID().hashCode();
    LOG.debug("sendNotification:{}", notificationId);

    Intent tapIntent = new Intent(context, WelcomeActivity.class);
    tapIntent.putExtras(bundle);
    tapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // WelcomeActivity receives the whole push bundle plus NOTIFICATION_LAUNCH_TO_WELCOME set to
    // true. The showFacebookNotification path sets ACTION_VIEW instead and omits this extra.
    tapIntent.putExtra("NOTIFICATION_LAUNCH_TO_WELCOME", true);
    PendingIntent pendingIntent =
        PendingIntent.getActivity(context, notificationId, tapIntent,
            PendingIntent.FLAG_ONE_SHOT);

    String notificationIdString = String.valueOf(notificationId);
    String title;
    // A null or empty title from the response falls back to the app name.
    title = TextUtils.isEmpty(notificationResponse.getTitle()) ? ResourceUtils
        .getString(R.string.app_name) : notificationResponse.getTitle();

    Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(context, notificationIdString);
    notificationBuilder.setSmallIcon(R.drawable.ic_notification_small);
    notificationBuilder.setContentTitle(title);
    notificationBuilder.setContentText((CharSequence) notificationResponse.getContent());
    notificationBuilder.setAutoCancel(true);
    notificationBuilder.setSound(defaultSound);
    notificationBuilder.setContentIntent(pendingIntent);
    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(CCApplication.getInstance().getResources(), R.mipmap.ic_launcher));


    NotificationManager notificationManager =
        (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      String channelId = notificationIdString;
      String channelName = "notification";
      NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
      notificationManager.createNotificationChannel(notificationChannel);
      notificationBuilder.setChannelId(channelId);
    }

    notificationManager.notify(notificationId, notificationBuilder.build());

  }

  /**
   * Fallback handler that claims every call. When logged in, it starts the answer flow for the
   * caller's uid. Otherwise it stores the channel key, channel name and accept path in a bundle
   * for openWelcomeAfterLogin.
   */
  class DefaultCallDispatcher implements CallListener {

    private DefaultCallDispatcher() {}

    @Override
    public boolean onVoiceCall(long uid, String channelKey, String channelName, String acceptPath) {
      if (LoginManager.getInstance().isLoggedIn()) {
        // The voice answer screen opens only after the caller's conversation has been fetched, so
        // true is returned before that happens.
        ConversationManager.getInstance().getConversationByUid(uid, new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {
          @Override
          public void onFetched(CombinedConversationWrapper wrapper) {
            IntentNavigator.openVoiceAnswer(CCApplication.getInstance(), wrapper, channelKey, channelName, false, acceptPath);
          }
        });

      } else {
        Bundle bundle = new Bundle();
        bundle.putString("channel_key", channelKey);
        bundle.putString("channel_name", channelName);
        bundle.putString("ACCEPT_PATH", acceptPath);
        // The number passed to openWelcomeAfterLogin differs by call kind: 8 here and 1 in
        // onVideoCall.
        IntentNavigator
            .openWelcomeAfterLogin(8, bundle);
      }
      return true;
    }

    @Override
    public boolean onVideoCall(long uid, String channelKey, String channelName, String acceptPath) {

      if (LoginManager.getInstance().isLoggedIn()) {
        // Starts the chain ConversationFetchCallback, then UserFetchCallback, then possibly
        // ConfigFetchCallback. Unlike onVoiceCall, the user step decides whether to open the
        // answer screen or send a conversation event.
        ConversationManager.getInstance().getConversationByUid(
                uid, new ConversationFetchCallback(this, acceptPath, channelKey, channelName));
        return true;
      } else {
        Bundle bundle = new Bundle();
        bundle.putString("channel_key", channelKey);
        bundle.putString("channel_name", channelName);
        bundle.putString("ACCEPT_PATH", acceptPath);
        IntentNavigator.openWelcomeAfterLogin(1, bundle);
      return true;
    }
  }
  }

  private static class SingletonHolder {
    /**
     * Built when getInstance() first touches this holder class.
     */
    private static final PushMessageHandler INSTANCE = new PushMessageHandler();
  }
}
