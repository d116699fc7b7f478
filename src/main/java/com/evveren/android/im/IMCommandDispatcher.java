/*
 * Receives JSON command strings through onResult, reads their top-level type field, and routes
 * each one to registered listeners. Conversation commands are unwrapped to an
 * OldConversationMessage, logged, and offered by msgType to conversation listeners until one
 * returns true. "match_msg" strings go raw to every match listener's onCommand, while
 * "VideoRoomMessage" and "5" payloads become an OldMatchMessage that dispatchMatchMessage fans out
 * by numeric type to every match listener. Both listener collections are ConcurrentHashMaps used
 * as sets, so listeners can be added or removed while a dispatch loop is iterating without a
 * ConcurrentModificationException.
 */
package com.evveren.android.im;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.evveren.android.data.CrossIMMatchMessage;
import com.evveren.android.data.IMConversationMessageWrapper;
import com.evveren.android.data.IMMatchMessageWrapper;
import com.evveren.android.data.IMMessageType;
import com.evveren.android.data.LogData;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.LogDataManager;
import com.evveren.android.util.TimeUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import world.holla.lib.StringCallback;

public class IMCommandDispatcher implements StringCallback {

  private static final Logger logger = LoggerFactory.getLogger(IMCommandDispatcher.class);

  /**
   * Typed callbacks come from dispatchMatchMessage and reach every registered listener; none can
   * stop delivery to the others. onCommand is fired only for "match_msg" commands, with the
   * unparsed string.
   */
  public interface MatchMessageListener {
    void onMatchMessage(OldMatchMessage matchMsg);

    void onCommand(String commandString);

    void onSmileDetected(OldMatchMessage matchMsg);

    void onEnterBackground(OldMatchMessage matchMsg);

    void onEnterForeground(OldMatchMessage matchMsg);

    void onLeaveRoom(OldMatchMessage matchMsg);

    void onLikeMatched(OldMatchMessage matchMsg);

    void onLikeRequest(OldMatchMessage matchMsg);

    void onMatchAccepted(OldMatchMessage matchMsg);

    void onReceiveText(OldMatchMessage matchMsg);

    void onLocalCameraView(OldMatchMessage matchMsg);

    void onFaceDetected(OldMatchMessage matchMsg);

    void onLocalCameraData(OldMatchMessage matchMsg);

    void onPayGem(OldMatchMessage matchMsg);

    void onLocalCameraDataAlt(OldMatchMessage matchMsg);

    void onReportUser(OldMatchMessage matchMsg);

    void onMatchStarted(OldMatchMessage matchMsg);

    void onMatchAcceptedOther(OldMatchMessage matchMsg);
  }

  /**
   * Keys form the listener set and the value 0 is never read; adding the same listener twice keeps
   * one entry, and iteration order does not follow registration order.
   */
  private final ConcurrentHashMap<MatchMessageListener, Integer> matchListeners = new ConcurrentHashMap<>();

  public void addMatchListener(MatchMessageListener listener) {
    matchListeners.put(listener, 0);
  }

  public void removeMatchListener(MatchMessageListener listener) {
    matchListeners.remove(listener);
  }

  /**
   * Every method returns whether the listener consumed the message; because the backing map has no
   * defined order, which listener is asked first cannot be controlled by the order of
   * addConversationListener calls.
   */
  public interface ConversationMessageListener {

    boolean onInviteMessage(OldConversationMessage message);

    boolean onVoiceMessage(OldConversationMessage message);

    boolean onKickMessage(OldConversationMessage message);

    boolean onRoomMessage(OldConversationMessage message);

    boolean onOtherMessage(OldConversationMessage message);

    boolean onRecallMessage(OldConversationMessage message);

    boolean onEmojiMessage(OldConversationMessage message);

    boolean onGiftMessage(OldConversationMessage message);

    boolean onSystemMessage(OldConversationMessage message);

    boolean onPhotoMessage(OldConversationMessage message);
  }

  private final ConcurrentHashMap<ConversationMessageListener, Integer> conversationListeners = new ConcurrentHashMap<>();

  /**
   * Re-adding an already registered listener only overwrites its placeholder value, so it is still
   * called once per message.
   */
  public void addConversationListener(ConversationMessageListener listener) {
    conversationListeners.put(listener, 0);
  }

  /**
   * Parses the string twice: first into IMMessageType only to read the type, then into the
   * concrete wrapper for that type. Unparseable input, a missing or empty type, or an unknown type
   * string ends here with nothing delivered.
   */
  @Override public void onResult(String commandString) {
    logger.debug("onCommandReceived :{}", commandString);
    IMMessageType messageType = JsonUtil.fromJson(commandString, IMMessageType.class);
    if (messageType == null || TextUtils.isEmpty(messageType.getType())) {
      return;
    }
    switch (messageType.getType()) {
      case "conversation":
        // This try covers both the parsing and the listener calls, so an exception from a listener
        // also lands in the catch and ends processing of this command.
        try {
          IMConversationMessageWrapper wrapper =
              JsonUtil.fromJson(commandString, IMConversationMessageWrapper.class);
          if (wrapper == null) {
            return;
          }
          OldConversationMessage conversationMessage = wrapper.getData();
          if (conversationMessage == null) {
            return;
          }
          // The log entry is written before routing, so msgTypes that are then dropped (0, 4, 52
          // to 57) are still recorded.
          LogDataManager.getInstance()
              .saveLog(new LogData(TimeUtil.nowMillis(),
                  "IM command Room:" + conversationMessage.getMsgType(), commandString,
                  4));
          // A listener returning true consumes the message; later listeners are skipped.
          switch (conversationMessage.getMsgType()) {
            // These types are logged but reach no listener.
            case 0:
            case 4:
              break;
            case 40:
              // The inner break leaves only the for loop; the outer break then leaves the case.
              // With listeners A and B, if A's onVoiceMessage returns true, B is not called; if it
              // returns false, B is asked next.
              for (Map.Entry<ConversationMessageListener, Integer> entry : conversationListeners.entrySet()) {
                if (entry.getKey().onVoiceMessage(conversationMessage)) {
                  break;
                }
              }
              break;
            case 6:
              for (Map.Entry<ConversationMessageListener, Integer> entry : conversationListeners.entrySet()) {
                if (entry.getKey().onInviteMessage(conversationMessage)) {
                  break;
                }
              }
              break;
            case 7:
              for (Map.Entry<ConversationMessageListener, Integer> entry : conversationListeners.entrySet()) {
                if (entry.getKey().onKickMessage(conversationMessage)) {
                  break;
                }
              }
              break;
            case 37:
              for (Map.Entry<ConversationMessageListener, Integer> entry : conversationListeners.entrySet()) {
                if (entry.getKey().onSystemMessage(conversationMessage)) {
                  break;
                }
              }
              break;
            case 1:
              for (Map.Entry<ConversationMessageListener, Integer> entry : conversationListeners.entrySet()) {
                if (entry.getKey().onRoomMessage(conversationMessage)) {
                  break;
                }
              }
              break;
            case 8:
              for (Map.Entry<ConversationMessageListener, Integer> entry : conversationListeners.entrySet()) {
                if (entry.getKey().onRecallMessage(conversationMessage)) {
                  break;
                }
              }
              break;
            case 9:
              for (Map.Entry<ConversationMessageListener, Integer> entry : conversationListeners.entrySet()) {
                if (entry.getKey().onEmojiMessage(conversationMessage)) {
                  break;
                }
              }
              break;
            case 41:
              for (Map.Entry<ConversationMessageListener, Integer> entry : conversationListeners.entrySet()) {
                if (entry.getKey().onGiftMessage(conversationMessage)) {
                  break;
                }
              }
              break;
            case 39:
              for (Map.Entry<ConversationMessageListener, Integer> entry : conversationListeners.entrySet()) {
                if (entry.getKey().onPhotoMessage(conversationMessage)) {
                  break;
                }
              }
              break;
            // These types are dropped without reaching onOtherMessage, which the default branch
            // would otherwise call.
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
              break;
            // Any msgType not listed above, for example 2, is offered to onOtherMessage under the
            // same consume rule.
            default:
              for (Map.Entry<ConversationMessageListener, Integer> entry : conversationListeners.entrySet()) {
                if (entry.getKey().onOtherMessage(conversationMessage)) {
                  break;
                }
              }
              break;
          }
        } catch (Exception e) {
          // Reached on a parse failure or a listener exception; the log entry may already have
          // been saved, and listeners not yet called miss this message.
          logger.warn("convert conv  message failed");
        }
        break;
      case "match_msg":
        // Typed callbacks do not fire for this type; listeners get the raw JSON and must parse it
        // themselves.
        for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
          entry.getKey().onCommand(commandString);
        }
        break;
      case "VideoRoomMessage":
        try {
          IMMatchMessageWrapper wrapper =
              JsonUtil.fromJson(commandString, IMMatchMessageWrapper.class);
          if (wrapper == null) {
            return;
          }
          // dispatchMatchMessage handles a null payload and catches its own exceptions, so the log
          // line below is still written in those cases; a null payload is logged as "IM command
          // Room:null".
          dispatchMatchMessage(wrapper.getData());
          LogDataManager.getInstance()
              .saveLog(new LogData(TimeUtil.nowMillis(),
                  "IM command Room:" + wrapper.getData(), commandString,
                  4));
        } catch (Exception e) {
          e.printStackTrace();
          logger.warn("convert command match message failed");
        }

        break;
      // The parse result is not null-checked, so a null result makes the convert() call throw, and
      // the catch below turns that into a warning.
      case "5":
        try {
          CrossIMMatchMessage matchMessage =
              JsonUtil.fromJson(commandString, CrossIMMatchMessage.class);
          dispatchMatchMessage(matchMessage.convert());
        } catch (Exception e) {
          logger.warn("convert cross im match message failed");
        }
        break;
    }
  }

  /**
   * Ignores null, then calls one callback on every registered match listener according to
   * msg.getType(). Unlisted types are dropped silently. An exception from any listener is caught
   * and logged, which skips the listeners not yet called for that message.
   */
  @SuppressLint("SwitchIntDef")
  private void dispatchMatchMessage(OldMatchMessage msg) {
    if (msg == null) {
      return;
    }
    try {
      switch (msg.getType()) {
        case 1002:
          logger.debug("onDetectedSmile message {}", msg);
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onSmileDetected(msg);
          }
          break;
        case 1008:
          logger.debug("onFaceDetected message {}", msg);
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onFaceDetected(msg);
          }
          break;
        case 1010:
          logger.debug("onMatchAccepted message {}", msg);
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onMatchAccepted(msg);
          }
          break;
        case 1001:
          logger.debug("onReceiveTextMessage message {}", msg);
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onReceiveText(msg);
          }
          break;
        // Type 30 is routed to onMatchStarted and 1027 to onMatchAcceptedOther, even though their
        // debug text matches the 1010 case.
        case 30:
          logger.debug("onMatchAccepted message {}", msg);
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onMatchStarted(msg);
          }
          break;
        case 1027:
          logger.debug("onMatchAccepted message {}", msg);
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onMatchAcceptedOther(msg);
          }
          break;
        case 1013:
          logger.debug("onEnterBackground");
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onEnterBackground(msg);
          }
          break;
        case 1014:
          logger.debug("onEnterForeground");
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onEnterForeground(msg);
          }
          break;
        case 1031:
          logger.debug("receiveLocalCameraViewResult message {}", msg);
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onLocalCameraView(msg);
          }
          break;
        // 1031, 1032 and 1033 each reach a different callback: onLocalCameraView,
        // onLocalCameraData and onLocalCameraDataAlt respectively.
        case 1032:
          logger.debug("receiveLocalCameraDataResult message {}", msg);
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onLocalCameraData(msg);
          }
          break;
        case 1033:
          logger.debug("receiveLocalCameraDataResult message {}", msg);
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onLocalCameraDataAlt(msg);
          }
          break;
        case 1009:
          logger.debug("onLeaveRoom message {}", msg);
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onLeaveRoom(msg);
          }
          break;
        case 1022:
          logger.debug("report user");
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onReportUser(msg);
          }
          break;
        case 1021:
          logger.debug("receive pay gem");
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onPayGem(msg);
          }
          break;
        case 1019:
          logger.debug("receive like request");
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onLikeRequest(msg);
          }
          break;
        case 1020:
          logger.debug("receive like matched");
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onLikeMatched(msg);
          }
          break;
        // 1028 reaches the general onMatchMessage callback and, unlike the other cases, writes no
        // debug log.
        case 1028:
          for (Map.Entry<MatchMessageListener, Integer> entry : matchListeners.entrySet()) {
            entry.getKey().onMatchMessage(msg);
          }
          break;
        default:
          break;
      }
    } catch (Exception e) {
      logger.warn("convert command match message failed");
    }
  }
}
