/*
 * A NewStyleBaseConfirmDialog whose title view is hidden once the base view exists; its other
 * texts are left to the base dialog and its caller.
 */
package com.evveren.android.mvp.editprofile;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * 编辑个人信息页相关
 */

public class NoTitleConfirmDialog extends NewStyleBaseConfirmDialog {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setVisibility(View.GONE);
    }
}
