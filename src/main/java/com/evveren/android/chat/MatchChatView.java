/*
 * Declares a match chat view that reports its own state through queries such as isReady,
 * isMatching, isRecording, isPaused and isConnected, and takes commands to start, pause, resume
 * and hang up a voice match and to show users, matches, messages, toasts, status and dialogs. It
 * extends LifecycleDelegate and also hands out its app config, rebuy gem and voice option.
 */
package com.evveren.android.chat;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RebuyMatchGem;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.mvp.common.LifecycleDelegate;

import java.util.Map;

public interface MatchChatView extends LifecycleDelegate {

    boolean isVoiceEnabled();

    void onFinish();

    AppConfigInformation getAppConfig();

    boolean isFinished();

    void scheduleHangup(boolean stopByUser);

    boolean isReady();

    void setSuppressResume(boolean loading);

    void hideLoading();

    void acceptMatch(boolean enabled);

    boolean isSentAccept();

    void setRecording(boolean recording);

    boolean isPaused();

    void startVoiceMatch(boolean mute);

    void pause();

    void onResume();

    OldUser getUser();

    void showUser(OldUser user);

    /**
     * showMatch has an overload that adds animate; the one-argument form leaves that choice to the
     * implementer.
     */
    void showMatch(OldMatch match);

    void showMatch(OldMatch match, boolean animate);

    void showToast(String txt);

    void showMessageFrom(long uid, String txt);

    void showVoiceOption(VoiceOption option);

    void showStatus(int sec);

    void updateMatchState(boolean isMatching, long rate);

    /**
     * getCurrentMatch and getUser let collaborators read the match and user this view holds.
     */
    OldMatch getCurrentMatch();

    boolean isMatching();

    boolean isStarted();

    void startMatch();

    void showEmptyState();

    void dismissDialog();

    void clearMatch();

    boolean isRecording();

    void resetState();

    void showDialog(boolean cancelable, String title, String message);

    boolean isConnected();

    void resume();

    Map<String, String> getExtraParams();

    void refreshReadyStage();

    void onMatchMessage(OldMatchMessage message);

    RebuyMatchGem getRebuyGem();

    void showEmptyState2();

    VoiceOption getVoiceOption();

}
