/*
 * Contract for the floating mini voice widget. Its calls move the widget through the prepare,
 * matching, match-received, accepted and voice-chat or friend-call states, and they feed it
 * progress, audio level and, through the stopwatch listener it extends, text updates.
 */
package com.evveren.android.mvp.voice.min;

import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUserWrapper;
import com.evveren.android.mvp.vipstore.VipStatusInfo;
import com.evveren.android.mvp.voice.view.VoiceMatchUserView;
import com.evveren.android.view.StopWatchView;

public interface MinVoiceView extends StopWatchView.OnUpdateListener {

    void changeToPrepareState();

    void changeToMatchingState();

    void onMatchReceived(OldMatch match, OldUser user, VipStatusInfo vipStatusInfo);

    void onMatchAccepted(OldMatch match);

    void changeToVoiceChatState();

    void setAcceptProgress(float progress);

    void setVisualizerLevel(float level);

    void setMatchUser(VoiceMatchUserView matchUser);

    void setAddFriendIcon(int resId,boolean showNewTag);

    void showTextBubble(String bubbleContent);

    void changeToFriendCall(RelationUserWrapper otherUser);
    void setClickCallback(MinClickListener listener);
    /**
     * While set, this replaces the widget's default tap action.
     */
    interface MinClickListener{
        void onClick();
    }

}
