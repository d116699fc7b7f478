/*
 * Binds RowdaysDailyTaskDialog's view fields to views found by id in the inflated layout. It also
 * wires the match and root views to the dialog's onMatchClick and onRootViewClick through
 * debouncing click listeners. Every lookup uses Butter Knife's required-view helpers, which throw
 * if an id is missing or the view has the wrong type. unbind clears the dialog's fields and both
 * listeners, and it may run only once per binding.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.DailyAwardsCalendar;

public class RowdaysDailyTaskDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    private RowdaysDailyTaskDialog target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View matchView;
    private View rootView;

    public RowdaysDailyTaskDialog_ViewBinding(RowdaysDailyTaskDialog target, View source) {
        this.target = target;

        // Each description string names the field being bound and appears in the error when the
        // view is absent.
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calandar_view, "field 'mCalendarView'", DailyAwardsCalendar.class);
        target.mGrabView = Utils.findRequiredView(source, R.id.grab_view, "field 'mGrabView'");
        target.mClaimView = Utils.findRequiredView(source, R.id.claim_now_view, "field 'mClaimView'");
        target.mCompleteView = Utils.findRequiredView(source, R.id.complete_view, "field 'mCompleteView'");
        target.mDayView = Utils.findRequiredView(source, R.id.day_view, "field 'mDayView'");
        target.mRewardIcon = Utils.findRequiredViewAsType(source, R.id.reward_icon, "field 'mRewardIcon'", ImageView.class);
        target.mRewardCount = Utils.findRequiredViewAsType(source, R.id.reward_count, "field 'mRewardCount'", TextView.class);
        target.mCompleteIcon = Utils.findRequiredViewAsType(source, R.id.complete_icon, "field 'mCompleteIcon'", ImageView.class);
        target.mCompleteCount = Utils.findRequiredViewAsType(source, R.id.complete_count, "field 'mCompleteCount'", TextView.class);
        target.mTaskDay = Utils.findRequiredViewAsType(source, R.id.task_day, "field 'mTaskDay'", TextView.class);
        target.mTopTips = Utils.findRequiredViewAsType(source, R.id.top_tips, "field 'mTopTips'", TextView.class);
        View view;
        // The match view serves as both a field and a click target, so one lookup feeds both.
        view = Utils.findRequiredView(source, R.id.match_view, "field 'mMatchView' and method 'onMatchClick'");
        target.mMatchView = view;
        matchView = view;
        // The debouncing listener ignores clicks that come in while a click is already being
        // handled, so a quick double tap does not call onMatchClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMatchClick();
            }
        });
        target.mMoreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'mMoreText'", TextView.class);
        // The root view is bound only for its click, so the dialog has no field for it.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'onRootViewClick'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRootViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first so the dialog's fields can still be cleared after this.target is
        // nulled.
        RowdaysDailyTaskDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the target first makes any later unbind call throw.
        this.target = null;

        target.mCalendarView = null;

        target.mGrabView = null;
        target.mClaimView = null;
        target.mCompleteView = null;
        target.mDayView = null;
        target.mRewardIcon = null;
        target.mRewardCount = null;
        target.mCompleteIcon = null;
        target.mCompleteCount = null;
        target.mTaskDay = null;
        target.mTopTips = null;
        target.mMatchView = null;
        target.mMoreText = null;
        // Removing the listeners stops the views from calling back into the dialog after
        // unbinding.
        matchView.setOnClickListener(null);
        matchView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
