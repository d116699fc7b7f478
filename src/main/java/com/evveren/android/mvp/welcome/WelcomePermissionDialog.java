/*
 * Permission prompt that WelcomeActivity shows for phone state in the upper row and storage in the
 * lower row. Each row's colour and icon depend on whether that permission is held when the view is
 * created. The activity calls setNeverAskAgain before adding the dialog, and onViewCreated then
 * shows either the next button or the settings button, never both.
 */
package com.evveren.android.mvp.welcome;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.widget.dialog.BasePermissionSelectDialog;

public class WelcomePermissionDialog extends BasePermissionSelectDialog {

    /**
     * Read only in onViewCreated, so it must be set before the view is created to take effect.
     */
    private boolean neverAskAgain = false;

    private void getTagName() {
        // Both grant states are read once, so the rows do not update while the dialog stays open.
        final boolean hasStorage = PermissionUtils.hasStoragePermission();
        final boolean hasPhone = PermissionUtils.hasPhoneStatePermission();

        mSelectAbove.setText(ResourceUtils.getString(R.string.permission_phone_state));
        mSelectAbove.setTextColor(getResources().getColor(hasPhone ? R.color.permission_text_granted : R.color.permission_text_off));
        mSelectBelow.setText(ResourceUtils.getString(R.string.permission_storage));
        mSelectBelow.setTextColor(getResources().getColor(hasStorage ? R.color.permission_text_granted : R.color.permission_text_off));

        mImageAbove.setImageResource(hasPhone ? R.drawable.ic_permission_granted : R.drawable.ic_permission_phone);
        mImageBelow.setImageResource(hasStorage ? R.drawable.ic_permission_granted : R.drawable.ic_permission_storage);
    }

    public void setNeverAskAgain(boolean neverAskAgain) {
        this.neverAskAgain = neverAskAgain;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSelectContent.setText(R.string.permission_welcome_content);

        getTagName();

        // if never ask again, show setting button
        mSelectNext.setVisibility(neverAskAgain ? View.GONE : View.VISIBLE);
        // The setting button is the only exit when the system will not prompt again; otherwise the
        // next button re-requests the permissions.
        mSelectSetting.setVisibility(neverAskAgain ? View.VISIBLE : View.GONE);

        setCancelOnBack(true);
    }

}
