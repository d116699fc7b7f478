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
 * The match screen's contract. It also extends LifecycleDelegate, so an implementer has to supply
 * those lifecycle methods as well.
 */
public interface VideoMatchView extends LifecycleDelegate {
    void showLoading();
    void hideLoading();
    void showError();
    void onReconnect();
    void resetVideo();
    void showMatchTimer();
    boolean isMuted();
    boolean isCameraOff();
    void stopVideo();
    void startVideo();
    AppNearbyOptionInformation getNearbyOption();
    void onSwitchCamera();
    void showMatchResult();
    void showRemoteVideo();
    OnlineOption getOnlineOption();
    void hideRemoteVideo();
    Map<String, String> getExtras();
    void onMatchCancel();
    AppConfigInformation getAppConfig();
    void showMatchButton();
    void hideMatchButton();
    void showNextButton();
    void setCount(int count);
    /**
     * The uid is an int here, but setRemoteView takes a long. Width and height are shorts, so
     * sizes above 32767 cannot be passed.
     */
    void onVideoSizeChanged(int uid, int size, short width, short height);
    void setMatchId(long matchId);
    void showAvatar(Bitmap avatar);
    /**
     * The uid is a long here. A caller that has an int uid from onVideoSizeChanged widens it
     * without loss.
     */
    void setRemoteView(SurfaceView surfaceView, long uid);
    void showMatch(OldMatch match);
    /**
     * This is a separate name rather than an overload of showMatch, so a call to showMatch never
     * reaches it.
     */
    void showMatchWithFlag(OldMatch match, boolean status);
    void showUser(OldUser user);
    void showOnlineOption(OnlineOption option);
    /**
     * The stats use the Agora SDK's RemoteVideoStats type, so this contract only compiles with
     * that SDK available.
     */
    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);
    void showMessage(String message);
    void setMatchState(boolean status, long matchId);
    void showPrompt(boolean success, String title, String content);
    void setStatus(int status);
    void showOldUser(OldUser user);
    void showTitle(String title);
    boolean isPlaying();
    void clearMatch();
    void setProgress(int progress);
    void onDestroyView();
    void showSwitch(boolean visible);
    void setLevel(int level);
    void onBackPressed();
    OldUser getOldUser();
    void setSpeaker(boolean status);
    void onHangUp();
    void setTimer(int seconds);
    boolean isConnected();
    void onNetworkLost();
    void onLoadData();
    void setVisible(boolean visible);
    void onRetry();
    OldMatch getOldMatch();
    boolean isStarted();
    void onCancel();
    boolean isAudioOn();
    void onHide();
    void setEnabled(boolean status);
    void setBlur(boolean show);
    boolean isVisible();
    boolean isEnded();
    void showMessageItem(OldMatchMessage message);
    boolean isReady();
    RemoteConfig getRemoteConfig();
    void onFinish();
    boolean isPaused();
    void pause();
    void onShow();
    boolean checkFlag(boolean flag);
    void onRefresh();
    boolean hasVideo();
    RebuyMatchGem getRebuyMatchGem();
    DailyTask getDailyTask();
}
