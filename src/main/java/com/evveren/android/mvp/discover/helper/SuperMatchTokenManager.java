/*
 * Process-wide holder for the super match token, created on the first getInstance call through the
 * holder-class idiom. initialize stores a new token and notifies the current listener at once,
 * while setListener notifies a newly set listener if a token exists and has not yet been
 * delivered. tokenActive records that delivery; invalidate clears it and moves the token into
 * previousToken, which consumePreviousToken hands out once.
 */
package com.evveren.android.mvp.discover.helper;

import android.text.TextUtils;

import com.evveren.android.data.GirlSupMatchInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the current super match token and the last invalidated one.
 */
public class SuperMatchTokenManager {
  private Logger logger = LoggerFactory.getLogger(SuperMatchTokenManager.class);

  private String superMatchToken;
  private String previousToken;

  private boolean tokenActive;

  private TokenReadyCallback listener;

  private SuperMatchTokenManager() {}

  private static class SingletonHolder {
    private static final SuperMatchTokenManager INSTANCE = new SuperMatchTokenManager();
  }

  public static SuperMatchTokenManager getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public interface TokenReadyCallback {
    void onTokenReady();
  }

  public void setListener(TokenReadyCallback listener) {
    this.listener = listener;
    // Fires at most once per token: if the token was already delivered, a replacement listener is
    // not notified.
    if (this.listener != null && hasToken() && !tokenActive) {
      tokenActive = true;
      this.listener.onTokenReady();
    }
  }

  public void initialize(GirlSupMatchInfo info) {
    logger.debug("initialize()： GirlSupMatchInfo = {}", info);
    this.superMatchToken = info.getSuperMatchToken();
    // Marked active only if a listener is there to receive it; otherwise setListener delivers it
    // later.
    tokenActive = listener != null;
    if (listener != null) { listener.onTokenReady(); }
  }

  public void invalidate() {
    logger.debug("invalid()");
    tokenActive = false;
    previousToken = superMatchToken;
    superMatchToken = null;
  }

  public boolean hasToken() {
    return !TextUtils.isEmpty(superMatchToken);
  }

  public boolean isTokenActive() {
    // Needs both delivery and a non-empty token.
    return tokenActive && !TextUtils.isEmpty(superMatchToken);
  }

  public String consumePreviousToken() {
    // Returns the last invalidated token and clears it, so a second call returns null.
    String token = previousToken;
    previousToken = null;
    return token;
  }
}
