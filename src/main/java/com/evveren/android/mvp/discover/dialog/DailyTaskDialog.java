/*
 * Presents daily tasks in a dialog fragment. Each view creation wires the title bar's right
 * button, inflates two extra views, and gives the tasks held at that moment to a DailyTaskAdapter.
 * That adapter is wrapped by a HeaderFooterAdapter, which places the two views around the list.
 * Task clicks return through taskListener and, like remind switch changes, reach the owner's
 * DailyTaskListener when one is set. The right title button and a root view click both end in
 * getTagName, which hides the task bar and dismisses.
 */
package com.evveren.android.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.evveren.android.R;
import com.evveren.android.data.DailyTask;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.adapter.DailyTaskAdapter;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.dialog.BaseDialogFragment;
import com.evveren.android.widget.recycleview.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * Daily task list with a remind switch and a task bar. countdownTimer is paused in onCreateView
 * and resumed in onDestroyView, so those two must stay paired.
 */
public class DailyTaskDialog extends BaseDialogFragment {
    static {
        LoggerFactory.getLogger(DailyTaskDialog.class);
    }

    /**
     * DailyTaskDialog_ViewBinding fills this field, along with mDailyTaskRecycle and
     * mDailyTaskBar, and its unbind sets all three back to null.
     */
    CustomTitleView mTitleView;

    RecyclerView mDailyTaskRecycle;

    TextView mDailyTaskBar;

    private DailyTaskAdapter adapter;
    private DailyTaskAdapter.DailyTaskListener taskListener;
    private DailyTaskListener listener;
    private ChatFragmentView presenter;
    private MessageView countdownTimer;
    private SwitchButton remindSwitch;
    /**
     * Starts as an empty list, so setupRecycler has something to show when setTasks was never
     * called.
     */
    private List<DailyTask> tasks = new ArrayList<>();

    private View footerView;
    private View headerView;

    /**
     * Hides the task bar unless the bar is unbound; onDestroyView removes any pending post of it
     * from handler.
     */
    private Runnable hideBarTask;
    private Handler handler;

    /**
     * A right-button click on the title bar takes the same close path as a root view click.
     */
    private CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onRightClicked() {
            getTagName();
        }
    };

    /**
     * Building the callbacks here means they exist before any view. Because they look up listener
     * only when they fire, setListener may be called after construction.
     */
    public DailyTaskDialog() {
        // Task list callbacks, kept for the task list adapter
        taskListener = new DailyTaskAdapter.DailyTaskListener() {
            @Override
            public void onTaskClaim(DailyTask task) {
            }

            // Forwards to onTaskClick and leaves the dialog open.
            @Override
            public void onTaskReclaimed(DailyTask task) {
                if (listener != null) {
                    listener.onTaskClick(task);
                }
            }

            @Override
            public void onTaskGo(DailyTask task) {
                // Dismisses before calling onTaskAction; with no listener set, the dialog stays
                // open and nothing happens.
                if (DailyTaskDialog.this.listener != null) {
                    dismissInternal();
                    listener.onTaskAction(task);
                }
            }
        };
        hideBarTask = new Runnable() {
            @Override
            public void run() {
                if (mDailyTaskBar == null) {
                    return;
                }
                mDailyTaskBar.setVisibility(View.GONE);
            }
        };
    }


    /**
     * Reads the saved remind flag into the switch but never writes it back; each later toggle is
     * only reported to the listener.
     */
    private void setupRemindSwitch() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_daily_task_footer_view, null);
        remindSwitch = headerView.findViewById(R.id.switch_button);
        // Reads as false when the key was never stored, so the switch starts off.
        boolean isRemindOn = PreferenceHelper.getInstance().getBoolean("ENABLE_REMIND_DAILY_TASK", false);
        remindSwitch.setEnabled(true);
        remindSwitch.setChecked(isRemindOn);
        // Attached after setChecked, so showing the saved state does not fire onRemindToggled.
        remindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onRemindToggled(isChecked);
                }
            }
        });
    }

    private void createFooterView() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.daily_task_header, null);
    }

    /**
     * Must run after createFooterView and setupRemindSwitch, since both views attached here are
     * inflated there. The adapter is built here on the tasks last given to setTasks.
     */
    private void setupRecycler() {
        mDailyTaskRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DailyTaskAdapter(tasks, taskListener, true);
        HeaderFooterAdapter footerAdapter = new HeaderFooterAdapter(adapter);
        // footerView, inflated from daily_task_header, fills the header slot. headerView, which
        // holds the remind switch, fills the footer slot.
        footerAdapter.setHeaderView(footerView);
        footerAdapter.setFooterView(headerView);
        mDailyTaskRecycle.setAdapter(footerAdapter);
    }

    /**
     * Only replaces the held reference. The adapter is built from it in onViewCreated, so a call
     * after that does not reach an adapter already built.
     */
    public void setTasks(List<DailyTask> tasks) {
        this.tasks = tasks;
    }

    public void setListener(DailyTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_daily_task;
    }

    @Override
    protected boolean canDismiss() {
        // True only when a presenter is set and reports that it is saving state.
        return presenter != null && presenter.isSavingState();
    }

    /**
     * Relies on handler created in onCreate(). It drops any pending hideBarTask so it cannot fire later,
     * and resumes the countdown before super runs.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(hideBarTask);
        if (countdownTimer != null) {
            countdownTimer.resumeMatch();
        }
        super.onDestroyView();
    }

    /**
     * Does nothing, not even dismiss, when the bar is already unbound.
     */
    public void getTagName() {
        if (mDailyTaskBar == null) {
            return;
        }
        mDailyTaskBar.setVisibility(View.GONE);
        dismissInternal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so onDestroyView must not run before onCreate().
        handler = new Handler();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.FabDialogAnimation;
        return dialog;
    }

    public void onRootViewClick() {
        getTagName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation, so each pause needs a matching onDestroyView.
        if (countdownTimer != null) {
            countdownTimer.pause();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view gets fresh header, footer and adapter.
        mTitleView.setOnNavigationListener(navigationListener);
        createFooterView();
        setupRemindSwitch();
        setupRecycler();
    }


    /**
     * Owner callbacks: onTaskClick for a reclaimed task, onTaskAction for a go click after
     * dismissal, and onRemindToggled with each new switch state.
     */
    public interface DailyTaskListener {
        void onTaskClick(DailyTask task);

        void onTaskAction(DailyTask task);

        void onRemindToggled(boolean isOn);
    }
}
