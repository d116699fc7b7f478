/*
 * Creates and caches the voice screen's dialogs, one instance per getter. Each dialog is wired on
 * first use to the presenter, the host view and usually a listener from the call controller
 * package. Every getter builds its dialog lazily and returns the same object afterwards; some also
 * re-apply a presenter or controller on every call. Dialog fragments put in the dialogs list can
 * later be shown in one pass by updateDialogs, using the host's fragment manager. A dialog is in
 * that pass only if its getter has run at least once before.
 */
package com.evveren.android.voice.managers;

import android.app.Dialog;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.call.controller.BusyDialogListener;
import com.evveren.android.call.controller.LimitDialogListener;
import com.evveren.android.call.controller.RebuyDialogListener;
import com.evveren.android.call.controller.ReportMatchListener;
import com.evveren.android.call.controller.VoiceConfirmListener;
import com.evveren.android.call.controller.VoiceFilterListener;
import com.evveren.android.mvp.discover.dialog.DiscoverRebuyDialog;
import com.evveren.android.mvp.voice.dialog.VoiceExitDialog;
import com.evveren.android.mvp.voice.dialog.VoiceFilterDialog;
import com.evveren.android.mvp.voice.dialog.VoiceIntroDialog;
import com.evveren.android.mvp.voice.dialog.VoiceReportMatchDialog;
import com.evveren.android.mvp.voice.dialog.VoiceRequestLimitDialog;
import com.evveren.android.mvp.voice.dialog.VoiceServerBusyDialog;
import com.evveren.android.mvp.voice.dialog.VoiceTipDialog;
import com.evveren.android.mvp.voice.dialog.VoiceUnlockConfirmListener;
import com.evveren.android.mvp.voice.dialog.VoiceUnlockPreferenceDialog;
import com.evveren.android.mvp.voice.dialog.VoiceWarnDialog;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.widget.dialog.BaseDialogFragment;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;
import com.evveren.android.widget.dialog.ProgressWithTextDialog;

import java.util.ArrayList;
import java.util.List;

public class VoiceDialogManager {

    private ChatPresenter presenter;
    private ChatHostView roomContext;

    private VoiceWarnDialog matchDialog;
    private DiscoverRebuyDialog rebuyDialog;

    private VoiceIntroDialog confirmDialog;
    private VoiceFilterDialog filterDialog;
    private VoiceTipDialog infoDialog;

    private Dialog loadingDialog;
    private ProgressWithTextDialog progressDialog;

    private VoiceUnlockPreferenceDialog unlockDialog;
    private VoiceReportMatchDialog reportDialog;
    private VoiceRequestLimitDialog limitDialog;

    private VoiceServerBusyDialog busyDialog;

    private VoiceExitDialog exitDialog;
    /**
     * Dialogs that updateDialogs walks; each is added once, in the order its getter is first
     * called, and none is ever removed.
     */
    private List<BaseDialogFragment> dialogs = new ArrayList<>();

    public VoiceDialogManager(ChatPresenter presenter, ChatHostView roomContext) {
        this.presenter = presenter;
        this.roomContext = roomContext;
    }

    public VoiceWarnDialog getMatchDialog() {
        if (matchDialog == null) {
            matchDialog = new VoiceWarnDialog();
            matchDialog.setStatusChecker(roomContext);
            dialogs.add(matchDialog);
        }
        // Set on every call, outside the null check, so an existing dialog also gets the presenter
        // again.
        matchDialog.setPresenter(presenter);
        return matchDialog;
    }

    public DiscoverRebuyDialog getRebuyDialog() {
        if (rebuyDialog == null) {
            rebuyDialog = new DiscoverRebuyDialog();
            rebuyDialog.setVipListener(new RebuyDialogListener(roomContext, presenter));
        }
        return rebuyDialog;
    }

    public VoiceIntroDialog getConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new VoiceIntroDialog();
            // The confirm callback hides the chat and always confirms.
            confirmDialog.setCallback(new VoiceConfirmListener(presenter, roomContext));
            dialogs.add(confirmDialog);
        }
        confirmDialog.setPresenter(presenter);
        return confirmDialog;
    }

    public VoiceFilterDialog getFilterDialog() {
        if (filterDialog == null) {
            filterDialog = new VoiceFilterDialog();
            filterDialog.setListener(new VoiceFilterListener(presenter));
            dialogs.add(filterDialog);
        }
        // The host view is set as audio controller on every call, not only at creation.
        filterDialog.setAudioController(roomContext);
        return filterDialog;
    }

    public VoiceTipDialog getInfoDialog() {
        if (infoDialog == null) {
            infoDialog = new VoiceTipDialog();
            infoDialog.setStatusChecker(roomContext);
        }
        return infoDialog;
    }

    public Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            // Built from the host's container the first time and then reused; a later change of
            // container does not rebuild it.
            loadingDialog = DialogFactory.getInstance().createDialog(roomContext.getContainer());
        }
        return loadingDialog;
    }

    public ProgressWithTextDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressWithTextDialog(roomContext.getContainer(), true);
        }
        return progressDialog;
    }

    public VoiceUnlockPreferenceDialog getUnlockDialog() {
        if (unlockDialog == null) {
            unlockDialog = new VoiceUnlockPreferenceDialog();
            // Here the host view, not the presenter, is passed to setPresenter; the presenter goes
            // only to the confirm listener.
            unlockDialog.setPresenter(roomContext);
            unlockDialog.setConfirmListener(new VoiceUnlockConfirmListener(presenter));
            dialogs.add(unlockDialog);
        }
        return unlockDialog;
    }

    public VoiceReportMatchDialog getReportDialog() {
        if (reportDialog == null) {
            reportDialog = new VoiceReportMatchDialog();
            reportDialog.setStatusChecker(roomContext);
            reportDialog.setChoiceListener(new ReportMatchListener(presenter));
            dialogs.add(reportDialog);
        }
        // Re-applied on each call, as for the match and confirm dialogs.
        reportDialog.setPresenter(presenter);
        return reportDialog;
    }

    public VoiceRequestLimitDialog getLimitDialog() {
        if (limitDialog == null) {
            limitDialog = new VoiceRequestLimitDialog();
            // The presenter is set only at creation, unlike the dialogs that set it again on each
            // call.
            limitDialog.setPresenter(presenter);
            limitDialog.setListener(new LimitDialogListener(roomContext, presenter));
        }
        return limitDialog;
    }

    public VoiceServerBusyDialog getBusyDialog() {
        if (busyDialog == null) {
            busyDialog = new VoiceServerBusyDialog();
            busyDialog.setPresenter(presenter);
            // BusyDialogListener lets the dialog continue only while the host view is active.
            busyDialog.setContinueListener(new BusyDialogListener(roomContext, presenter));
        }
        return busyDialog;
    }

    public VoiceExitDialog getExitDialog() {
        if (exitDialog == null) {
            exitDialog = new VoiceExitDialog();
            // An inline callback rather than a controller listener. It reads the presenter field
            // when confirm runs, not when the callback is built.
            exitDialog.setCallback(new NewStyleBaseConfirmDialog.ConfirmCallback() {
                @Override
                public void onCancel() {
                    // Resume: the search goes on once the dialog's pause is undone.
                }

                @Override
                public boolean canConfirm() {
                    // Stop ends the search as the presenter's own exit does, back to Start.
                    presenter.onEnabledChanged(true);
                    return true;
                }
            });
        }
        // Set on every call, like the match, confirm and report dialogs.
        exitDialog.setPresenter(presenter);
        return exitDialog;
    }

    /**
     * Asks each listed dialog to show itself if a show was requested earlier, using the room's
     * fragment manager. The rebuy, info, limit, busy and exit dialogs and the two plain dialogs are
     * not in the list, so this skips them.
     */
    public void updateDialogs() {
        for (BaseDialogFragment dialog : dialogs) {
            dialog.showIfRequested(roomContext.getDialogFragmentManager());
        }
    }

}
