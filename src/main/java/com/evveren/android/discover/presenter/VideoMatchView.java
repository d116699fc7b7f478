/*
 * Sets the contract between the match presenter and the video match flow. It groups reads of
 * shared user, config and match data, boolean state checks, commands and callbacks that move a
 * match along, Agora RTC rendering and engine events, black-screen checks, and view refresh calls.
 */
package com.evveren.android.discover.presenter;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.DailyTask;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.RebuyMatchGem;
import com.evveren.android.data.RemoteConfig;
import com.evveren.android.mvp.common.LifecycleDelegate;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Map;

/**
 * The video match itself as MatchPresenter drives it (VideoMatchHelper): the match request and
 * queue, the received match, the accept, the RTC room and the match state. It also extends
 * LifecycleDelegate, so an implementer supplies init, destroy, onStart and onStop.
 */
public interface VideoMatchView extends LifecycleDelegate {
    /**
     * Getters for data the implementer holds; the user and the online option also have setters,
     * and updateUser takes a user as well.
     */
    OldUser getOldUser();
    void setOldUser(OldUser user);
    void updateUser(OldUser user);
    AppConfigInformation getAppConfig();
    OnlineOption getOnlineOption();
    void setOnlineOption(OnlineOption option);
    AppNearbyOptionInformation getNearbyOption();
    RemoteConfig getRemoteConfig();
    RebuyMatchGem getRebuyMatchGem();
    DailyTask getDailyTask();
    boolean getMatchFilterFeeTag();
    OldMatch getOldMatch();
    /**
     * Session ids come back as a string-to-string map, not as a single id.
     */
    Map<String, String> getMatchSessionId();
    String getMatchToken();

    /**
     * Checks that take no arguments, except canAcceptMatch, which takes the same byMe flag as
     * setAccepted.
     */
    boolean isStarted();
    boolean isMatchStarted();
    boolean isMatchRunning();
    boolean isReceivingMatch();
    boolean isMatchPaused();
    boolean isRoomOpen();
    boolean isViewClosed();
    boolean isMatchViewClosed();
    boolean canReceiveMatch();
    boolean canAcceptMatch(boolean byMe);

    /**
     * Match-flow commands and callbacks; receiveMatch carries an isAuto flag, and finishMatch
     * carries notify, a reason and a skipType string.
     */
    void setMatching(boolean first);
    void startNextMatch();
    void receiveMatch(OldMatch match, boolean isAuto);
    void setAccepted(boolean byMe);
    void receiveVideoChat(SurfaceView view, long uid);
    void finishMatch(boolean notify, String reason, String skipType);
    void stopMatchFlow();
    void clearMatch();
    void closeMatch();
    void resetMatchState(boolean showToast);
    void refreshMatchState();
    void setMatchState(int state);
    void setMatchSkipped(boolean skipped);
    void setReportedUid(boolean reported, long uid);
    void onMatchTimeout();
    void onMatchSkip();
    void onRoomClosed();
    void onMatchUpdated(OldMatch match);
    void onMatchMessage(OldMatchMessage message);
    void sendReaction(String reaction);
    void sendTextMessage(String message);
    void pause();
    void pauseMatch();
    void resumeMatch();
    void finishPunish();

    /**
     * The uid arrives as an int in onRemoteUserJoined and onNetworkQuality, but as a long in
     * handleVoiceUser, receiveVideoChat and setReportedUid.
     */
    void onStartAgora();
    void stopAgora();
    void startRender();
    void startLocalVideo();
    void resetRender();
    void updateUserCount(int count);
    void onSwitchChanged(boolean enabled);
    void onRemoteUserJoined(int uid);
    void handleVoiceUser(long uid);
    void onNetworkQuality(int uid, int txQuality, short delay, short lost);
    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);
    void onScreenshotTaken(Bitmap bitmap);
    void onFaceDetect();

    /**
     * Black-screen checks for local and remote video; both detected callbacks pass the luminance
     * as an int.
     */
    void prepareBlackScreen();
    void startBlackScreenDetect();
    void detectBlackScreen();
    void detectRemoteBlackScreen();
    void onBlackScreenDetected(int luminance);
    void onRemoteBlackScreenDetected(int luminance);
    void removeBlur();

    /**
     * View refresh, reload and reset calls, all with no arguments.
     */
    void refreshView();
    void reloadView();
    void resetView();
    void refreshMatchView();
    void updateVideoView();
    void switchVideo();
    void showSkipOptionTip();
}
