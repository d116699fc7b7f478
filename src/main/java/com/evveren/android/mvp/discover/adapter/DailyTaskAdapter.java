/*
 * Shows daily reward tasks in a RecyclerView and reports claim, go and reclaim taps to a single
 * DailyTaskListener. The tasks are copied into the adapter's own list once, in the constructor.
 * getItemViewType sends a task named "rowdays" to the calendar row and all other tasks to the
 * one-day row; onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the
 * task data to that holder. When a reward is taken, the one-day and calendar rows set the shared
 * DailyTask to "reclaimed" themselves, so a later rebind shows it as taken.
 */
package com.evveren.android.mvp.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.DailyTask;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.view.DailyAwardsCalendar;
import com.evveren.android.view.DailyAwardsCalendarPanelView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyTaskAdapter extends RecyclerView.Adapter {

  private static final Logger logger = LoggerFactory.getLogger(DailyTaskAdapter.class);

  private DailyTaskListener listener;
  private boolean showGoButton;
  private List<DailyTask> tasks = new ArrayList<>();

  /**
   * rewards must be non-null. The list itself is copied, but the DailyTask objects are shared.
   * listener may be null, because every call on it is guarded.
   */
  public DailyTaskAdapter(List<DailyTask> rewards, DailyTaskListener listener, boolean showGoButton) {
    this.tasks.addAll(rewards);
    this.listener = listener;
    this.showGoButton = showGoButton;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Any type other than 1 or 3, including the 2 returned by getItemViewType, gets the one-day
    // layout.
    if (viewType == 1) {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.item_daily_task_rowdays, viewGroup, false);
      return new RowdaysItemViewHolder(view);
    } else if (viewType == 3) {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.item_daily_task_rowdays_calendar, viewGroup, false);
      return new RowdaysCalenderViewHolder(view);
    } else {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.item_daily_task_oneday, viewGroup, false);
      return new OnedayItemViewHolder(view);
    }
  }

  @Override
  public int getItemViewType(int position) {
    DailyTask dailyTask = tasks.get(position);
    if ("rowdays".equals(dailyTask.getTaskName())) {
      return 3;
    } else {
      return 2;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // Keeps the holder out of RecyclerView's reuse pool, so its views are not handed to another
    // position.
    viewHolder.setIsRecyclable(false);
    int type = viewHolder.getItemViewType();
    if (type == 1) {
      RowdaysItemViewHolder rowdaysItemViewHolder = (RowdaysItemViewHolder) viewHolder;
      rowdaysItemViewHolder.bind(tasks, position, listener, showGoButton);
    } else if (type == 3) {
      RowdaysCalenderViewHolder rowdaysItemViewHolder = (RowdaysCalenderViewHolder) viewHolder;
      // The calendar row needs only its own task. The one-day row takes the whole list so it can
      // compare each task with the one before it.
      rowdaysItemViewHolder.bind(tasks.get(position), position);
    } else {
      OnedayItemViewHolder onedayItemViewHolder = (OnedayItemViewHolder) viewHolder;
      onedayItemViewHolder.bind(tasks, position, listener, showGoButton);
    }
  }

  @Override
  public int getItemCount() {
    return tasks.size();
  }

  /**
   * onTaskReclaimed follows a reward taken from a completed task. onTaskClaim follows a claim tap
   * on a new one-day task, and onTaskGo a row tap on a new task when the go option is on.
   */
  public interface DailyTaskListener {

    void onTaskReclaimed(DailyTask task);

    void onTaskGo(DailyTask task);

    void onTaskClaim(DailyTask task);
  }

  public static class OnedayItemViewHolder extends RecyclerView.ViewHolder {

    TextView taskName;

    ImageView taskIcon;

    TextView taskCount;

    ImageView taskComplete;

    View taskClaim;

    View grabView;

    TextView taskTitle;

    View rootView;

    public OnedayItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.rootView = itemView;
      this.grabView.setPressed(true);
    }

    public void bind(final List<DailyTask> tasks, int pos,
        final DailyTaskListener listener, boolean showGo) {

      final DailyTask task = tasks.get(pos);
      // The group header appears, showing the task's group title, only when that title differs
      // from the previous task's; position 0 keeps the header as inflated. For titles A, A, B, the
      // header is hidden on row 1 and shows "B" on row 2. Group titles after the first task must
      // be non-null.
      if (pos > 0) {
        DailyTask preTask = tasks.get(pos - 1);
        if (task.getGroupTitle().equals(preTask.getGroupTitle())) {
          taskTitle.setVisibility(View.GONE);
        } else {
          taskTitle.setVisibility(View.VISIBLE);
          taskTitle.setText(task.getGroupTitle());
        }
      }

      taskName.setText(task.getTitle());
      taskCount.setText(String.valueOf(task.getRewardCount()));
      if ("gems".equals(task.getRewardType())) {
        taskIcon.setImageResource(R.drawable.chat_reward_gems);
      } else {
        taskIcon.setImageResource(R.drawable.discover_ic_oneday_coins);
      }

      // Default look, kept for any status not matched below: completion mark hidden, and claim at
      // 20% opacity with no click listener. A null status throws in the switch.
      taskComplete.setVisibility(View.GONE);
      taskClaim.setVisibility(View.VISIBLE);
      taskClaim.setAlpha(0.2f);
      taskClaim.setOnClickListener(null);
      grabView.setOnClickListener(null);
      switch (task.getTaskStatus()) {
        case "completed":
          taskClaim.setAlpha(1f);
          // The shared task is marked "reclaimed" before the listener is told, so a rebind of this
          // row shows it as taken even if the listener does nothing.
          taskClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              grabView.setBackgroundResource(R.drawable.discover_bg_daily_task_claimed);
              taskComplete.setVisibility(View.VISIBLE);
              taskClaim.setVisibility(View.GONE);
              task.setTaskStatus("reclaimed");
              if (listener != null) {
                listener.onTaskReclaimed(task);
              }
            }
          });
          break;
        case "reclaimed":
          taskComplete.setVisibility(View.VISIBLE);
          taskClaim.setVisibility(View.GONE);
          break;
        case "new":
          taskClaim.setAlpha(0.2f);
          taskClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (listener != null) {
                listener.onTaskClaim(task);
              }
            }
          });
          break;
      }

      // The go tap covers the whole row and is attached only for new tasks when showGo is set.
      // Without a listener the tap does nothing and no analytics event is sent.
      if (showGo && task.getTaskStatus().equals("new")) {
        rootView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (listener != null) {
              listener.onTaskGo(task);
              FacebookAnalytics.getInstance()
                  .trackEventWithKeyValue("DAILY_TASK_GO_CLICK", "type",
                      task.getTaskName());
            }
          }
        });
      }
    }

  }

  public static class RowdaysItemViewHolder extends RecyclerView.ViewHolder {

    TextView taskName;

    View currentRewardContent;

    ImageView taskIcon;

    TextView countView;

    ImageView taskComplete;

    TextView taskClaim;

    TextView moreThanThirtyText;

    public RowdaysItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(final List<DailyTask> tasks, final int pos,
        final DailyTaskListener listener, boolean showGo) {

      final DailyTask task = tasks.get(pos);
      String status = task.getTaskStatus();

      if (status.equals("new")) {
        task.getDayStreak();
      } else {
        task.getDayStreak();
      }
      logger.debug("adpater rowdays item source reward:{}", task);

      currentRewardContent.setVisibility(View.VISIBLE);
      if ("gems".equals(task.getRewardType())) {
        taskIcon.setImageResource(R.drawable.discover_ic_rowdays_gems);
      } else {
        taskIcon.setImageResource(R.drawable.chat_reward_coins);
      }
      countView.setText(String.valueOf(task.getRewardCount()));

      taskComplete.setVisibility(View.GONE);
      taskClaim.setVisibility(View.VISIBLE);
      // Default look: claim shown but disabled, with no listener, and completion mark hidden.
      // "reclaimed" and any unmatched status keep this look.
      taskClaim.setEnabled(false);
      taskClaim.setOnClickListener(null);
      switch (task.getTaskStatus()) {
        case "completed":
          taskComplete.setVisibility(View.GONE);
          taskClaim.setVisibility(View.VISIBLE);
          taskClaim.setEnabled(true);
          // Unlike the one-day row, this click leaves the task's status unchanged. It only swaps
          // the claim button for the completion mark and reports the task.
          taskClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              taskComplete.setVisibility(View.VISIBLE);
              taskClaim.setVisibility(View.GONE);
              if (listener != null) {
                listener.onTaskReclaimed(task);
              }
            }
          });
          break;
        case "reclaimed":
          taskComplete.setVisibility(View.GONE);
          taskClaim.setVisibility(View.VISIBLE);
          break;
      }
    }
  }

  /**
   * Not static, because the grab callback reads the adapter's listener field.
   */
  public class RowdaysCalenderViewHolder extends RecyclerView.ViewHolder {

    DailyAwardsCalendarPanelView mItemView;

    public RowdaysCalenderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      // Set once per holder, at creation. A grab marks the task "reclaimed", redraws the panel and
      // then reports the task; with no listener the grab is ignored and the task keeps its status.
      mItemView.setGrabListener(new DailyAwardsCalendar.GrabListener() {
        @Override
        public void onGrab(DailyTask dailyTask, int days) {
          if (listener != null) {
            dailyTask.setTaskStatus("reclaimed");
            mItemView.bindTask(dailyTask, false);
            listener.onTaskReclaimed(dailyTask);
          }
        }
      });
    }

    public void bind(final DailyTask dailyTask, int pos) {
      mItemView.bindTask(dailyTask, false);
    }
  }
}
