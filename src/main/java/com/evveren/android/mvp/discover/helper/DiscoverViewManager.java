/*
 * Builds the discover screen's sub-views on first request by inflating the matching ViewStub found
 * in the container, wrapping the inflated view in its view class and caching it in a field. Most
 * getters also attach a listener adapter built from the controller, and sometimes from the
 * container too, so the view's events reach them. Most created views are added to a shared list,
 * and release destroys everything in that list and drops the controller and container. Getters for
 * views not yet built must therefore be called before release, because inflation reads the
 * container.
 */
package com.evveren.android.mvp.discover.helper;

import android.view.View;
import android.view.ViewStub;

import com.evveren.android.R;
import com.evveren.android.discover.presenter.BaseView;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.discover.listener.DiscoverBannedAdapter;
import com.evveren.android.discover.listener.MatchProcessAdapter;
import com.evveren.android.discover.listener.MatchUserAdapter;
import com.evveren.android.discover.listener.DiscoverViewHandler;
import com.evveren.android.discover.listener.PayToUnbanCallback;
import com.evveren.android.discover.listener.StageOneCallback;
import com.evveren.android.discover.listener.StageOneToolCallback;
import com.evveren.android.discover.listener.UnbanConfirmCallback;
import com.evveren.android.discover.listener.VoiceMatchUserAdapter;
import com.evveren.android.mvp.discover.view.DestroyableView;
import com.evveren.android.mvp.discover.view.DiscoverBannedView;
import com.evveren.android.mvp.discover.view.MatchCreditsChangeView;
import com.evveren.android.mvp.discover.view.MatchProcessView;
import com.evveren.android.mvp.discover.view.MatchUserView;
import com.evveren.android.mvp.discover.view.MatchUserViewHolla;
import com.evveren.android.mvp.discover.view.PanelView;
import com.evveren.android.mvp.discover.view.PayToUnbanView;
import com.evveren.android.mvp.discover.view.StageOneToolView;
import com.evveren.android.mvp.discover.view.StageOneView;
import com.evveren.android.mvp.discover.view.UnbanConfirmView;
import com.evveren.android.mvp.discover.view.VideoFilterConsoleView;
import com.evveren.android.mvp.discover.view.VideoOppositeInfoView;
import com.evveren.android.mvp.voice.view.VoiceMatchUserView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily inflates the discover screen's views from their view stubs.
 */
public class DiscoverViewManager {

    /**
     * Views that release destroys; only views added here by a getter are destroyed, so the
     * credits-change and voice views are not in it.
     */
    private List<DestroyableView> views;
    private MessageView controller;
    private ChatFragmentView container;

    private DiscoverBannedView bannedView;
    private MatchCreditsChangeView creditsChangeView;
    private MatchProcessView matchProcessView;
    private MatchUserView matchUserView;
    private MatchUserViewHolla matchUserViewHolla;
    private PayToUnbanView payToUnbanView;
    private StageOneToolView stageOneToolView;
    private StageOneView stageOneView;
    private UnbanConfirmView unbanConfirmView;
    private VideoFilterConsoleView videoFilterConsoleView;
    private VideoOppositeInfoView videoOppositeInfoView;
    private PanelView filterView;
    private VoiceMatchUserView voiceMatchUserView;

    /**
     * Stores references only; no stub is inflated until a getter asks for its view, so views the
     * screen never shows cost nothing.
     */
    public DiscoverViewManager(
            MessageView controller,
            ChatFragmentView container,
            BaseView view
    ) {
        this.views = new ArrayList<>();
        this.controller = controller;
        this.container = container;

    }

    /**
     * Destroys tracked views in creation order, then nulls controller and container; the cached
     * view fields are kept, so getters for views already built still return them afterward.
     */
    public void release() {
        for (DestroyableView view : views) {
            view.destroy();
        }
        controller = null;
        container = null;
    }

    public DiscoverBannedView getBannedView() {
        // A ViewStub can be inflated only once and leaves the hierarchy after inflating, so
        // findViewById would not find it a second time; the null check makes every later call
        // return the cached view instead of inflating again.
        if (bannedView == null) {
            View view = ((ViewStub) container.findViewById(R.id.view_stub_banned)).inflate();
            bannedView = new DiscoverBannedView(view);
            // The adapter wraps the controller so banned-view events go to it; every
            // listener-setting getter below follows the same pattern with its own adapter type.
            bannedView.setListener(new DiscoverBannedAdapter(controller));
            views.add(bannedView);
        }
        return bannedView;
    }

    public MatchCreditsChangeView getCreditsChangeView() {
        if (creditsChangeView == null) {
            View view = ((ViewStub) container.findViewById(R.id.view_stub_credits_change)).inflate();
            creditsChangeView = new MatchCreditsChangeView(view);
            // Starts hidden right after inflation and gets no listener; it is also not added to
            // views, so release leaves it alone.
            creditsChangeView.hide();
        }
        return creditsChangeView;
    }

    public MatchProcessView getMatchProcessView() {
        if (matchProcessView == null) {
            View view = ((ViewStub) container.findViewById(R.id.view_stub_match_process)).inflate();
            matchProcessView = new MatchProcessView(view);
            matchProcessView.setListener(new MatchProcessAdapter(controller));
            views.add(matchProcessView);
        }
        return matchProcessView;
    }

    public MatchUserView getMatchUserView() {
        if (matchUserView == null) {
            View view = ((ViewStub) container.findViewById(R.id.view_stub_user_info)).inflate();
            matchUserView = new MatchUserView(view);
            matchUserView.setCallback(new MatchUserAdapter(controller));
            views.add(matchUserView);
        }
        return matchUserView;
    }

    public MatchUserViewHolla getMatchUserViewHolla() {
        if (matchUserViewHolla == null) {
            View view = ((ViewStub) container.findViewById(R.id.view_stub_user_info_holla)).inflate();
            matchUserViewHolla = new MatchUserViewHolla(view);
            // Unlike most adapters, this handler also gets the container as well as the
            // controller.
            matchUserViewHolla.setListener(new DiscoverViewHandler(controller, container));
            views.add(matchUserViewHolla);
        }
        return matchUserViewHolla;
    }

    public PayToUnbanView getPayToUnbanView() {
        if (payToUnbanView == null) {
            View view = ((ViewStub) container.findViewById(R.id.view_stub_pay_to_unban)).inflate();
            payToUnbanView = new PayToUnbanView(view);
            payToUnbanView.setListener(new PayToUnbanCallback(controller));
            views.add(payToUnbanView);
        }
        return payToUnbanView;
    }

    public StageOneToolView getStageOneToolView() {
        if (stageOneToolView == null) {
            View view = ((ViewStub) container.findViewById(R.id.view_stub_stage_one_tool)).inflate();
            stageOneToolView = new StageOneToolView(view);
            stageOneToolView.setListener(new StageOneToolCallback(controller));
            views.add(stageOneToolView);
        }
        return stageOneToolView;
    }

    public StageOneView getStageOneView() {
        if (stageOneView == null) {
            View view = ((ViewStub) container.findViewById(R.id.view_stub_stage_one)).inflate();
            stageOneView = new StageOneView(view);
            // The stage-one callback gets the container as well as the controller.
            stageOneView.setListener(new StageOneCallback(controller, container));
            views.add(stageOneView);
        }
        return stageOneView;
    }

    public UnbanConfirmView getUnbanConfirmView() {
        if (unbanConfirmView == null) {
            View view = ((ViewStub) container.findViewById(R.id.view_stub_unban_confirm)).inflate();
            unbanConfirmView = new UnbanConfirmView(view);
            unbanConfirmView.setListener(new UnbanConfirmCallback(controller));
            views.add(unbanConfirmView);
        }
        return unbanConfirmView;
    }

    public VideoFilterConsoleView getVideoFilterConsoleView() {
        // The filter console, opposite-info and filter panel views get no listener here; they are
        // only inflated, cached and tracked for release.
        if (videoFilterConsoleView == null) {
            View view = ((ViewStub) container.findViewById(R.id.view_stub_video_filter)).inflate();
            videoFilterConsoleView = new VideoFilterConsoleView(view);
            views.add(videoFilterConsoleView);
        }
        return videoFilterConsoleView;
    }

    public VideoOppositeInfoView getVideoOppositeInfoView() {
        if (videoOppositeInfoView == null) {
            View view = ((ViewStub) container.findViewById(R.id.view_stub_video_opposite_info)).inflate();
            videoOppositeInfoView = new VideoOppositeInfoView(view);
            views.add(videoOppositeInfoView);
        }
        return videoOppositeInfoView;
    }

    public PanelView getFilterView() {
        if (filterView == null) {
            View view = ((ViewStub) container.findViewById(R.id.view_stub_filter)).inflate();
            filterView = new PanelView(view);
            views.add(filterView);
        }
        return filterView;
    }

    public VoiceMatchUserView getVoiceMatchUserView() {
        // Uses setActionListener with an adapter given both controller and container, and the view
        // is not added to views, so release never calls destroy on it.
        if (voiceMatchUserView == null) {
            View view = ((ViewStub) container.findViewById(R.id.view_stub_voice)).inflate();
            voiceMatchUserView = new VoiceMatchUserView(view);
            voiceMatchUserView.setActionListener(new VoiceMatchUserAdapter(controller, container));
        }
        return voiceMatchUserView;
    }
}
