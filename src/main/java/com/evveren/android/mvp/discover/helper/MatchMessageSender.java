/*
 * Builds match messages for a peer and hands them to the Agora engine. Each public send method
 * returns false and does nothing when match is null; otherwise it fixes a numeric message type,
 * forwards to sendMessage or sendMatchMessage, and returns true. sendMatchMessage stamps the
 * message with the peer uid, the current time in seconds, the type, the body and an optional JSON
 * parameter. It passes the message to AgoraEngine only when the match supports Agora messaging and
 * also either Agora video or special voice, so a true result means a message was built, not that
 * it was sent.
 */
package com.evveren.android.mvp.discover.helper;

import com.evveren.android.conversation.AgoraEngine;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.TimeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchMessageSender {
  private static final Logger logger = LoggerFactory.getLogger(MatchMessageSender.class);

  /**
   * Text chat is the only type with a body: type 1 with no parameter.
   */
  public static boolean sendTextChatMessage(OldMatch match, OldUser peer, String text) {
    logger.debug("sendTextChatMessage {}", match);
    if (match == null) {
      return false;
    }
    // peer must be non-null; only match is checked.
    sendMatchMessage(peer.getUid(), match, text, 1, null);
    return true;
  }

  public static boolean sendLeaveRoomMessage(OldMatch match, OldUser peer, OldMatchMessage.Parameter parameter) {
    logger.debug("sendLeaveRoomMessage {}", match);
    if (match == null) {
      return false;
    }
    // The parameter is passed through and turned into JSON by sendMatchMessage.
    sendMessage(peer.getUid(), match, 9, parameter);
    return true;
  }

  public static boolean sendFaceDetectedMessage(OldMatch match, OldUser peer) {
    logger.debug("sendFaceDetectedMessage {} {}", match, peer);
    if (match == null) {
      return false;
    }
    sendMessage(peer.getUid(), match, 8, null);
    return true;
  }

  public static boolean sendReportUserMessage(OldMatch match, OldUser peer, OldMatchMessage.Parameter parameter) {
    logger.debug("sendReportUserMessage {}", match);
    if (match == null) {
      return false;
    }
    sendMessage(peer.getUid(), match, 1022, parameter);
    return true;
  }

  public static boolean sendSmileDetectedMessage(OldMatch match, OldUser peer, OldMatchMessage.Parameter parameter) {
    logger.debug("sendSmileDetectedMessage {} {}", match, peer);
    if (match == null) {
      return false;
    }
    sendMessage(peer.getUid(), match, 2, parameter);
    return true;
  }

  public static boolean sendGiftMessage(OldMatch match, OldUser peer, OldMatchMessage.Parameter parameter) {
    logger.debug("sendGiftMessage {}", match);
    if (match == null) {
      return false;
    }
    sendMessage(peer.getUid(), match, 1028, parameter);
    return true;
  }

  public static boolean sendEnterBackgroundMatchMessage(OldMatch match, OldUser peer) {
    logger.debug("sendEnterBackgroundMatchMessage {}", match);
    if (match == null) {
      return false;
    }
    sendMessage(peer.getUid(), match, 13, null);
    return true;
  }

  public static boolean sendPayGemsMessage(OldMatch match, OldUser peer, OldMatchMessage.Parameter parameter) {
    logger.debug("sendPayGemsMessage {}");
    if (match == null) {
      return false;
    }
    sendMessage(peer.getUid(), match, 21, parameter);
    return true;
  }

  public static boolean sendLikeMatchedMessage(OldMatch match, OldUser peer) {
    logger.debug("sendLikeMatchedMessage {}");
    if (match == null) {
      return false;
    }
    sendMessage(peer.getUid(), match, 20, null);
    return true;
  }

  public static boolean sendLikeRequestMessage(OldMatch match, OldUser peer) {
    logger.debug("sendLikeRequestMessage {}");
    if (match == null) {
      return false;
    }
    sendMessage(peer.getUid(), match, 19, null);
    return true;
  }

  public static boolean sendAcceptMatchMessage(OldMatch match, OldUser peer) {
    logger.debug("sendAcceptMatchMessage {}", match);
    if (match == null) {
      return false;
    }
    sendMessage(peer.getUid(), match, 10, null);
    return true;
  }

  /**
   * Entry point for messages without a body: it passes an empty string, so every non-text type
   * goes through one builder.
   */
  public static void sendMessage(long uid, OldMatch match, int type,
                                 OldMatchMessage.Parameter parameter) {
    sendMatchMessage(uid, match, "", type, parameter);
  }

  private static void sendMatchMessage(long uid, OldMatch match, String body, int type,
                                 OldMatchMessage.Parameter parameter) {
    OldMatchMessage matchMessage = new OldMatchMessage();
    matchMessage.setUid(uid);
    // The time is taken when the message is built, in seconds.
    matchMessage.setTime(TimeUtil.nowSeconds());
    matchMessage.setType(type);
    matchMessage.setBody(body);
    // With a null parameter the message's parameter field is left unset rather than given
    // serialised null.
    if (parameter != null) {
      matchMessage.setParameter(JsonUtil.toJson(parameter));
    }
    logger.debug("current match:{}, msg:{}", match, matchMessage);
    // Messages for matches that fail this check are built and logged, then dropped, though the
    // caller has already been told true.
    if (match.isSupportAgoraMessage() && (match.isSupportAgoraVideo() || match.isSpecialVoice())) {
      AgoraEngine.getInstance().sendAgoraMessage(matchMessage);
    }
  }

}
