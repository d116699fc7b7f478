/*
 * Shows a bottom sheet that lets the user pick an avatar source: the camera, the gallery, or
 * cancel. The generated binding wires its buttons to these handlers. A camera capture writes to
 * the file set through setPhotoFile and needs the camera permission; without it, the dialog asks
 * for the permission with request code 3 and stays open. Whether the dialog may be dismissed
 * depends on the callback set through setCallback.
 */
package com.evveren.android.mvp.pageregist.dialog;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evveren.android.R;
import com.evveren.android.mvp.pageregist.PageRegisterView;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import java.io.File;

public class PageSelectPictureDialog extends BaseDialogFragment {

    private PageRegisterView callback;
    private File photoFile;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // The window animation comes from the BottomSheetWindowAnim style, so the sheet uses that
        // style's enter and exit.
        window.getAttributes().windowAnimations = R.style.BottomSheetWindowAnim;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_page_select_picture;
    }

    public void onCancelClick() {
        dismissSelf();
    }

    public void onPickCamera() {
        // Without a host activity, neither an intent nor a permission request can be started, so
        // the dialog just closes.
        if (getActivity() == null) {
            dismissSelf();
            return;
        }
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            // The file from setPhotoFile is passed as the capture target, so it must be set before
            // the camera button is used.
            IntentNavigator.startCameraCapture(getActivity(), photoFile);
            dismissSelf();
        } else {
            // the dialog stays open until the camera permission is granted
            String[] perms = {Manifest.permission.CAMERA};
            // The result goes to the host activity's permission callback, which has to recognise
            // request code 3.
            ActivityCompat.requestPermissions(getActivity(), perms, 3);
        }
    }

    public void onPickGallery() {
        // The dialog closes whether or not the picker could be opened.
        if (getActivity() != null) {
            IntentNavigator.openImagePicker(getActivity());
        }
        dismissSelf();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Touching outside the sheet is allowed to dismiss it.
        setTouchDismissible(true);
        return view;
    }

    @Override
    protected boolean canDismiss() {
        // With no callback set this always returns false; otherwise it follows the callback's
        // isStateSaved.
        return callback != null && callback.isStateSaved();
    }

    public void setCallback(PageRegisterView callback) {
        this.callback = callback;
    }

    public void setPhotoFile(File file) {
        this.photoFile = file;
    }
}
