/*
 * Panel for the daily reward task that wraps a DailyAwardsCalendar. init inflates the panel layout
 * and binds its child views. bindTask then passes the task to the calendar and, unless gems are
 * hidden, sets up the reward icon, the claim button's look and click action from the task status,
 * the reward amount, and a toggle that shows or hides the calendar. setGrabListener hands one
 * listener to both the calendar cells and the claim button.
 */
package com.evveren.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.DailyTask;

public class DailyAwardsCalendarPanelView extends FrameLayout {

    TextView mDayCountView;

    TextView mDayTitleView;

    TextView mGemsView;

    DailyAwardsCalendar mCalendarView;

    ImageView mGemsIconView;

    ImageView mGrabIconView;

    View mGemsItemView;

    View mGrabClaim;

    View mGrabArrow;

    View mGrabArrowContent;

    TextView mTopTips;

    View mGrabContent;

    private DailyTask task;
    /**
     * Shared with the calendar; the claim button calls it with -1 in place of a day.
     */
    private DailyAwardsCalendar.GrabListener grabListener;

    public DailyAwardsCalendarPanelView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public void setGrabListener(DailyAwardsCalendar.GrabListener listener) {
        grabListener = listener;
        mCalendarView.setOnGrabListener(listener);
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.daily_awards_calendar_panel, this, false);
        addView(root);
        ButterKnife.bind(this, root);
    }

    public DailyAwardsCalendarPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public DailyAwardsCalendarPanelView(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public DailyAwardsCalendarPanelView(Context context,
            AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bindTask(DailyTask task, boolean hiddenGems) {

        this.task = task;
        // Must run first, because getDayItem below reads from the adapter that setDailyTask fills.
        mCalendarView.setDailyTask(task);
        // With hiddenGems set, the gems block is hidden and none of the claim, arrow or amount
        // setup below runs.
        if (hiddenGems) {
            mGemsItemView.setVisibility(GONE);
            return;
        }

        task.getContinousDays();
        int dayStreak = task.getDayStreak();
        // Streak N maps to index N - 1, so streak 7 gives day 7 with an amount of 100.
        DailyAwardsCalendar.DayItem dayItem = mCalendarView.getDayItem(dayStreak - 1);

        mGrabClaim.setVisibility(VISIBLE);
        mGrabIconView.setVisibility(GONE);

        if ("gems".equals(task.getRewardType())) {
            mGemsIconView.setImageResource(R.drawable.daily_gems);
        } else {
            mGemsIconView.setImageResource(R.drawable.daily_credits);
        }

        // Grab
        mGrabClaim.setAlpha(0.2f);
        // Dim and unclickable is the default, so rebinding a panel whose task is no longer
        // completed clears the earlier state.
        mGrabClaim.setOnClickListener(null);
        switch(task.getTaskStatus()) {
            case "completed":
                mGrabClaim.setAlpha(1.0f);
                mGrabClaim.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (grabListener != null) {
                            grabListener.onGrab(DailyAwardsCalendarPanelView.this.task, -1);
                        }
                    }
                });
                break;
            // Reclaimed swaps the claim button for the grab icon; any other status keeps the
            // dimmed button.
            case "reclaimed":
                mGrabClaim.setVisibility(GONE);
                mGrabIconView.setVisibility(VISIBLE);
                break;
            default:
        }

        if (TextUtils.isEmpty(task.getRewardName())) {
            mGrabContent.setVisibility(GONE);
        } else {
            mGrabContent.setVisibility(VISIBLE);
        }

        // Tapping the arrow area switches the calendar between shown and gone.
        mGrabArrowContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCalendarView.getVisibility() == VISIBLE) {
                    mCalendarView.setVisibility(GONE);
                } else {
                    mCalendarView.setVisibility(VISIBLE);
                }
            }
        });

        // Within the 30-day table the amount comes from the calendar cell; past day 30 it comes
        // from the task's reward count.
        if (task.getDayStreak() <= 30) {
            mGemsView.setText(String.valueOf(dayItem.rewardAmount));
        } else {
            mGemsView.setText(String.valueOf(task.getRewardCount()));
        }

    }
}
