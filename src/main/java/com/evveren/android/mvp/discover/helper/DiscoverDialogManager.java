/*
 * Creates and caches the discover screen's dialogs, wiring each to the MessageView host and the
 * ChatFragmentView callback through listener adapters. Each getter builds its dialog on first call
 * and returns the same instance afterwards; most also add it to the dialogs list. updateDialogs
 * walks that list so every listed dialog can show itself in the callback's child fragment manager
 * if it was requested. The list keeps creation order, so dialogs are offered in the order they
 * were first requested.
 */
package com.evveren.android.mvp.discover.helper;

import android.app.Dialog;

import com.evveren.android.discover.listener.AppNotificationCallback;
import com.evveren.android.discover.listener.DailyTaskListener;
import com.evveren.android.discover.listener.DiscoverRebuyAdapter;
import com.evveren.android.discover.listener.DiscoverVoiceReportAdapter;
import com.evveren.android.discover.listener.MatchDialogCallback;
import com.evveren.android.discover.listener.MatchFilterTopAdapter;
import com.evveren.android.discover.listener.NewStyleConfirmAdapter;
import com.evveren.android.discover.listener.ReportMatchUserAdapter;
import com.evveren.android.discover.listener.SingleButtonDialogAdapter;
import com.evveren.android.discover.presenter.BaseView;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.dialog.AppNotificationDialog;
import com.evveren.android.mvp.discover.dialog.BaseReportDialog;
import com.evveren.android.mvp.discover.dialog.DiscoverRebuyDialog;
import com.evveren.android.mvp.discover.dialog.DiscoverVoiceReportDialog;
import com.evveren.android.mvp.discover.dialog.ForceUpdateDialog;
import com.evveren.android.mvp.discover.dialog.MatchNewFilterTopDialog;
import com.evveren.android.mvp.discover.dialog.MatchReportDialog;
import com.evveren.android.mvp.discover.dialog.PausePromptDialog;
import com.evveren.android.mvp.discover.dialog.RecommendUpdateDialog;
import com.evveren.android.mvp.discover.dialog.ReportMatchUserDialog;
import com.evveren.android.mvp.discover.dialog.ResumeConfirmDialog;
import com.evveren.android.mvp.discover.dialog.RowdaysDailyTaskDialog;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscoverDialogManager {

    /**
     * Holds each listed dialog once, in the order its getter first ran; getRebuyDialog and
     * getSharedDialog never add to it.
     */
    private List<BaseDialogFragment> dialogs = new ArrayList<>();

    /**
     * Passed to the listener adapters and, as pausable or lifecycle controller, to the dialogs
     * that pause the host.
     */
    private MessageView dialogHost;

    /**
     * Serves as permission or condition checker, presenter and back handler, and supplies the
     * child fragment manager and discover helper.
     */
    private ChatFragmentView dialogCallback;

    private AppNotificationDialog appNotificationDialog;

    private DiscoverRebuyDialog rebuyDialog;

    private ResumeConfirmDialog setupDialog;

    private DiscoverVoiceReportDialog voiceReportDialog;

    private PausePromptDialog previewDialog;

    private MatchNewFilterTopDialog filterTopDialog;

    private Dialog sharedDialog;

    private ForceUpdateDialog profileDialog;

    private RecommendUpdateDialog helpDialog;
    private ReportMatchUserDialog reportMatchUserDialog;

    private RowdaysDailyTaskDialog rowdaysDailyTaskDialog;

    private MatchReportDialog reportTypeDialog;

    public DiscoverDialogManager(MessageView dialogHost, ChatFragmentView dialogCallback, BaseView discoverHost) {
        this.dialogHost = dialogHost;
        this.dialogCallback = dialogCallback;
    }

    public AppNotificationDialog getAppNotificationDialog() {
        // Created once; later calls return the cached dialog without rewiring it.
        if (appNotificationDialog == null) {
            appNotificationDialog = new AppNotificationDialog();
            appNotificationDialog.setPermissionChecker(dialogCallback);
            appNotificationDialog.setNoticeListener(new AppNotificationCallback(dialogHost));
            dialogs.add(appNotificationDialog);
        }
        return appNotificationDialog;
    }

    public DiscoverRebuyDialog getRebuyDialog() {
        // Not added to dialogs, so updateDialogs never reaches it.
        if (rebuyDialog == null) {
            rebuyDialog = new DiscoverRebuyDialog();
            rebuyDialog.setVipListener(new DiscoverRebuyAdapter(dialogCallback, dialogHost));
        }

        return rebuyDialog;
    }

    public ResumeConfirmDialog getSetupDialog() {
        if (setupDialog == null) {
            setupDialog = new ResumeConfirmDialog();
            setupDialog.setConditionChecker(dialogCallback);
            dialogs.add(setupDialog);
        }
        // The pausable is set on every call, not only at creation.
        setupDialog.setPausable(dialogHost);
        return setupDialog;
    }

    public DiscoverVoiceReportDialog getVoiceReportDialog() {
        if (voiceReportDialog == null) {
            voiceReportDialog = new DiscoverVoiceReportDialog();
            voiceReportDialog.setBackHandler(dialogCallback);
            voiceReportDialog.setChoiceListener(new DiscoverVoiceReportAdapter(dialogHost));
            dialogs.add(voiceReportDialog);
        }
        return voiceReportDialog;
    }

    public PausePromptDialog getPreviewDialog() {
        if (previewDialog == null) {
            previewDialog = new PausePromptDialog();
            previewDialog.setCallback(new NewStyleConfirmAdapter(dialogHost, dialogCallback));
            dialogs.add(previewDialog);
        }
        // As with the setup dialog, the pausable is reapplied on every call.
        previewDialog.setPausable(dialogHost);
        return previewDialog;
    }

    public MatchNewFilterTopDialog getFilterTopDialog() {


        if (filterTopDialog == null) {
            filterTopDialog = new MatchNewFilterTopDialog();
            filterTopDialog.setFilterListener(new MatchFilterTopAdapter(dialogHost));
            dialogs.add(filterTopDialog);
        }
        // The presenter is reassigned on each call, while the filter listener is fixed at
        // creation.
        filterTopDialog.setPresenter(dialogCallback);
        return filterTopDialog;
    }

    public Dialog getSharedDialog() {
        // A plain Dialog built by DialogFactory from the callback's discover helper; it is not in
        // dialogs, so updateDialogs skips it, and the helper must be available on the first call.
        if (sharedDialog == null) {
            sharedDialog = DialogFactory.getInstance()
                    .createDialog(dialogCallback.getDiscoverHelper());
        }
        return sharedDialog;
    }

    public ForceUpdateDialog getProfileDialog() {
        if (profileDialog == null) {
            profileDialog = new ForceUpdateDialog();
            profileDialog.setConditionChecker(dialogCallback);
            profileDialog.setSingleButtonListener(new SingleButtonDialogAdapter(dialogHost));
            dialogs.add(profileDialog);
        }
        return profileDialog;
    }

    public RecommendUpdateDialog getHelpDialog() {
        // Like the profile and daily task dialogs, wired once with the callback as condition
        // checker and its own host listener.
        if (helpDialog == null) {
            helpDialog = new RecommendUpdateDialog();
            helpDialog.setConditionChecker(dialogCallback);
            helpDialog.setListener(new MatchDialogCallback(dialogHost));
            dialogs.add(helpDialog);
        }
        return helpDialog;
    }

    public ReportMatchUserDialog getReportMatchUserDialog() {

        if (reportMatchUserDialog == null) {
            reportMatchUserDialog = new ReportMatchUserDialog();
            reportMatchUserDialog.setDialogPresenter(dialogCallback);
            reportMatchUserDialog.setChoiceListener(new ReportMatchUserAdapter(dialogHost));
            dialogs.add(reportMatchUserDialog);
        }
        // The lifecycle controller is reapplied each call, unlike the presenter and choice
        // listener set at creation.
        reportMatchUserDialog.setLifecycleController(dialogHost);
        return reportMatchUserDialog;

    }

    public RowdaysDailyTaskDialog getRowdaysDailyTaskDialog() {
        if (rowdaysDailyTaskDialog == null) {
            rowdaysDailyTaskDialog = new RowdaysDailyTaskDialog();
            rowdaysDailyTaskDialog.setConditionChecker(dialogCallback);
            rowdaysDailyTaskDialog.setTaskActionListener(new DailyTaskListener(dialogHost));
            dialogs.add(rowdaysDailyTaskDialog);
        }
        return rowdaysDailyTaskDialog;
    }


    public MatchReportDialog getReportTypeDialog() {
        // Gets no listener here; only its origin is set, to match.
        if (reportTypeDialog == null) {
            reportTypeDialog = new MatchReportDialog();
            reportTypeDialog.setOrigin(BaseReportDialog.ReportOrigin.match);
            dialogs.add(reportTypeDialog);
        }
        return reportTypeDialog;
    }

    public void updateDialogs() {
        // Visits dialogs in creation order and leaves the choice to each dialog's showIfRequested;
        // the callback's child fragment manager is read anew for every dialog.
        for (BaseDialogFragment dialog : dialogs) {
            if (dialog != null) {
                dialog.showIfRequested(dialogCallback.getChildFragmentManager());
            }
        }
    }
}
