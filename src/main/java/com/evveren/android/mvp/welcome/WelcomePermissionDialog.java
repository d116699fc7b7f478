package com.evveren.android.mvp.welcome;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.widget.dialog.BasePermissionSelectDialog;

/**
 * Explains the phone-state (upper row) and storage (lower row) permissions, each drawn by current
 * grant state. Offers next or settings.
 */
public class WelcomePermissionDialog extends BasePermissionSelectDialog {

    private boolean neverAskAgain = false;

    /**
     * Reads grant state when called. A dialog already on screen does not refresh after a grant.
     */
    private void getTagName() {
        final boolean hasStorage = PermissionUtils.hasStoragePermission();
        final boolean hasPhone = PermissionUtils.hasPhoneStatePermission();

        mSelectAbove.setText(ResourceUtils.getString(2131755191));
        mSelectAbove.setTextColor(getResources().getColor(hasPhone ? 2131099851 : 2131099900));
        mSelectBelow.setText(ResourceUtils.getString(2131755192));
        mSelectBelow.setTextColor(getResources().getColor(hasStorage ? 2131099851 : 2131099900));

        mImageAbove.setImageResource(hasPhone ? 2131231308 : 2131231647);
        mImageBelow.setImageResource(hasStorage ? 2131231308 : 2131231746);
    }

    /**
     * Read only in onViewCreated. Set it before the dialog is shown, or the buttons keep their old
     * state.
     */
    public void setNeverAskAgain(boolean neverAskAgain) {
        this.neverAskAgain = neverAskAgain;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSelectContent.setText(2131755190);

        getTagName();

        // if never ask again, show setting button
        mSelectNext.setVisibility(neverAskAgain ? View.GONE : View.VISIBLE);
        mSelectSetting.setVisibility(neverAskAgain ? View.VISIBLE : View.GONE);

        setCancelOnBack(true);
    }

}
