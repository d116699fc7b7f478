/*
 * Shows the permission dialog in its settings form. The above row reflects camera permission and
 * the below row microphone permission, and each switches to the granted colour and icon when the
 * permission is held. The next button is hidden, the settings link and description are shown, and
 * a touch that reaches the root closes the dialog.
 */
package com.evveren.android.widget.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.util.PermissionUtils;

public class PermissionSelectDialog extends BasePermissionSelectDialog {

    /**
     * Runs only from onViewCreated, so a permission granted later is not reflected until the view
     * is rebuilt.
     */
    private void updateSelectColors() {
        boolean micOpen = PermissionUtils.hasRecordAudioPermission();
        boolean videoOpen = PermissionUtils.hasCameraPermission();
        mSelectAbove.setTextColor(getResources().getColor(videoOpen ? R.color.permission_text_on : R.color.permission_text_off));
        mSelectBelow.setTextColor(getResources().getColor(micOpen ? R.color.permission_text_on : R.color.permission_text_off));
        mImageAbove.setImageResource(videoOpen ? R.drawable.ic_permission_granted : R.drawable.ic_permission_camera_off);
        mImageBelow.setImageResource(micOpen ? R.drawable.ic_permission_granted : R.drawable.ic_permission_mic_off);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateSelectColors();
        mSelectNext.setVisibility(View.GONE);
        mSelectSetting.setVisibility(View.VISIBLE);
        mSelectDes.setVisibility(View.VISIBLE);
        setTouchDismissible(true);
    }

}
