/*
 * A dialog that shows a daily streak task on a reward calendar and lets the user claim the reward
 * or start a match through a TaskActionListener. The task is stored by setDailyTask or bindTask.
 * getTagName fills the calendar, the reward texts and icons, and the grab, match, claim, complete
 * and day views from that task. getTagName runs from bindTask and from onViewCreated, and it
 * returns early while the calendar view is not yet bound. On view creation the dialog also fetches
 * the current user and logs a ROWDAYS_ENTER analytics event.
 */
package com.evveren.android.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.callback.UserCallback.UserCallbackAdapter;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.DailyTask;
import com.evveren.android.data.OldUser;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.view.DailyAwardsCalendar;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RowdaysDailyTaskDialog extends BaseDialogFragment {

    private static final Logger LOGGER = LoggerFactory.getLogger(RowdaysDailyTaskDialog.class);

    /**
     * Callbacks to the host: onClaim receives the task when the claim view is clicked, and onMatch
     * runs after the match view has dismissed the dialog.
     */
    public interface TaskActionListener {
        void onClaim(DailyTask dailyTask);

        void onMatch();
    }

    private ChatFragmentView conditionChecker;

    private TaskActionListener taskActionListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_daily_task;
    }

    /**
     * The view fields are package-private so that RowdaysDailyTaskDialog_ViewBinding can assign
     * them; they are null before binding and after unbind.
     */
    DailyAwardsCalendar mCalendarView;

    View mGrabView;

    View mClaimView;

    View mCompleteView;

    View mDayView;

    ImageView mRewardIcon;

    TextView mRewardCount;

    ImageView mCompleteIcon;

    TextView mCompleteCount;

    TextView mTaskDay;

    TextView mTopTips;

    View mMatchView;

    TextView mMoreText;

    private DailyTask dailyTask;

    /**
     * Precondition: once the calendar view is bound, dailyTask must be set, since it is
     * dereferenced without a null check.
     */
    private void getTagName() {
        if (mCalendarView == null) {
            return;
        }

        mCalendarView.setDailyTask(dailyTask);
        // The streak counts from 1 and the calendar index from 0, so a streak of 3 reads day item
        // 2.
        DailyAwardsCalendar.DayItem todayItem = mCalendarView.getDayItem(dailyTask.getDayStreak() - 1);

        // Past 30 days the reward comes from the task itself instead of the calendar entry
        boolean isDayMore = dailyTask.getDayStreak() > 30;
        if (isDayMore) {
            mRewardCount.setText(String.valueOf(dailyTask.getRewardCount()));
            mCompleteCount.setText(String.valueOf(dailyTask.getRewardCount()));
        } else {
            // The calendar entry is used only for streaks up to 30; for example, a streak of 30
            // shows the amount of day item 29.
            mRewardCount.setText(String.valueOf(todayItem.rewardAmount));
            mCompleteCount.setText(String.valueOf(todayItem.rewardAmount));
        }

        // Hidden by default; only the reclaimed case below shows it again.
        mCompleteView.setVisibility(View.GONE);

        // Only the reward type "gems" gets the daily_task_gem icon; any other type, including
        // null, gets ic_gems.
        if ("gems".equals(dailyTask.getRewardType())) {
            mRewardIcon.setImageResource(R.drawable.daily_task_gem);
            mCompleteIcon.setImageResource(R.drawable.daily_task_gem);
        } else {
            mRewardIcon.setImageResource(R.drawable.ic_gems);
            mCompleteIcon.setImageResource(R.drawable.ic_gems);
        }

        // A null or empty reward name hides the grab view and shows the match view; the status
        // switch below can override both views.
        mGrabView.setVisibility(TextUtils.isEmpty(dailyTask.getRewardName()) ? View.GONE : View.VISIBLE);
        mMatchView.setVisibility(TextUtils.isEmpty(dailyTask.getRewardName()) ? View.VISIBLE : View.GONE);

        // Precondition: the status must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (dailyTask.getTaskStatus()) {
            case "completed":
                mMatchView.setVisibility(View.GONE);
                mClaimView.setVisibility(View.VISIBLE);
                // A new listener is set on each refresh. It reads the dailyTask field when
                // clicked, so a later bindTask changes which task is claimed. Claiming does not
                // dismiss the dialog.
                mClaimView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskActionListener != null) {
                            taskActionListener.onClaim(dailyTask);
                        }
                    }
                });
                break;
            case "reclaimed":
                mClaimView.setVisibility(View.GONE);
                mCompleteView.setVisibility(View.VISIBLE);
                break;
            // Any status other than completed or reclaimed hides the claim and grab views and
            // shows only the match view.
            default:
                mClaimView.setVisibility(View.GONE);
                mGrabView.setVisibility(View.GONE);
                mMatchView.setVisibility(View.VISIBLE);
                break;
        }

        // The day view and its count appear only past day 30; otherwise the count is blanked.
        mDayView.setVisibility(isDayMore ? View.VISIBLE : View.GONE);

        mTaskDay.setText(isDayMore ? String.valueOf(dailyTask.getContinousDays()) : "");
    }

    /**
     * Stores the task and refreshes the views at once if they are bound; setDailyTask only stores
     * it and leaves the refresh to onViewCreated.
     */
    public void bindTask(DailyTask dailyTask) {
        this.dailyTask = dailyTask;
        getTagName();
    }

    public void setDailyTask(DailyTask dailyTask) {
        this.dailyTask = dailyTask;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dims the content behind the dialog by a factor of 0.72 and applies the enter and exit
        // animation style; this assumes the dialog has a window.
        dialog.getWindow().setDimAmount(0.72f);
        dialog.getWindow().getAttributes().windowAnimations = R.style.EnterExitAnim;
        return dialog;
    }

    /**
     * Calls dismissInternal before notifying the listener. This is the click target for the match
     * view, bound in the ViewBinding class.
     */
    public void onMatchClick() {
        dismissInternal();
        if (taskActionListener != null) {
            taskActionListener.onMatch();
        }
    }

    /**
     * The click target for the root view, bound in the ViewBinding class.
     */
    public void onRootViewClick() {
        dismissInternal();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTouchDismissible(true);
        getTagName();
        // When user.isLessOneDayCreate() holds, the event is logged to three trackers with a d1
        // sign_up tag; otherwise it is logged untagged to two trackers.
        LoginManager.getInstance().fetchCurrentUser(new UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                if (user.isLessOneDayCreate()){
                    FacebookAnalytics.getInstance().trackEventWithKeyValue("ROWDAYS_ENTER", "sign_up", "d1");
                    DwhAnalyticUtil.getInstance().trackEvent("ROWDAYS_ENTER","sign_up","d1");
                    AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_rowday_enter",1.0);
                }else{
                    FacebookAnalytics.getInstance().trackEvent("ROWDAYS_ENTER");
                    DwhAnalyticUtil.getInstance().trackEvent("ROWDAYS_ENTER");
                }
            }
        });
    }

    @Override
    protected boolean canDismiss() {
        // Requires setConditionChecker before any dismissal check, since the checker is used
        // without a null check.
        return conditionChecker.isSavingState();
    }

    public void setConditionChecker(ChatFragmentView conditionChecker) {
        this.conditionChecker = conditionChecker;
    }

    public void setTaskActionListener(TaskActionListener taskActionListener) {
        this.taskActionListener = taskActionListener;
    }
}
