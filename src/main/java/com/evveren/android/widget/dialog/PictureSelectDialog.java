/*
 * A fragment-based picture source dialog with camera, gallery and cancel choices, shown with its
 * own window animation and closable by an outside touch. Camera capture into photoFile and the
 * image picker are started through IntentNavigator from the host activity, and closing goes
 * through dismissSelf.
 */
package com.evveren.android.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.mvp.register.RegisterView;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PermissionUtils;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PictureSelectDialog extends BaseDialogFragment {
    private static final Logger LOGGER = LoggerFactory.getLogger(PictureSelectDialog.class);

    private File photoFile;

    private RegisterView callback;

    /**
     * Needed before a camera pick, where it is handed on as the capture target.
     */
    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only the animation style is changed on the dialog the base class creates.
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomToTopAnim;
        return dialog;
    }

    public void onCancelClick() {
        dismissSelf();
    }

    public void onPickCamera() {
        if (getActivity() != null) {
            if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
                IntentNavigator.startCameraCapture(getActivity(), photoFile);
                dismissSelf();
            } else {
                // Without the permission, the dialog stays open while the host activity asks for
                // it.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 3);
            }
        } else {
            dismissSelf();
        }
    }

    public void onPickGallery() {
        if (getActivity() != null) {
            IntentNavigator.openImagePicker(getActivity());
        }

        // Closing is requested even when the fragment is detached.
        dismissSelf();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTouchDismissible(true);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_picture_select;
    }

    @Override
    protected boolean canDismiss() {
        // False whenever no callback is set; otherwise it follows the callback's isStateSaved.
        return callback != null && callback.isStateSaved();
    }

    public void setCallback(RegisterView callback) {
        this.callback = callback;
    }
}
