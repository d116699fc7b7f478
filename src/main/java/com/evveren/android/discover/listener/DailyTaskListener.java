package com.evveren.android.discover.listener;

import com.evveren.android.data.DailyTask;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.dialog.RowdaysDailyTaskDialog;

/**
 * Forwards daily-task dialog actions to the message view.
 */
public class DailyTaskListener implements RowdaysDailyTaskDialog.TaskActionListener {
    private MessageView messageView;

    public DailyTaskListener(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onClaim(DailyTask dailyTask) {
        messageView.claimCompleteTask(dailyTask);
    }

    @Override
    public void onMatch() {
        messageView.startDiscoverMatch();
    }
}
