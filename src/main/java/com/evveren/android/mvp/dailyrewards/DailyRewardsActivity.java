/*
 * Displays the user's daily tasks in a list with a reminder switch below them, and forwards taps
 * to a presenter. onCreate builds the presenter and calls its init, and each onStart asks it to
 * load tasks; these come back through showDailyTasks, which rebuilds both the switch and the list
 * adapter. Tapping go on a task stores it in selectedTask and opens a confirmation dialog whose
 * confirm callback passes that task to the presenter. A reclaim tap goes straight to the
 * presenter's claimTask. The title bar's left button closes the screen and its right button opens
 * the store.
 */
package com.evveren.android.mvp.dailyrewards;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.data.DailyTask;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.mvp.discover.adapter.DailyTaskAdapter;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;
import com.evveren.android.widget.recycleview.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyRewardsActivity extends CommonActivity implements DailyRewardsView {

    private static final Logger logger = LoggerFactory.getLogger(DailyRewardsActivity.class);

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class, so they are null
     * before that call.
     */
    CustomTitleView mTitleView;
    RecyclerView mDailyTaskRecycle;
    TextView mDailyTaskBar;

    private DailyTaskAdapter taskAdapter;
    private DailyTaskConfirmDialog confirmDialog;
    private DailyRewardsPresenter presenter;
    /**
     * Set by onTaskGo just before the dialog opens; the dialog callback reads it because the
     * callback receives no task itself.
     */
    private DailyTask selectedTask;
    private View remindHeader;
    private SwitchButton remindSwitch;

    private List<DailyTask> tasks = new ArrayList<>();
    private CustomTitleView.NavigationListener titleListener = new CustomTitleView.NavigationListener() {
        @Override
        public void onLeftClicked() {
            finish();
        }

        @Override
        public void onRightClicked() {
            // Returns early when ClickUtils.isFastClick is true, skipping both the analytics
            // events and the store navigation.
            if (ClickUtils.isFastClick()) {
                return;
            }
            FacebookAnalytics.getInstance().trackEventWithKeyValue("FREE_GEMS_ENTER", "entrance", "store");
            DwhAnalyticUtil.getInstance().trackEvent("FREE_GEMS_ENTER", "entrance", "store");
            IntentNavigator.openStore(DailyRewardsActivity.this, StoreChannel.me, StoreTip.common, false);
            DailyRewardsActivity.this.overridePendingTransition(R.anim.activity_slide_in_bottom,R.anim.activity_slide_out_bottom);
        }
    };

    private DailyTaskAdapter.DailyTaskListener taskListener = new DailyTaskAdapter.DailyTaskListener() {
        @Override
        public void onTaskGo(DailyTask task) {
            selectedTask = task;
            getConfirmDialog().showDialog(getSupportFragmentManager());
        }

        @Override
        public void onTaskClaim(DailyTask task) {

        }

        @Override
        public void onTaskReclaimed(DailyTask task) {
            if (presenter != null) {
                presenter.claimTask(task);
            }
        }
    };

    /**
     * Built on first use and then kept; its confirm callback hands the current selectedTask to the
     * presenter and returns true.
     */
    private DailyTaskConfirmDialog getConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new DailyTaskConfirmDialog();
            confirmDialog.setCallback(new NewStyleBaseConfirmDialog.ConfirmCallback() {
                @Override
                public boolean canConfirm() {
                    presenter.confirmTask(selectedTask);
                    return true;
                }

                @Override
                public void onCancel() {

                }
            });
        }
        return confirmDialog;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_rewards_list);
        // Binding must come before the title listener is set below, since mTitleView is null until
        // then.
        ButterKnife.bind(this);

        // The activity serves as both the view and the context of the presenter.
        presenter = new DailyRewardsPresenterImpl(this, this);
        presenter.init();

        mTitleView.setOnNavigationListener(titleListener);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override protected void onStart() {
        super.onStart();
        // Runs on every start, so the list is reloaded each time the screen comes back to the
        // foreground.
        presenter.onStart();
    }

    private void initRemindSwitch() {
        // Inflated without a parent, so layout params from the XML root are not applied; the next
        // line gives it full width explicitly.
        remindHeader = LayoutInflater.from(this).inflate(R.layout.recycle_daily_task_footer, null);
        remindHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        remindSwitch = remindHeader.findViewById(R.id.switch_button);
        final boolean enabledRemind = PreferenceHelper.getInstance().getBoolean("ENABLE_REMIND_DAILY_TASK", false);
        remindSwitch.setEnabled(true);
        // The switch shows the stored preference, or false if it was never set; the listener is
        // attached only afterwards, so this initial setChecked sends no request.
        remindSwitch.setChecked(enabledRemind);
        remindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (presenter != null) {
                    // The presenter stores the new value only after the server accepts it.
                    presenter.setRemindEnabled(isChecked);
                }
            }
        });
    }

    private void initRecycler() {
        taskAdapter = new DailyTaskAdapter(tasks, taskListener, true);
        mDailyTaskRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Wraps the task adapter so the reminder view is shown as a footer after the last task.
        HeaderFooterAdapter headerAdapter = new HeaderFooterAdapter(taskAdapter);
        headerAdapter.setFooterView(remindHeader);
        mDailyTaskRecycle.setAdapter(headerAdapter);
    }

    public void renderTasks(List<DailyTask> tasks, boolean reminded) {
        // Each call replaces the list and builds a new switch view and adapter instead of updating
        // the old ones.
        this.tasks = tasks;

        initRemindSwitch();
        initRecycler();
    }

    @Override public void showDailyTasks(List<DailyTask> tasks) {
        renderTasks(tasks, false);
    }

    @Override public void showReward(String rewardType, int rewardCount) {
    }
}
