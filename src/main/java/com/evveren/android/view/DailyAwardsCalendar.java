/*
 * Shows a 30-day reward calendar in a six-column grid. setDailyTask stores the task, builds one
 * DayItem per day and hands the list to the adapter. Each ViewHolder styles its cell from the
 * task's day streak and status, and a tap on the streak cell of a completed task goes to the
 * GrabListener. DividerDecoration draws grid lines and a highlight around the streak cell. The
 * holders and the decoration share the dailyTask field, and the adapter exists only after
 * setDailyTask, so no cell is bound without a task.
 */
package com.evveren.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.DailyTask;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class DailyAwardsCalendar extends RecyclerView {

    static {
        LoggerFactory.getLogger(DailyAwardsCalendar.class);
    }

    /**
     * One calendar cell: day is 1-based, rewardAmount is the number shown in the cell, and
     * milestone gives the cell its activated style.
     */
    public static class DayItem {

        public DayItem(int day) {
            this.day = day;
        }

        public int day;
        public int rewardAmount;
        public boolean milestone;
    }

    /**
     * Stays null until the first setDailyTask call, so getDayItem returns null before then.
     */
    private Adapter adapter;
    private GrabListener grabListener;
    private DailyTask dailyTask;

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            DayItem item = days.get(position);
            holder.bind(item, position);
        }

        /**
         * Returns null instead of throwing when the index is out of range, e.g. -1 or 30 with 30
         * days.
         */
        public DayItem getItem(int position) {
            if (position >= 0 && position < days.size()) {
                return days.get(position);
            } else {
                return null;
            }
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        private List<DayItem> days = new ArrayList<>();

        /**
         * Copies the items into the adapter's own list, so later changes to the caller's list do
         * not show. A null list leaves the calendar empty.
         */
        public void setDays(List<DayItem> list) {
            days.clear();
            if (list != null) {
                days.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.daily_awards_calendar_item, parent, false);
            view.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));

            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            DailyAwardsCalenderItemView mItemView;

            DayItem item;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Reads the holder's current item at click time, so the listener stays correct
                // after the holder is rebound to another day.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DayItem item = ViewHolder.this.item;
                        if (grabListener != null && item != null) {
                            // Only the streak day's cell grabs, and only when the status is
                            // completed. The day is passed as dayStreak: with streak 5 and status
                            // completed, tapping day 5 calls onGrab(task, 5), while tapping day 4
                            // does nothing.
                            if (item.day == dailyTask.getDayStreak() &&
                                    "completed".equals(dailyTask.getTaskStatus())) {
                                grabListener.onGrab(dailyTask, ViewHolder.this.item.day);
                            }
                        }
                    }
                });
            }

            /**
             * Holders are reused, so resetState runs first. The rules below only add states on top
             * of the default look, in which the amount and the icon are visible.
             */
            public void bind(DayItem item, int position) {
                this.item = item;

                mItemView.resetState();

                // set text
                mItemView.setGensText(String.valueOf(item.rewardAmount))
                        .setCountText(String.valueOf(item.day));

                int dayStreak = dailyTask.getDayStreak();

                // Days 1 and 2: a day after the streak, or the streak day while the status is new,
                // is shown as upcoming with no amount. Otherwise the day is passed, and the streak
                // day is also selected. For example, with streak 2 and status completed, day 1 is
                // passed and day 2 is passed and selected.
                if (item.day <= 2) {
                    if (item.day >=dayStreak &&
                            (dayStreak != item.day || "new".equals(dailyTask.getTaskStatus()))) {
                        mItemView.setUpcoming();
                    } else {
                        mItemView.setPassed();
                        if (dayStreak == item.day) {
                            mItemView.setSelectedState();
                        }
                    }
                } else {
                    // From day 3 on, the streak day is selected, and it is also passed unless the
                    // status is new. Earlier days are passed, and later days keep the default
                    // look.
                    if (item.day == dayStreak) {
                        mItemView.setSelectedState();
                        if (!"new".equals(dailyTask.getTaskStatus())) {
                            mItemView.setPassed();
                        }

                    } else if (item.day < dayStreak) {
                        mItemView.setPassed();
                    }
                }

                // Milestone days (3, 7, 15 and 30) add the activated style on top of whatever
                // state was set above.
                if (item.milestone) {
                    mItemView.setActivatedState();
                }
            }
        }
    }

    public interface GrabListener {

        /**
         * dayStreak receives the tapped day from a calendar cell, while the panel's claim button
         * passes -1.
         */
        void onGrab(DailyTask dailyTask, int dayStreak);
    }

    public DailyAwardsCalendar(Context context) {
        super(context);
        init(context, null, 0);

    }

    public DayItem getDayItem(int index) {
        return adapter != null ? adapter.getItem(index) : null;
    }

    /**
     * Builds a new 30-entry table on every call. Days 1 to 6 earn 50 and days 7 to 30 earn 100,
     * except day 15 at 200 and day 30 at 500. The default branch clears the flag, so only the days
     * named in the switch stay milestones.
     */
    public void setDailyTask(DailyTask task) {
        this.dailyTask = task;
        ArrayList<DayItem> items = new ArrayList<>(30);
        for(int i = 1; i <= 30; i++) {
            DayItem item = new DayItem(i);
            item.milestone = true;
            if (i <= 6) {
                item.rewardAmount = 50;
            } else {
                item.rewardAmount = 100;
            }

            switch(i) {
                case 3:
                    item.rewardAmount = 50;
                    break;
                case 7:
                    item.rewardAmount = 100;
                    break;

                case 15:
                    item.rewardAmount = 200;
                    break;

                case 30:
                    item.rewardAmount = 500;
                    break;
                default:
                    item.milestone = false;
            }
            items.add(item);
        }
        // The adapter is created and attached on the first call; later calls only replace its
        // days.
        if (adapter == null) {
            adapter = new Adapter();
            adapter.setDays(items);
            setAdapter(adapter);
        } else {
            adapter.setDays(items);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnGrabListener(GrabListener listener) {
        this.grabListener = listener;
    }

    private class DividerDecoration extends RecyclerView.ItemDecoration {

        Drawable divider;
        int insetOffset;
        /**
         * Must equal the six columns set in init, or the top-row and left-column checks below will
         * not line up.
         */
        int spanCount = 6;
        Paint linePaint;
        int lineWidth;

        public DividerDecoration() {
            Context context = getContext();
            Resources resources = context.getResources();
            divider = resources.getDrawable(R.drawable.item_selector_calendar_item);
            insetOffset = resources.getDimensionPixelOffset(R.dimen.daily_award_item_divider_offset);
            lineWidth = resources.getDimensionPixelOffset(R.dimen.daily_award_item_divider_offset);
            linePaint = new Paint();
            linePaint.setColor(resources.getColor(R.color.colorDivider01));
        }

        private void drawGrid(Canvas canvas, RecyclerView parent) {
            int childCount = parent.getChildCount();
            for(int i = 0; i< childCount; i++) {
                View view = parent.getChildAt(i);
                int left = view.getLeft();
                int right = view.getRight();
                // Each child draws its own bottom and right lines. Top lines are added only for
                // the first spanCount children, and left lines only where the index is a multiple
                // of spanCount, so shared edges are drawn once. For example, child 6 gets a left
                // line but no top line.
                canvas.drawRect(left, view.getBottom() - lineWidth, right, view.getBottom(), linePaint);
                if (i < spanCount) {
                    canvas.drawRect(left, view.getTop() - lineWidth, right, view.getTop(), linePaint);
                }

                int top = view.getTop();
                int bottom = view.getBottom();

                canvas.drawRect(view.getRight() - lineWidth, top, view.getRight(), bottom, linePaint);
                if (i % spanCount == 0) {
                    canvas.drawRect(view.getLeft() - lineWidth, top, view.getLeft(), bottom, linePaint);
                }
            }


        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            drawGrid(c, parent);

            if (dailyTask == null) {
                return;
            }

            // highlight the cell of the current streak day
            int position = dailyTask.getDayStreak() - 1;

            if (position < 0) {
                position = 0;
            }
            View target = parent.getChildAt(position);
            if (target != null) {
                // The highlight drawable extends insetOffset pixels past each edge of the cell.
                divider.setBounds(target.getLeft() - insetOffset,
                        target.getTop() - insetOffset,
                        target.getRight() + insetOffset,
                        target.getBottom() + insetOffset);
                divider.draw(c);
            }
        }
    }

    public DailyAwardsCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DailyAwardsCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Auto-measure lets the grid size itself to its 30 cells.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 6);
        layoutManager.setAutoMeasureEnabled(true);
        addItemDecoration(new DividerDecoration());
        setLayoutManager(layoutManager);
    }
}
