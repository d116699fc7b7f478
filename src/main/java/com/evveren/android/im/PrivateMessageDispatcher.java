/*
 * Turns batches of SDK Message objects into OldConversationMessage instances and routes them to
 * private-message listeners once the conversation each belongs to has been resolved.
 * onMessagesReceived converts each message through IMManager and hands it to handlePrivateMessage
 * with retry enabled; that method filters, logs, and asks ConversationManager for the conversation
 * through a ConversationFetchCallback. Delivery happens inside that callback, not in
 * handlePrivateMessage itself: on success dispatchToListeners stamps the message with the
 * conversation's session and calls one callback per msgType on every listener. On failure with
 * retry enabled, a second lookup with the true flag is made and the conversation history is loaded
 * before dispatch.
 */
package com.evveren.android.im;

import android.text.TextUtils;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.IMManager;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.LogData;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.util.LogDataManager;
import com.evveren.android.util.TimeUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import world.holla.lib.MessageBatchListener;
import world.holla.lib.model.Message;

public class PrivateMessageDispatcher implements MessageBatchListener {

  private static final Logger logger = LoggerFactory.getLogger(PrivateMessageDispatcher.class);

  public interface PrivateMessageListener {

    void onRoomEnter(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onInviteEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onLeaveEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onKickEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onLikeEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onFollowEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onUnfollowEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onRecallEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onPhotoEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onStickerEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onGiftEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onVoiceEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onVideoEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onPayEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);

    void onDefaultEvent(OldConversationMessage message, CombinedConversationWrapper wrapper);
  }

  /**
   * Used as a set: keys are listeners, the value 0 is never read, and iteration order does not
   * follow registration order.
   */
  private final ConcurrentHashMap<PrivateMessageListener, Integer> privateListeners = new ConcurrentHashMap<>();

  public void addListener(PrivateMessageListener listener) {
    privateListeners.put(listener, 0);
  }

  public void removeListener(PrivateMessageListener listener) {
    privateListeners.remove(listener);
  }

  /**
   * The convId argument is not read; each converted message's own getConvId drives the lookup.
   * Messages are handled in list order, but when each is delivered depends on when its fetch
   * callback fires.
   */
  @Override public void onMessagesReceived(long convId, List<Message> messages) {
    for (Message message : messages) {
      OldConversationMessage msg = IMManager.getInstance().toConversationMessage(message);
      // Every message arriving through this batch path is marked with loadFromStart false before
      // it is handled.
      msg.setLoadFromStart(false);
      handlePrivateMessage(msg, true);
    }
  }

  /**
   * One instance is created per message, and it carries that message and the retry choice until
   * ConversationManager answers.
   */
  class ConversationFetchCallback implements FetchListener<CombinedConversationWrapper> {

    final PrivateMessageDispatcher dispatcher;
    final OldConversationMessage message;
    final boolean retryOnError;

    ConversationFetchCallback(PrivateMessageDispatcher dispatcher, OldConversationMessage message,
        boolean retryOnError) {
      this.dispatcher = dispatcher;
      this.message = message;
      this.retryOnError = retryOnError;
    }

    /**
     * A successful first lookup dispatches straight away without the history load that the retry
     * path performs.
     */
    @Override public void onFetched(CombinedConversationWrapper wrapper) {
      dispatcher.dispatchToListeners(message, wrapper);
    }

    /**
     * Without retry the message is dropped silently. With retry, a second lookup is made with the
     * flag set to true; its empty onError means a second failure also drops the message, so there
     * are at most two attempts.
     */
    @Override public void onError(String error) {
      if (!retryOnError) {
        return;
      }
      ConversationManager.getInstance()
          .getConversation(message.getConvId(), true, new FetchListener<CombinedConversationWrapper>() {
            @Override public void onFetched(CombinedConversationWrapper wrapper) {
              // History is loaded for the fetched conversation before listeners see the message,
              // and only on this retry path.
              IMManager.getInstance().loadConversationHistory(wrapper);
              dispatcher.dispatchToListeners(message, wrapper);
            }

            @Override public void onError(String error) {

            }
          });
    }
  }

  /**
   * Messages with msgType 0 or an empty convId return before logging and never reach listeners.
   * Callers passing retryOnError false get one lookup attempt only.
   */
  public void handlePrivateMessage(OldConversationMessage message, boolean retryOnError) {
    if (message.getMsgType() == 0 || TextUtils.isEmpty(
        message.getConvId())) {
      return;
    }
    LogDataManager.getInstance()
        .saveLog(new LogData(TimeUtil.nowMillis(), "IM private:" + message.getMsgType(),
            message.toString(), 4));
    // Only a default branch exists, so every message that passes the guard is looked up with the
    // flag false first.
    switch (message.getMsgType()) {
      default:
        ConversationManager.getInstance()
            .getConversation(message.getConvId(), false, new ConversationFetchCallback(this, message, retryOnError));
        break;
    }
  }

  /**
   * Sets the session from the wrapper before any callback so listeners can read it from the
   * message. Each case calls one method on every listener, with no consume rule; unlisted types go
   * to onDefaultEvent. Nothing here catches exceptions, so a throwing listener skips the rest and
   * the exception propagates out of the fetch callback.
   */
  private void dispatchToListeners(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    message.setSession(wrapper.getNewConversationSession());
    switch (message.getMsgType()) {
      case 0:
        break;
      case 4:
        break;
      case 40:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onInviteEvent(message, wrapper);
        }
        break;
      case 66:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onKickEvent(message, wrapper);
        }
        break;
      case 37:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onLikeEvent(message, wrapper);
        }
        break;
      case 41:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onFollowEvent(message, wrapper);
        }
        break;
      case 67:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onUnfollowEvent(message, wrapper);
        }
        break;
      // These types, like 4, and 52 to 54 and 1023 to 1026 further down, reach no listener.
      case 57:
      case 58:
      case 1030:
      case 1033:
        break;
      case 55:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onRoomEnter(message, wrapper);
        }
        break;
      // Types 55 and 1 both lead to onRoomEnter.
      case 1:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onRoomEnter(message, wrapper);
        }
        break;
      case 39:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onRecallEvent(message, wrapper);
        }
        break;
      case 8:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onStickerEvent(message, wrapper);
        }
        break;
      case 9:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onGiftEvent(message, wrapper);
        }
        break;
      case 1029:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onPhotoEvent(message, wrapper);
        }
        break;
      case 52:
      case 53:
      case 54:
      case 1023:
      case 1024:
      case 1025:
      case 1026:
        break;
      case 65:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onVideoEvent(message, wrapper);
        }
        break;
      case 6:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onVoiceEvent(message, wrapper);
        }
        break;
      case 7:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onPayEvent(message, wrapper);
        }
        break;
      default:
        for (Map.Entry<PrivateMessageListener, Integer> entry : privateListeners.entrySet()) {
          entry.getKey().onDefaultEvent(message, wrapper);
        }
        break;
    }
  }
}
