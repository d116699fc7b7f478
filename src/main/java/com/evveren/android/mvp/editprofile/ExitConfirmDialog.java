/*
 * Confirmation dialog asking whether to discard changes. Once the base view is built, it hides the
 * title and sets the cancel, confirm and description texts from string resources; the host
 * supplies the confirm callback.
 */
package com.evveren.android.mvp.editprofile;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * 编辑个人信息页相关
 */

public class ExitConfirmDialog extends NewStyleBaseConfirmDialog {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setText(R.string.common_cancel);
        mConfirmTextView.setText(R.string.discard_changes);
        mDescriptionTextView.setText(R.string.discard_changes_desc);
    }
}
