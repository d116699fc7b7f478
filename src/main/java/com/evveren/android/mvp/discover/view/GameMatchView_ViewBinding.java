/*
 * Fills all seven of GameMatchView's view fields by id. The loading dots and the two FrameLayouts
 * are also type-checked. next_round_view gets a debounced click listener that calls
 * onNextRoundClick(). unbind() nulls every field, detaches that listener and releases the target.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class GameMatchView_ViewBinding implements Unbinder {
    private GameMatchView target;

    private View viewNextRound;

    public GameMatchView_ViewBinding(final GameMatchView target, View source) {
        this.target = target;

        target.mLoadingView = Utils.findRequiredView(source, R.id.match_loading_view, "field 'mLoadingView'");
        // Fails with an exception if loading_point_view is missing or is not a
        // DiscoverPointLoadingView.
        target.mLoadingPointView = Utils.findRequiredViewAsType(source, R.id.loading_point_view, "field 'mLoadingPointView'", DiscoverPointLoadingView.class);
        target.mMatchUserView = Utils.findRequiredViewAsType(source, R.id.match_user_view, "field 'mMatchUserView'", FrameLayout.class);
        target.mSelfView = Utils.findRequiredViewAsType(source, R.id.self_view, "field 'mSelfView'", FrameLayout.class);
        View view;
        // One lookup serves both the field and the click binding.
        view = Utils.findRequiredView(source, R.id.next_round_view, "field 'mNextRoundView' and method 'onNextRoundClick'");
        target.mNextRoundView = view;
        // Kept apart from target.mNextRoundView because unbind() nulls the target's field before
        // it detaches the listener.
        viewNextRound = view;
        // Debouncing ignores further taps until the main thread re-enables clicks, so a double tap
        // calls onNextRoundClick() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onNextRoundClick();
            }
        });
        target.mVideoContent = Utils.findRequiredView(source, R.id.video_content, "field 'mVideoContent'");
        target.mMainContent = Utils.findRequiredView(source, R.id.main_content, "field 'mMainContent'");
    }

    @Override
    public void unbind() {
        GameMatchView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingView = null;
        target.mLoadingPointView = null;
        target.mMatchUserView = null;
        target.mSelfView = null;
        target.mNextRoundView = null;
        target.mVideoContent = null;
        target.mMainContent = null;

        // Without this, the view would keep a listener that holds the released GameMatchView.
        viewNextRound.setOnClickListener(null);
        viewNextRound = null;
    }
}
