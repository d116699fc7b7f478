/*
 * Turns match accept and skip events into typed notification messages for the peer. The two Onep
 * methods take the new-accept flag and accept path from the match and skip a null match. The
 * video-call and option methods take the path directly and always pass true for the flag. All four
 * end in sendFirebaseMatchMessage, which has an empty body, so apart from debug logging none of
 * them has any effect.
 */
package com.evveren.android.mvp.discover.helper;

import com.evveren.android.data.FirebaseMatchMessage;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchNotificationHelper {
  private static final Logger logger = LoggerFactory.getLogger(MatchNotificationHelper.class);

  public static void sendOnepAcceptMatch(OldMatch match, OldUser peer, FirebaseMatchMessage.Parameter parameter) {
    if (match == null) {
      return;
    }
    logger.debug("sendOnepAcceptMatch {}");
    sendFirebaseMatchMessage(peer.getUid(), match.isNeedNewAccept(), match.getAcceptPath(), "", 29, parameter);
  }

  public static void sendOnepSkipMatch(OldMatch match, OldUser peer, FirebaseMatchMessage.Parameter parameter) {
    logger.debug("sendOnepSkipMatch match:{}", match);
    if (match == null) {
      return;
    }
    sendFirebaseMatchMessage(peer.getUid(), match.isNeedNewAccept(), match.getAcceptPath(), "", 28, parameter);
  }

  /**
   * Neither path nor peer is checked; peer must be non-null.
   */
  public static void sendVideoCallAcceptMatch(String path, OldUser peer) {
    logger.debug("sendVideoCallAcceptMatch {}");
    sendFirebaseMatchMessage(peer.getUid(), true, path, "", 30, null);
  }

  public static void sendOptionAcceptMatch(String path, OldUser peer) {
    logger.debug("sendVideoCallAcceptMatch {}");
    sendFirebaseMatchMessage(peer.getUid(), true, path, "", 1027, null);
  }

  // Sending is currently a no-op.
  private static void sendFirebaseMatchMessage(long uid, boolean isNewAccept, String acceptPath, String msgBody, int type,
                                 FirebaseMatchMessage.Parameter parameter) {
  }
}
