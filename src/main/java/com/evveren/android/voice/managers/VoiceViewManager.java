/*
 * Inflates the voice screen's overlay views from ViewStubs in the host layout on first request and
 * caches the objects that wrap them. A ViewStub can be inflated only once, so each getter depends
 * on its null check to avoid looking the stub up again after it has been replaced. Views added to
 * the views list are destroyed together by release, which also drops the presenter and host. The
 * credits and verify views are not in the list, so release leaves them alone.
 */
package com.evveren.android.voice.managers;

import android.view.View;
import android.view.ViewStub;

import com.evveren.android.R;
import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.call.controller.PcGirlVerifyListener;
import com.evveren.android.call.controller.VoiceBannedListener;
import com.evveren.android.call.controller.VoiceMatchUserListener;
import com.evveren.android.mvp.discover.view.MatchCreditsChangeView;
import com.evveren.android.mvp.discover.view.PcGirlVerifyView;
import com.evveren.android.mvp.voice.view.VoiceBannedView;
import com.evveren.android.mvp.voice.view.VoiceMatchUserView;
import com.evveren.android.mvp.voice.view.VoiceScoreView;
import com.evveren.android.mvp.voice.view.ViewLifecycle;

import java.util.ArrayList;
import java.util.List;

public class VoiceViewManager {

    private ChatPresenter presenter;
    private ChatHostView roomContext;

    private VoiceScoreView scoreView;
    private MatchCreditsChangeView creditsChangeView;

    private VoiceMatchUserView matchUserView;
    private PcGirlVerifyView pcGirlVerifyView;
    private VoiceBannedView bannedView;

    /**
     * Views destroyed by release, in the order their getters first ran.
     */
    private List<ViewLifecycle> views = new ArrayList<>();

    public VoiceViewManager(ChatPresenter presenter, ChatHostView roomContext) {
        this.presenter = presenter;
        this.roomContext = roomContext;
    }

    public void release() {
        for (ViewLifecycle view : views) {
            view.destroy();
        }
        this.presenter = null;
        this.roomContext = null;
    }

    public MatchCreditsChangeView getCreditsChangeView() {
        if (creditsChangeView == null) {
            View view = ((ViewStub) roomContext.findViewById(R.id.vs_call_credits_popup))
                    .inflate();
            creditsChangeView = new MatchCreditsChangeView(view);
            // Hidden straight after inflation, so the popup starts invisible until a caller shows
            // it.
            creditsChangeView.hide();
        }
        return creditsChangeView;
    }

    public VoiceScoreView getScoreView() {
        if (scoreView == null) {
            View view = ((ViewStub) roomContext.findViewById(R.id.vs_call_score))
                    .inflate();
            scoreView = new VoiceScoreView(view);
            views.add(scoreView);
        }
        return scoreView;
    }

    public VoiceMatchUserView getMatchUserView() {
        if (matchUserView == null) {
            View view = ((ViewStub) roomContext.findViewById(R.id.vs_call_user_match))
                    .inflate();
            matchUserView = new VoiceMatchUserView(view);
            // The listener keeps its own presenter and host references, so it still holds them
            // after release clears this manager's fields.
            matchUserView.setActionListener(new VoiceMatchUserListener(presenter, roomContext));
            views.add(matchUserView);
        }
        return matchUserView;
    }

    public PcGirlVerifyView getPcGirlVerifyView() {
        if (pcGirlVerifyView == null) {
            View view = ((ViewStub) roomContext.findViewById(R.id.vs_call_host_pcgirl)).inflate();
            pcGirlVerifyView = new PcGirlVerifyView(view);
            pcGirlVerifyView.setListener(new PcGirlVerifyListener(presenter));
        }
        return pcGirlVerifyView;
    }

    public VoiceBannedView getBannedView() {
        if (bannedView == null) {
            View view = ((ViewStub) roomContext.findViewById(R.id.vs_call_banned)).inflate();
            bannedView = new VoiceBannedView(view);
            // As with the match-user listener, the presenter captured here outlives release.
            bannedView.setListener(new VoiceBannedListener(presenter));
            views.add(bannedView);
        }
        return bannedView;
    }

}
