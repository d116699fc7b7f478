package com.evveren.android.chat;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RebuyMatchGem;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.mvp.common.LifecycleDelegate;

import java.util.Map;

/**
 * Every method is abstract, so each one added here must also be added to every implementer.
 */
public interface MatchChatView extends LifecycleDelegate {

    boolean isSpeakerOn();

    void refreshMatch();

    AppConfigInformation getAppConfig();

    boolean isMuted();

    /**
     * Speaker mute is set here and microphone mute through setMicMuted, each with its own flag.
     */
    void setSpeakerMuted(boolean isMuted);

    boolean isPanelVisible();

    void setLoading(boolean loading);

    void hideLoading();

    void setVideoEnabled(boolean enabled);

    boolean isInCall();

    void setRecording(boolean recording);

    boolean isCallConnected();

    void setMicMuted(boolean mute);

    void pause();

    void onCallStart();

    OldUser getCurrentUser();

    void showUser(OldUser user);

    void showMatch(OldMatch match);

    /**
     * Overload of showMatch(OldMatch) that adds an animate flag. Both forms must be implemented.
     */
    void showMatch(OldMatch match, boolean animate);

    void showMatchText(String txt);

    void showMatchTextFrom(long uid, String txt);

    void showVoiceOption(VoiceOption option);

    void setRemainingTime(int sec);

    void updateMatchState(boolean isMatching, long rate);

    OldMatch getCurrentMatch();

    boolean isMatching();

    boolean isStarted();

    void startMatch();

    void stopMatch();

    void dismissDialog();

    void clearMatch();

    boolean isRecording();

    void resetState();

    void showDialog(boolean cancelable, String title, String message);

    boolean isFirstMatch();

    void showVoiceOptionPopupWindow();

    Map<String, String> getExtraParams();

    void onPurchaseClicked();

    void showMessage(OldMatchMessage message);

    RebuyMatchGem getRebuyGem();

    /**
     * onCallStart() and pause() match the same signatures in CallView and ChatPresenter, so one
     * method serves all of them.
     */
    void onCallEnd();

    VoiceOption getVoiceOption();

}
