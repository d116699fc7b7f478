/*
 * Lets the user take a camera photo, crop it and upload the crop with optional Instagram and
 * Twitter handles through a GetFeaturedPresenter. onCreate binds the views, creates the presenter
 * and makes two temporary picture files. Taking a photo first checks the camera permission and
 * starts the camera into cameraFile. onActivityResult then sends that capture to cropping with
 * cropFile as the destination. The crop result becomes croppedFile; it is previewed and reveals
 * the handle fields, which onUploadClick reads. The presenter reports back through onUserFetched,
 * onUpdateSuccess and onUpdateFailed, and a permission screen replaces the content when camera
 * access is refused.
 */
package com.evveren.android.mvp.chatmessage;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.view.CustomTitleView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements GetFeaturedView, so the presenter can call back with the fetched user and with the
 * outcome of an upload.
 */
public class GetFeaturedActivity extends CommonActivity implements GetFeaturedView {
    private static final Logger LOG = LoggerFactory.getLogger(GetFeaturedActivity.class);
    TextView mDesTextView;
    RoundedImageView mProfileAvator;
    TextView mTakePhotoTextView;
    TextView mtipsTextView;
    RelativeLayout mTakePhotoRelativeLayout;
    TextView mUploadConfirm;
    LinearLayout mInstagramLinearLayout;
    LinearLayout mTwitterLinearLayout;
    CustomTitleView mCustomTitleView;
    EditText mInstagramEditText;
    EditText mTwitterEditText;
    RelativeLayout mEditPermission;
    ScrollView mScrollView;
    ImageView mEditPermissionCancel;
    TextView mEditPermissionRequest;

    private GetFeaturedPresenter presenter;

    /**
     * Stays null until a crop succeeds; onUploadClick does nothing while it is null.
     */
    File croppedFile;
    /**
     * cropFile and cameraFile are temporary files created in onCreate and deleted in onDestroy;
     * cameraFile receives the capture and cropFile is the crop destination.
     */
    private File cropFile;
    private File cameraFile;
    private OldUser user;
    /**
     * The left title action behaves like the back key and then applies a custom transition; the
     * right action does nothing.
     */
    private CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener() {
        @Override
        public void onLeftClicked() {
            GetFeaturedActivity.this.onBackPressed();
            GetFeaturedActivity.this.overridePendingTransition(2130771997, 2130771996);
        }

        @Override
        public void onRightClicked() {
        }
    };
    /**
     * Created in onCreate, shown by onUploadClick, and dismissed by either presenter callback or
     * in onDestroy.
     */
    private Dialog uploadLoadingDialog;

    /**
     * Both handles are trimmed before upload, so fields holding only whitespace reach the
     * presenter as empty strings.
     */
    public void onUploadClick() {
        if (croppedFile != null) {
            // The dialog is shown before the presenter call, so it is visible while the upload
            // runs; the presenter callbacks dismiss it.
            uploadLoadingDialog.show();
            presenter.uploadFeaturedImage(croppedFile
                    , mInstagramEditText.getText().toString().trim()
                    , mTwitterEditText.getText().toString().trim());
        }
    }

    /**
     * A gap between the decor view height and the visible frame's bottom that is larger than the
     * navigation bar height counts as a shown keyboard. For example, a height of 1920 and a
     * bottom of 1100 give 820, which counts as shown.
     */
    private boolean isKeyboardShown() {
        int screenHeight = getWindow().getDecorView().getHeight();

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int heightDifference = screenHeight - rect.bottom;

        // The platform navigation bar height is looked up by name; if that resource is absent, 0
        // is used, so any positive gap counts as a keyboard.
        int navBarId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navBarHeight = navBarId > 0 ? getResources().getDimensionPixelSize(navBarId) : 0;
        boolean visible = heightDifference > navBarHeight;
        return visible;
    }

    /**
     * Makes the Instagram field the only focusable one of the two handle fields. It then opens the
     * keyboard only when none appears shown, because toggleSoftInput would otherwise close an open
     * keyboard.
     */
    public void onInstagramClick() {
        mTwitterEditText.setFocusable(false);
        mInstagramEditText.setFocusable(true);
        mInstagramEditText.setFocusableInTouchMode(true);
        mInstagramEditText.requestFocus();
        if (!isKeyboardShown()) {
            InputMethodManager imm = (InputMethodManager) mInstagramEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Same steps as onInstagramClick, with the roles of the two handle fields swapped.
     */
    public void onTwitterClick() {
        mInstagramEditText.setFocusable(false);
        mTwitterEditText.setFocusable(true);
        mTwitterEditText.setFocusableInTouchMode(true);
        mTwitterEditText.requestFocus();
        if (!isKeyboardShown()) {
            InputMethodManager imm = (InputMethodManager) mTwitterEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onUserFetched(OldUser user) {
        // Read only when a crop finishes, to prefill the handle fields; if the user arrives after
        // the crop, those fields stay as they are.
        this.user = user;
    }


    /**
     * true shows the form, hides the permission screen and leaves full screen; false shows the
     * permission screen in full screen instead.
     */
    private void setContentVisible(boolean visible) {
        mScrollView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mEditPermission.setVisibility(visible ? View.GONE : View.VISIBLE);
        ScreenUtils.setFullScreen(this, !visible);
    }

    public void onPermissionCancelClicked(View v) {
        setContentVisible(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 3, used by the take-photo handlers, is handled. A grant starts the
        // camera. On denial, the permission screen appears only when the system will show no
        // rationale anymore, as after the user chose not to be asked again.
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setContentVisible(true);

                    IntentNavigator.startCameraCapture(this, cameraFile);
                }

                else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA)) {
                        setContentVisible(false);
                        PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
                        // never ask again
                    }

                }
        }
    }

    public void requestPermission() {
        // Opens this app's system settings through IntentNavigator, where the camera permission
        // can be granted by hand.
        IntentNavigator.openAppSettings(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_featured);
        ButterKnife.bind(this);

        // LAYOUT_STABLE keeps the content layout steady while setFullScreen switches the system
        // bars on and off.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        mCustomTitleView.setOnNavigationListener(navigationListener);
        uploadLoadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
        presenter = new GetFeaturedPresenterImpl(this, this);
        presenter.init();
        // Both temporary files are created up front in the app's external pictures directory. If
        // creation throws, the screen cannot be used and closes.
        final File sdCard = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            cropFile = File.createTempFile("destination", ".jpg", sdCard);
            cameraFile = File.createTempFile("destination", ".jpg", sdCard);

        } catch (IOException e) {
            LOG.warn("failed to create photo files", e);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 109 is checked before the result code, because the permission state, not RESULT_OK,
        // decides which screen to show; on a grant the camera starts right away.
        if (requestCode == 109) {
            boolean permissionGranted = PermissionUtils.hasPermission(Manifest.permission.CAMERA);
            setContentVisible(permissionGranted);
            if (permissionGranted) {
                PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                IntentNavigator.startCameraCapture(this, cameraFile);
            }
        }

        // Every other result needs RESULT_OK; a cancelled camera or crop leaves the current state
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 106:
                // Code 106 marks a finished capture into cameraFile, which is handed on to
                // cropping with cropFile as the output.
                IntentNavigator.startImageCrop(this, Uri.fromFile(cameraFile), Uri.fromFile(cropFile));
                break;
            case UCrop.REQUEST_CROP:
                try {
                    final Uri resultUri = UCrop.getOutput(data);
                    // The URI string is parsed as a java.net.URI so a File can be built from it; a
                    // URI that is not a file URI throws and is caught below.
                    croppedFile = new File(new URI(resultUri.toString()));
                    mTakePhotoRelativeLayout.setVisibility(View.GONE);
                    mProfileAvator.setVisibility(View.VISIBLE);
                    // Disk and memory caching are both off, so a later crop written to the same
                    // path is not displayed from an older cached copy.
                    DrawableTypeRequest<File> request = Glide.with(this).load(croppedFile);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.skipMemoryCache(true);
                    request.asBitmap().into(mProfileAvator);

                    mTakePhotoTextView.setVisibility(View.GONE);
                    mUploadConfirm.setVisibility(View.VISIBLE);
                    mtipsTextView.setVisibility(View.GONE);
                    mInstagramLinearLayout.setVisibility(View.VISIBLE);
                    mTwitterLinearLayout.setVisibility(View.VISIBLE);

                    // A stored handle fills its field at text size 17; otherwise the field keeps
                    // its text and uses size 15. With no fetched user, both fields take the second
                    // branch.
                    if (user != null && !TextUtils.isEmpty(user.getInstagramId())) {
                        mInstagramEditText.setText(user.getInstagramId());
                        mInstagramEditText.setTextSize(17);
                    } else {
                        mInstagramEditText.setTextSize(15);
                    }

                    if (user != null && !TextUtils.isEmpty(user.getTwitterId())) {
                        mTwitterEditText.setText(user.getTwitterId());
                        mTwitterEditText.setTextSize(17);
                    } else {
                        mTwitterEditText.setTextSize(15);
                    }

                } catch (Exception e) {
                    // Any failure while reading the crop result or updating the views is logged,
                    // and the views keep whatever state they reached before the failure.
                    LOG.error("failed to upload image = {}", e);
                }
        }
    }

    @Override
    protected void onStop() {
        // presenter.onStop runs before super.onStop, the reverse of onStart, where the presenter
        // starts after super.
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed first; then a showing dialog is dismissed, references are
        // dropped and both temporary files are deleted without checking the result of delete.
        presenter.destroy();
        if (uploadLoadingDialog != null && uploadLoadingDialog.isShowing()) {
            uploadLoadingDialog.dismiss();
        }
        presenter = null;
        navigationListener = null;
        if (cropFile != null) {
            cropFile.delete();
        }
        if (cameraFile != null) {
            cameraFile.delete();
        }
        super.onDestroy();
    }

    /**
     * Three click handlers share this body. With camera permission the capture starts at once;
     * otherwise the permission is requested with code 3, and onRequestPermissionsResult starts the
     * capture if it is granted.
     */
    public void onTakephotoBtnClick() {
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            IntentNavigator.startCameraCapture(this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    3);
        }
    }

    /**
     * Same steps as onTakephotoBtnClick.
     */
    public void onTakephotoClick() {
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            IntentNavigator.startCameraCapture(this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    3);
        }
    }

    /**
     * Same steps as onTakephotoBtnClick.
     */
    public void onTakephotoImgClick() {
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            IntentNavigator.startCameraCapture(this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    3);
        }
    }

    @Override
    public void onUpdateSuccess() {
        // The dialog is dismissed only while the activity is not already finishing; the activity
        // closes in either case.
        if (!isFinishing()) {
            uploadLoadingDialog.dismiss();
        }
        this.finish();
    }

    @Override
    public void onUpdateFailed() {
        // On failure the activity stays open, keeping the cropped photo and the entered handles,
        // so onUploadClick can be used again.
        if (!isFinishing()) {
            uploadLoadingDialog.dismiss();
        }
    }
}
