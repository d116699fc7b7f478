/*
 * A warning dialog with a single OK button whose description is chosen by setWarnType. While shown
 * it pauses a held MessageView, if there is one, and resumes it on destroy. Showing it logs a
 * POPUP_WARN_SHOW analytics event tagged with the warn type. setWarnType must run before the view
 * is created, because onViewCreated reads the stored type and description.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class PopupWarnDialog extends NewStyleBaseConfirmDialog {

    private int warnType;

    private String description;

    private ChatFragmentView conditionChecker;

    private MessageView pausable;

    @Override
    public void onDestroy() {
        // The null check lets the dialog be destroyed when no pausable is held.
        if (pausable != null) {
            pausable.resumeMatch();
        }
        super.onDestroy();
    }

    /**
     * Only type 1 sets a description. Any other type leaves description unchanged, so the
     * description may show nothing.
     */
    public void setWarnType(AppConfigInformation configInformation, int warnType) {
        this.warnType = warnType;
        if (warnType == 1) {
            description = ResourceUtils.getString(R.string.warn_pop_not_allowd);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setText(R.string.warn);
        mCancelTextView.setVisibility(View.GONE);
        mDescriptionTextView.setText(description);
        mConfirmTextView.setText(R.string.ok);
        if (pausable != null) {
            pausable.pause();
        }
        // Type 1 is logged as forever and type 2 as temp; any other type logs no event.
        switch (warnType) {
            case 1:
                FacebookAnalytics.getInstance().trackEventWithKeyValue("POPUP_WARN_SHOW", "type", "forever");
                break;
            case 2:
                FacebookAnalytics.getInstance().trackEventWithKeyValue("POPUP_WARN_SHOW", "type", "temp");
                break;

        }

    }

    @Override
    protected boolean canDismiss() {
        // Returns false when no checker is held.
        return conditionChecker != null && conditionChecker.isSavingState();
    }

}
