/*
 * Edit-profile screen where the user changes avatar, first name and age, then saves through
 * EditProfilePresenter. The presenter is created in onCreate and drives the screen back through
 * the EditProfileView calls. User input such as clicks, name text, focus changes and picker values
 * is forwarded to the presenter, and so are start, stop and destroy. A new avatar goes from camera
 * or gallery to a crop, then to a local preview and presenter.onAvatarSelected. Back and the left
 * title button only ask the presenter to check for changes; the screen closes through
 * navigateBack, the exit dialog's confirm or a successful save.
 */
package com.evveren.android.mvp.editprofile;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.data.AbstractUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ToastUtils;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;
import com.evveren.android.widget.dialog.PictureSelectDialog;
import com.evveren.android.widget.picker.NumberPickerDialog;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import image.loader.core.ImageLoader;
import image.loader.core.ImageRequestBuilder;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditProfileOmegleActivity extends CommonActivity implements EditProfileView, CustomTitleView.NavigationListener {
    private static final Logger logger = LoggerFactory.getLogger(EditProfileOmegleActivity.class);
    private CircleImageView avatarView;
    private LinearLayout nameLayout;
    private EditText nameEditText;
    private TextView nameTextView;
    private View nameDivider;
    private TextView hintTextView;
    private TextView ageHintTextView;
    private TextView ageTextView;
    private View  ageDivider;
    /**
     * Whether the name and age rows may be edited. Both are set by showUserProfile, and
     * showNameDisplay clears ageEditing again.
     */
    private boolean nameEditing;
    private boolean ageEditing;
    private EditProfilePresenter presenter;
    private NumberPickerDialog agePicker;
    private String sourceType;

    /**
     * Set by showUserDetails. Until then the name, age and text-change handlers do nothing,
     * because the age picker and the loaded name do not exist yet.
     */
    private boolean profileLoaded;

    /**
     * Consumes the first onNameEdit after load, which comes from showUserDetails filling the
     * field, so that fill shows no hint and does not recolour the divider.
     */
    private boolean firstNameEdit = true;
    ImageView ivBack;

    private Dialog saveLoadingDialog;
    EditText mEditHolder;
    TextView tvSave;
    /**
     * Mirrors the last setSaveEnabled value and gates onRightClicked.
     */
    private boolean contentChanged;
    private ExitConfirmDialog exitConfirmDialog;
    private PictureSelectDialog pictureSelectDialog;
    /**
     * Both are created in onCreate. fallbackTempFile becomes the crop target whenever
     * createTempImageFile cannot make a new file; cameraFile is the fixed camera output handed to
     * the picture dialog.
     */
    private File fallbackTempFile;
    private File cameraFile;

    private void focusNameInput() {
        if (nameEditText == null) return;
        nameEditText.setFocusable(true);
        nameEditText.setFocusableInTouchMode(true);
        nameEditText.requestFocus();
        // Asks the window to keep the soft keyboard shown for the focused name field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Each call makes a fresh crop destination in the app's external pictures directory. On
     * IOException it returns the shared fallbackTempFile instead, so from then on crops write to
     * that same file.
     */
    private File createTempImageFile() {
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile;
        try {
            imageFile = File.createTempFile("destination", ".jpeg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            imageFile = fallbackTempFile;
        }
        return imageFile;
    }

    /**
     * Built once and cached. Confirming calls the superclass onBackPressed directly, because this
     * class's onBackPressed only asks the presenter to check changes again and would not leave.
     */
    private ExitConfirmDialog getExitConfirmDialog() {
        if (exitConfirmDialog == null) {
            exitConfirmDialog = new ExitConfirmDialog();
            exitConfirmDialog.setCallback(new NewStyleBaseConfirmDialog.ConfirmCallback() {
                @Override
                public boolean canConfirm() {
                    EditProfileOmegleActivity.super.onBackPressed();
                    return true;
                }

                @Override
                public void onCancel() {
                }
            });
        }
        return exitConfirmDialog;
    }

    /**
     * Built once with cameraFile, so the first call must come after onCreate has set that file.
     * Later calls reuse the same dialog and file.
     */
    private PictureSelectDialog getPictureSelectDialog() {
        if (pictureSelectDialog == null) {
            pictureSelectDialog = new PictureSelectDialog();
            pictureSelectDialog.setPhotoFile(cameraFile);
        }
        return pictureSelectDialog;
    }

    private void hideKeyboard() {
        if (nameEditText == null) return;
        IBinder windowToken = nameEditText.getWindowToken();
        hideKeyboardFromToken(windowToken);
    }

    /**
     * Looks up the views this class uses itself, so it must run after setContentView. ivBack,
     * tvSave and mEditHolder are filled by ButterKnife.bind instead.
     */
    private void bindViews() {
        avatarView = findViewById(R.id.avatar_view);
        RelativeLayout mineLayout = findViewById(R.id.rl_mine);
        TextView mineNameTextView = findViewById(R.id.rl_name);
        nameEditText = findViewById(R.id.name_edit_text);
        nameTextView = findViewById(R.id.name_text_view);
        nameLayout = findViewById(R.id.name_layout);
        nameDivider = findViewById(R.id.name_divider);
        hintTextView = findViewById(R.id.hint_text_view);
        ageHintTextView = findViewById(R.id.age_hint_text_view);
        ageTextView = findViewById(R.id.age_text_view);
        ageDivider = findViewById(R.id.age_divider);
    }

    @Override
    public void showNameError() {
        nameEditText.setVisibility(View.VISIBLE);
        hintTextView.setTextColor(ResourceUtils.getColor(R.color.main_light_orange));
        hintTextView.setText(ResourceUtils.getString(R.string.error_popup_invalid_name));
        setRowBackground(nameDivider, 2);
    }

    @Override
    public void showExitDialog() {
        // Hides the keyboard first so it does not stay over the dialog.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
        getExitConfirmDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {
       // Showing the loading dialog also starts the save. hideLoading, onSaveResult or
       // onRequestFailed dismiss it again, and saveLoadingDialog exists only after showUserDetails
       // has run.
       saveLoadingDialog.show();
       presenter.saveProfile();
    }

    @Override
    public void hideLoading() {
        saveLoadingDialog.dismiss();
    }

    @Override
    public void navigateBack() {
        // Does nothing once instance state is saved, so back navigation is never run after the
        // state has been saved.
        if (isStateSaved()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRightClicked() {
        // The title's right button and tvSave both end here. A save is confirmed with the
        // presenter only when setSaveEnabled last reported changes.
        if (!contentChanged) {
            logger.debug("onRightBtnClicked contentChanged = " + contentChanged);
            return;
        }
        presenter.confirm();
    }

    @Override
    public void showNameDisplay(OldUser user) {
        // Switches the name row to read-only text with the not-changeable hint. It also clears
        // ageEditing, so later age-row clicks show the hint instead of the picker.
        ageEditing = false;
        nameEditText.setVisibility(View.GONE);
        nameTextView.setVisibility(View.VISIBLE);
        nameTextView.setText(user.getFirstName());
        ageTextView.setTextColor(ResourceUtils.getColor(R.color.gray_62));
        hintTextView.setText(ResourceUtils.getString(R.string.not_changeable_now));
        setRowBackground(nameDivider, 2);
    }

    @Override
    public void showUserDetails(OldUser user) {
        // profileLoaded is set before the name is written. The resulting onNameEdit from the text
        // watcher therefore reaches the presenter and is consumed by firstNameEdit. The loading
        // dialog and age picker that later calls need are created here.
        profileLoaded = true;
        saveLoadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
        ImageRequestBuilder builder = ImageLoader.with(this).load(user.getMiniAvatar());
        // As in showAvatarFromFile: a CircleImageView keeps a fade's placeholder.
        builder.dontAnimate();
        builder.centerCrop();
        builder.circleCrop();
        builder.placeholder(AbstractUser.getDefaultAvatar());
        builder.into(avatarView);

        nameEditText.setText(user.getFirstName());
        ageTextView.setText(String.valueOf(user.getAge()));

        // The picker range is 13 to 99, and a stored age outside it starts the picker at 18. For
        // example, age 0 shows "0" in the row but the picker opens on 18, while age 45 opens on
        // 45.
        int age = user.getAge();
        if (age < 13 || age > 99) {
            age = 18;
        }
        agePicker = new NumberPickerDialog(this, (value) -> {
            // Guards against a pick arriving after onDestroy has nulled presenter. The chosen
            // value is parsed back to int for the presenter and shown as text.
            if (presenter != null && ageTextView != null) {
                presenter.setAge(Integer.parseInt(value.toString()));
                ageTextView.setText(value.toString());
            }
        }, 13, 99, age);
        agePicker.setOutsideCancelable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.debug("onActivityResult requestCode:{}, resultCode :{}, data:{}", requestCode, resultCode, data);
        // Checked before the result-code test because this case looks at the current permission,
        // not at resultCode. When the camera permission is granted, it records the preference,
        // closes the picture dialog and opens the camera into cameraFile.
        switch (requestCode) {
            // back from the camera permission request
            case 108:
                if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
                    PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                    getPictureSelectDialog().dismissInternal();
                    IntentNavigator.startCameraCapture(this, cameraFile);
                }
                break;
            default:
                break;
        }
        // Camera, gallery and crop results are ignored unless they returned RESULT_OK; a cancelled
        // crop, for example, leaves the avatar unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // photo taken with the camera
            case 106:
                // Crops cameraFile into a fresh temp file; the crop result comes back under
                // UCrop.REQUEST_CROP.
                IntentNavigator.startImageCrop(this, Uri.fromFile(cameraFile), Uri.fromFile(createTempImageFile()));
                break;
            // image picked from the gallery
            case 105:
                // The gallery's content URI comes from data, and the crop output again goes to a
                // new temp file.
                IntentNavigator.startImageCrop(this, data.getData(), Uri.fromFile(createTempImageFile()));
                break;
            case UCrop.REQUEST_CROP:
                File file = null;
                try {
                    // The crop output Uri is converted through java.net.URI to a File, which needs
                    // a file-scheme URI. Any failure, including a missing output, is logged and
                    // leaves the avatar as it was.
                    Uri resultUri = UCrop.getOutput(data);
                    URI uri = new URI(resultUri.toString());
                    file = new File(uri);
                    // The local file is shown at once, before the presenter handles it.
                    showAvatarFromFile(file);
                    presenter.onAvatarSelected(file);
                } catch (Exception e) {
                    logger.warn("failed to upload image", e);
                }
                break;
            default:
                break;
        }
    }

    public void onBackClick() {
        onLeftClicked();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; leaving happens through navigateBack or the exit
        // dialog's confirm.
        presenter.checkChanges();
    }

    public void onChangeAgeClick() {
        logger.debug("onChangeAgeClick");
        // Ignored until showUserDetails has built the picker. When age is editable, the keyboard
        // is hidden and the picker opens; otherwise the row shows the age hint in orange with an
        // orange divider.
        if (!profileLoaded) return;
        if (ageEditing) {
            hideKeyboard();
            agePicker.show();
        } else {
            ageHintTextView.setVisibility(View.VISIBLE);
            ageHintTextView.setText(ResourceUtils.getString(R.string.age48plus));
            ageHintTextView.setTextColor(ResourceUtils.getColor(R.color.main_light_orange));
            setRowBackground(ageDivider, 2);
        }
    }

    public void onChangeAvatarClick() {
        // The dialog carries cameraFile for capture.
        getPictureSelectDialog().showDialog(getSupportFragmentManager());
        hideKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit_omegle);
        // bindViews and ButterKnife.bind come after setContentView because both look up views in
        // that layout.
        bindViews();
        ButterKnife.bind(this);
        // presenter is created and initialised here and stays non-null until onDestroy.
        presenter = new EditProfilePresenter(this, this);
        presenter.init();

        sourceType = getIntent().getStringExtra("SOURCE_TYPE");
        logger.debug("enter edit profile type:{}", sourceType);

        // Temp files go in the app's external pictures directory. A failure is logged and falls
        // back to files in the cache directory, which the file provider also serves.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            fallbackTempFile = File.createTempFile("destination", ".jpeg", storageDir);
            cameraFile = File.createTempFile("destination", ".jpeg", storageDir);
        } catch (IOException e) {
            logger.error("failed to create temp image files", e);
            fallbackTempFile = new File(getCacheDir(), "destination.jpeg");
            cameraFile = new File(getCacheDir(), "camera.jpeg");
        }
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        // Nulled after destroy, so a late age-picker callback, which checks it, does nothing.
        presenter = null;
        super.onDestroy();
    }

    /**
     * Gaining focus shows the keyboard and hides the hint; for the name field it also marks the
     * row selected with a gray divider (status 1). Losing focus hides the keyboard and resets the
     * name divider to neutral (status 0).
     */
    public void onFocusChanged(EditText view, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (hasFocus) {
            boolean open = imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            logger.debug("show keyboard {}", open);
            if (view.getId() == R.id.name_edit_text) {
                nameLayout.setSelected(true);
                setRowBackground(nameDivider, 1);
            }
            hintTextView.setVisibility(View.GONE);
        } else {
            boolean close = imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            logger.debug("hide keyboard {}", close);
            if (view.getId() == R.id.name_edit_text) {
                setRowBackground(nameDivider, 0);
            }
        }
    }

    public void onNameContentClick() {
        if (!profileLoaded) return;
        // When name editing is allowed, a click focuses the field. Otherwise it shows the
        // not-allowed toast and keeps the read-only text view visible.
        if (nameEditing) {
            focusNameInput();
        } else {
            ToastUtils.showToast(R.layout.error_popup_name_chang_not_allow);
            nameEditText.setVisibility(View.GONE);
            nameTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after every name text change, including setText from code. The trimmed name always goes
     * to the presenter first; only later edits update the hint and divider.
     */
    public void onNameEdit(Editable editable) {
        if (!profileLoaded) return;
        String firstName = editable.toString().trim();
        presenter.setFirstName(firstName);
        if (firstNameEdit) {
            firstNameEdit = false;
            return;
        }
        hintTextView.setVisibility(View.VISIBLE);

        // Empty or all-space input gives the toast and a pink divider (status 3); for example, "
        // " trims to "" and lands here.
        if (TextUtils.isEmpty(firstName)) {
            ToastUtils.showToast(R.layout.error_popup_name_chang_not_allow);
            setRowBackground(nameDivider, 3);
        } else {
            hintTextView.setVisibility(View.GONE);
            setRowBackground(nameDivider, 1);
            // When the presenter reports the name as changed and editing is allowed, the orange
            // second-change prompt replaces the hint that was just hidden.
            if (presenter.isNameChanged() && nameEditing) {
                hintTextView.setVisibility(View.VISIBLE);
                hintTextView.setText(ResourceUtils.getString(R.string.error_popup_name_chang_twice_prompt));
                hintTextView.setTextColor(ResourceUtils.getColor(R.color.main_light_orange));
                setRowBackground(nameDivider, 2);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onSaveClicked() {
        onRightClicked();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        // The presenter is stopped before the activity itself stops.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onRequestFailed() {
        // Only closes the loading dialog and leaves the screen open.
        saveLoadingDialog.dismiss();
    }

    /**
     * Previews a cropped file as the circular avatar, with a default circle drawable as
     * placeholder.
     */
    private void showAvatarFromFile(File file) {
        logger.debug("showAvatarFromFile file = " + file.getAbsolutePath());
        ImageRequestBuilder builder = ImageLoader.with(this).load(file);
        // CircleImageView keeps a fade's first frame (the placeholder), so the photo comes without one.
        builder.dontAnimate();
        builder.centerCrop();
        builder.circleCrop();
        builder.placeholder(R.drawable.well_know_sex_default_circle);
        builder.into(avatarView);
    }

    @Override
    public void onSaveResult(boolean success) {
        saveLoadingDialog.dismiss();
        // On failure only the dialog closes. On success, if the screen was opened with a source
        // type, the update is tracked with it and passed to the presenter; then the screen
        // finishes.
        if (success) {
            if (!TextUtils.isEmpty(sourceType)) {
                FacebookAnalytics.getInstance().trackEventWithKeyValue("UPDATE_PROFILE", "source", sourceType);
                DwhAnalyticUtil.getInstance().trackEvent("UPDATE_PROFILE", "source", sourceType);
                presenter.updatePcGirlState(sourceType);

            }
            finish();
        }
    }

    @Override
    public void onLeftClicked() {
        presenter.checkChanges();
    }

    @Override
    public void showUserProfile(OldUser user, boolean nameEditing, boolean ageEditing) {
        // Stores the edit flags the click handlers read. An editable name shows the edit field
        // with the hint hidden and a neutral divider; otherwise the name is read-only text. The
        // age text is gray_62 when editable and grey_1 when not.
        this.ageEditing = ageEditing;
        this.nameEditing = nameEditing;

        if (nameEditing) {
            nameEditText.setText(user.getFirstName());
            nameEditText.setVisibility(View.VISIBLE);
            nameTextView.setVisibility(View.GONE);

            hintTextView.setVisibility(View.GONE);
            setRowBackground(nameDivider, 0);
        } else {
            nameEditText.setVisibility(View.GONE);
            nameTextView.setText(user.getFirstName());
            nameTextView.setVisibility(View.VISIBLE);
        }

        if (ageEditing) {
            ageTextView.setTextColor(ResourceUtils.getColor(R.color.gray_62));
        } else {
            ageTextView.setTextColor(ResourceUtils.getColor(R.color.grey_1));
        }
    }

    /**
     * Maps a status to a divider colour: 0 is grey_1 (neutral), 1 gray_62 (focused or valid), 2
     * main_light_orange (warning) and 3 main_pink (empty name). Any other status leaves the colour
     * unchanged.
     */
    private void setRowBackground(View rowView, int status) {
        switch (status) {
            case 1:
                rowView.setBackgroundColor(ResourceUtils.getColor(R.color.gray_62));
                break;
            case 2:
                rowView.setBackgroundColor(ResourceUtils.getColor(R.color.main_light_orange));
                break;
            case 3:
                rowView.setBackgroundColor(ResourceUtils.getColor(R.color.main_pink));
                break;
            case 0:
                rowView.setBackgroundColor(ResourceUtils.getColor(R.color.grey_1));
                break;
            default:
                break;
        }
    }

    @Override
    public void setSaveEnabled(boolean isEnabled) {
        // Also drives the save button's look: alpha 1 and clickable when enabled, alpha 0.48 and
        // not clickable when disabled.
        contentChanged = isEnabled;
        float alpha = isEnabled ? 1 : 0.48f;
        tvSave.setClickable(isEnabled);
        tvSave.setAlpha(alpha);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a touch-down outside the focused EditText the keyboard is hidden; the event is passed
        // on to normal dispatch either way.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                hideKeyboardFromToken(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * check if the touch event was outside the edit text bounds.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v == null || !(v instanceof EditText)) {
            return false;
        }

        // Bounds come from the view's window position. For example, a field at (40, 200) sized 300
        // by 50 spans x 40 to 340 and y 200 to 250, so a touch at (100, 260) is outside. Edges
        // count as outside because the checks are strict.
        int[] l = {0, 0};
        v.getLocationInWindow(l);
        int left = l[0];
        int top = l[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();

        boolean y = event.getX() > left && event.getX() < right;
        boolean x = event.getY() > top && event.getY() < bottom;
        return !(x && y);
    }

    private void hideKeyboardFromToken(IBinder binder) {
        // Moves focus to the optional mEditHolder first, so the name field loses focus and its
        // blur handling runs, then hides the keyboard for the given window. A null token does
        // nothing.
        if (binder != null) {
            EditText editHolder = this.mEditHolder;
            if (editHolder != null) {
                editHolder.requestFocus();
            }

            InputMethodManager imm = (InputMethodManager) this.getSystemService("input_method");
            imm.hideSoftInputFromWindow(binder, 2);
        }
    }
}
