/*
 * Rating prompt that holds a match countdown while its view exists. onViewCreated pauses
 * countdownTimer and posts a BoolToggleSink with true on the default EventBus, and onDestroyView
 * resumes the timer. Invite notifies the OnDurationInviteListener, sets
 * IS_SPECIAL_RATING_DIALOG_SHARED and posts a BoolModeSink with true. Skip raises
 * SPECIAL_RATING_DIALOG_IGNORED_TIMES by one, posts the new count, and zeroes
 * ONEP_MATCH_SUCCESS_DURATION in preferences and through a LongValueSink. Both buttons end in
 * dismissSelf.
 */
package com.evveren.android.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.view.match.state.BoolModeSink;
import com.evveren.android.view.match.state.BoolToggleSink;
import com.evveren.android.view.match.state.IntIndexSink;
import com.evveren.android.view.match.state.LongValueSink;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class DiscoverRatingMatchDurationDialog extends BaseDialogFragment {
    private ChatFragmentView presenter;
    private DiscoverRatingMatchDurationDialog.OnDurationInviteListener listener;
    private MessageView countdownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_rating_match_duration;
    }

    @Override
    protected boolean canDismiss() {
        // True only when a presenter is set and reports that it is saving state.
        return presenter != null && presenter.isSavingState();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the pause in onViewCreated, so each view lifetime pauses once and resumes
        // once.
        if (countdownTimer != null) {
            countdownTimer.resumeMatch();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation, so every pause needs a matching onDestroyView.
        if (countdownTimer != null) {
            countdownTimer.pause();
        }

        // Posted on each view creation, so a recreated view announces itself again.
        BoolToggleSink toggleEvent = new BoolToggleSink();
        toggleEvent.accept(true);
        EventBus.getDefault().post(toggleEvent);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelOnBack(true);
        return dialog;
    }

    public void onInviteClick() {
        if (listener != null) {
            listener.onInvite();
        }
        // Written whether or not a listener is set.
        PreferenceHelper.getInstance().setBoolean("IS_SPECIAL_RATING_DIALOG_SHARED", true);
        BoolModeSink modeEvent = new BoolModeSink();
        modeEvent.accept(true);
        EventBus.getDefault().post(modeEvent);
        dismissSelf();

    }

    public void onSkipClick() {
        // Example: a stored 2 becomes 3, which is saved first and then posted.
        int todayIgnoredTimes = PreferenceHelper.getInstance().getInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES");
        int newIgnoredTimes = todayIgnoredTimes + 1;
        // The preference is written before the event is posted, so a subscriber that reads it on
        // receipt sees the new count.
        PreferenceHelper.getInstance().setInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES", newIgnoredTimes);

        IntIndexSink indexEvent = new IntIndexSink();
        indexEvent.accept(newIgnoredTimes);
        EventBus.getDefault().post(indexEvent);
        // Zeroes the stored duration, then posts the same 0 as a LongValueSink.
        PreferenceHelper.getInstance().setLong("ONEP_MATCH_SUCCESS_DURATION", 0L);
        LongValueSink valueEvent = new LongValueSink();
        valueEvent.accept(0L);
        EventBus.getDefault().post(valueEvent);
        dismissSelf();
    }

    public interface OnDurationInviteListener {
        void onInvite();
    }
}
