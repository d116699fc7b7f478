/*
 * Sign-up profile screen that collects avatar, first name, age and gender. It passes each value to
 * a RegisterPresenterImpl and enables confirm only once gender, name and age are filled. Intent
 * extras give an access token, a login type, a previous user whose known values pre-fill the form,
 * and a JSON list of fields that must be entered again. The avatar goes through camera or gallery,
 * then cropping, then upload by the presenter. A name check on confirm leads to submission, and
 * success leads to the first missing permission screen or home. A ten-minute timer, started on
 * pauses the screen did not cause itself, posts a reminder notification.
 */
package com.evveren.android.mvp.register;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.mvp.permission.PermissionAudioActivity;
import com.evveren.android.mvp.permission.PermissionCameraActivity;
import com.evveren.android.mvp.permission.PermissionLocationActivity;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.NotificationUtils;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.util.ToastUtils;
import com.evveren.android.util.imageapi.ImageLoaderManager;
import com.evveren.android.widget.dialog.PictureSelectDialog;
import com.evveren.android.widget.picker.NumberPickerDialog;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegisterActivity extends BaseActivity implements RegisterView,
        RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private static final Logger LOG = LoggerFactory.getLogger(RegisterActivity.class);

    CircleImageView mAvatar;
    RelativeLayout mLoadingView;
    LinearLayout mRegisterContent;
    View mNameLine;
    View mNameBackground;
    TextView mEditAge;
    EditText mEditName;
    EditText mEditHolder;
    TextView mConfirmBtn;
    View mInvalidName;
    RelativeLayout mRegisterPermission;
    private NumberPickerDialog agePicker;
    private RegisterPresenterImpl presenter;
    private AvatarNoticeDialog avatarPromptDialog;
    private AvatarConfirmDialog agePromptDialog;
    private PictureSelectDialog pictureDialog;
    private Dialog loadingDialog;
    /**
     * Set to true just before the screen opens its own dialogs, camera, crop, settings or next
     * screen, so that onPause does not start the reminder timer. onResume clears it.
     */
    private boolean systemLifePause;
    /**
     * Created as a temp file in onCreate. It stays null when creation throws, which onAvatarClick
     * checks before any photo step.
     */
    private File captureFile;
    private File cropFile;
    private OldUser user;
    /**
     * Parsed from the incomplete_info extra. The keys "birthday", "gender" and "first_name" mark
     * fields that bindUserInfo must not pre-fill.
     */
    private List<String> needProfiles;
    private boolean isNeedBirthday;
    private boolean isNeedGender;
    private boolean isNeedFirstName;
    private String photoUrl;
    /**
     * Set when an upload finishes. Together with photoUrl, it decides whether confirm first asks
     * for an avatar.
     */
    private boolean haveAvatar;
    /**
     * True from the start of a cropped-image upload until showAvatar or onAvatarUploadFailed.
     * While true, confirm taps are ignored.
     */
    private boolean isUploading;
    private String accessToken;
    private String loginType;
    private int focusLineColor;
    /**
     * 10 * 60 * 1000 = 600000 ms, or ten minutes, ticking every 500 ms with no work per tick. Only
     * onFinish acts: it posts the permission-denied notification with the access token.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(10 * 60 * 1000, 500) {
        @Override
        public void onTick(long millisUntilFinished) { }

        @Override
        public void onFinish() {
            NotificationUtils.notifyPermissionDenied(RegisterActivity.this,
                    accessToken, 2);
        }
    };

    /**
     * Backs isStateSaved(). It is true from onSaveInstanceState until the next onResume.
     */
    private boolean isStateSaved;

    private LinearLayout maleOption;
    private LinearLayout femaleOption;
    private ImageView maleIcon;
    private TextView maleLabel;
    private ImageView femaleIcon;
    private TextView femaleLabel;
    private View ageDivider;

    TextView tvAgeTips;

    // 女 1 男 2
    private int GENDER_NONE = 0;
    private int GENDER_FEMALE = 1;
    private int GENDER_MALE = 2;

    /**
     * Stays GENDER_NONE until a gender option is chosen. While it does, updateConfirmButton keeps
     * confirm disabled.
     */
    private int genderState = GENDER_NONE;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);

        // initViews runs after setContentView because its findViewById calls need the inflated
        // layout.
        initViews();

        ButterKnife.bind(this);
        // The token and login type must be read before the presenter is built, because its
        // constructor takes both.
        if (getIntent() != null && getIntent().getExtras() != null) {
            accessToken = getIntent().getExtras().getString("ACCESS_TOKEN");
            loginType = getIntent().getExtras().getString("LOGIN_TYPE");
        }
        // Extras may be missing, in which case user and needProfiles stay null and bindUserInfo
        // returns at once.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            user = extras.getParcelable("oldUser");
            String incomplete = extras.getString("incomplete_info");
            if (!TextUtils.isEmpty(incomplete)) {
                // The raw List is then compared against string keys with equals in bindUserInfo.
                needProfiles = JsonUtil.fromJson(incomplete, List.class);
            }
        }
        // The presenter is created and initialised before bindUserInfo, which pushes pre-filled
        // values into it.
        presenter = new RegisterPresenterImpl(this, this, accessToken, loginType);
        presenter.init();

        focusLineColor = ResourceUtils.getColor(R.color.colorTextLineYellow);
        bindUserInfo();
        File photoDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            // Both files share a prefix, but createTempFile gives each a unique name. If the first
            // call throws, both files stay null.
            cropFile = File.createTempFile("destination", ".jpeg", photoDir);
            captureFile = File.createTempFile("destination", ".jpeg", photoDir);
        } catch (IOException ioe) {
            LOG.error("failed to create photo files in {}", photoDir, ioe);
        }
    }

    private void updateConfirmButton() {
        String namestr = mEditName.getText().toString().trim();
        String age = mEditAge.getText().toString();
        // Name text is trimmed first. For example, "  " becomes "" and keeps the button disabled
        // even with age and gender set.
        if (genderState == GENDER_NONE || namestr.length() <= 0 || age.length() <= 0) {
            mConfirmBtn.setEnabled(false);
        } else {
            mConfirmBtn.setEnabled(true);
        }
    }

    /**
     * Builds the avatar notice dialog once, links it to this view, and reuses it on later calls.
     */
    private AvatarNoticeDialog getAvatarPresenter() {
        if (avatarPromptDialog == null) {
            avatarPromptDialog = new AvatarNoticeDialog();
            avatarPromptDialog.setRegisterView(this);
        }
        return avatarPromptDialog;
    }

    private AvatarConfirmDialog getAgePromptDialog() {
        if (agePromptDialog == null) {
            agePromptDialog = new AvatarConfirmDialog();
            agePromptDialog.setRegisterView(this);
        }
        return agePromptDialog;
    }

    /**
     * With true, the form and confirm button show, the permission panel hides and full screen is
     * turned off. With false, the reverse happens.
     */
    private void setRegisterVisible(boolean need) {
        mEditName.clearFocus();
        // visibility
        mRegisterContent.setVisibility(need ? View.VISIBLE : View.GONE);
        mConfirmBtn.setVisibility(need ? View.VISIBLE : View.GONE);
        mRegisterPermission.setVisibility(need ? View.GONE : View.VISIBLE);
        ScreenUtils.setFullScreen(this, !need);

    }

    @Override
    public void showAvatarConfirmDialog() {
        getAgePromptDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    public void onNameInvalid() {
        // Shows the invalid-name marker, then dismisses the loading dialog that confirm opened.
        onAgeInvalid();
        getLoadingDialog().dismiss();
    }

    @Override
    public void onAvatarUploadFailed() {
        // Clearing haveAvatar means the next confirm asks for an avatar again unless photoUrl was
        // pre-filled.
        haveAvatar = false;
        isUploading = false;
        setLoading(false);
        mAvatar.setClickable(true);
        ToastUtils.showShort(getString(R.string.toast_image_fail));
    }

    /**
     * Creates the picker once and reuses it. The selection callback updates the presenter, the age
     * text, the divider colour and the button state.
     */
    private NumberPickerDialog getAgePicker() {
        if (agePicker == null) {
            agePicker = new NumberPickerDialog(this, new NumberPickerDialog.OnNumberSelectedListener() {
                @Override
                public void onNumberSelected(Object object) {
                    // The picked value arrives as an Object. Its text is parsed, so "25" sends 25
                    // to the presenter and also shows as "25".
                    presenter.setAge(Integer.parseInt(object.toString()));

                    mEditAge.setText(object.toString());
                    ageDivider.setBackgroundColor(ResourceUtils.getColor(R.color.register_divider_selected));
                    updateConfirmButton();
                    tvAgeTips.setVisibility(View.VISIBLE);
                }
            }, 13, 99, 18);
            agePicker.setCyclic(false);
        }
        return agePicker;
    }

    /**
     * The picture dialog is built once. It receives captureFile at that moment and reports back to
     * this activity.
     */
    private PictureSelectDialog getPictureDialog() {
        if (pictureDialog == null) {
            pictureDialog = new PictureSelectDialog();
            pictureDialog.setCallback(this);
            pictureDialog.setPhotoFile(captureFile);
        }
        return pictureDialog;
    }

    private Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
        }
        return loadingDialog;
    }

    private void initViews() {
        maleOption = findViewById(R.id.male_option);
        femaleOption = findViewById(R.id.female_option);

        // Both gender options share this activity as their listener, and onClick tells them apart
        // by identity.
        maleOption.setOnClickListener(this);
        femaleOption.setOnClickListener(this);

        maleIcon = findViewById(R.id.icon_male);
        maleLabel = findViewById(R.id.label_male);
        femaleIcon = findViewById(R.id.icon_female);
        femaleLabel = findViewById(R.id.label_female);
        ageDivider = findViewById(R.id.age_divider);
    }

    /**
     * Without a previous user, nothing is pre-filled and the button state is left as it was.
     */
    private void bindUserInfo() {
        if (user == null) {
            return;
        }

        // A key in needProfiles suppresses pre-filling for that field. Unknown keys are ignored.
        if (needProfiles != null && !needProfiles.isEmpty()) {
            for (String profileKey : needProfiles) {
                if ("birthday".equals(profileKey)) {
                    isNeedBirthday = true;
                }
                if ("gender".equals(profileKey)) {
                    isNeedGender = true;
                }
                if ("first_name".equals(profileKey)) {
                    isNeedFirstName = true;
                }
            }
        }

        // avatar
        if (!TextUtils.isEmpty(user.getMiniAvatar())) {
            ImageLoaderManager.getInstance().load(
                    mAvatar, user.getMiniAvatar());
            photoUrl = user.getMiniAvatar();
            presenter.setAvatarUrl(user.getMiniAvatar());
        }

        // When the name must be re-entered, the field is marked invalid instead of showing the old
        // name.
        if (isNeedFirstName) {
            onAgeInvalid();
        } else {
            mEditName.setText(user.getFirstName());
            presenter.setFirstName(user.getFirstName());
        }
        // age
        if (!isNeedBirthday) {
            // An age of 0 or below is treated as unknown and left blank.
            if (user.getAge() > 0) {
                mEditAge.setText(user.getAge() + "");
                presenter.setAge(user.getAge());
            }
        }
        // gender
        if (!isNeedGender) {
            // Only "M" or "F" selects an option. Any other value leaves genderState at
            // GENDER_NONE.
            if ("M".equals(user.getGender())) {
                selectMale();
            } else if ("F".equals(user.getGender())) {
                selectFemale();
            }
        }

        updateConfirmButton();
    }

    @Override
    public void onAgeInvalid() {
        showInvalidName();
    }

    private void showInvalidName() {
        mInvalidName.setVisibility(View.VISIBLE);
        mNameLine.setBackgroundColor(ResourceUtils.getColor(R.color.colorPinkTextLine));
    }

    @Override
    public void onRegisterSuccess() {
        // Marked as self-caused so the pause caused by the next screen does not start the timer.
        systemLifePause = true;
        getLoadingDialog().dismiss();
        if (!PermissionUtils.hasCameraAudioLocation()) {
            // Permissions are checked in order camera, audio, location, and the first missing one
            // opens its screen. If none is missing here, home opens.
            if (!PermissionUtils.hasCameraPermission()) {
                // Goto Camera permission
                IntentNavigator.launchActivity(this, PermissionCameraActivity.class);
            } else if (!PermissionUtils.hasRecordAudioPermission()) {
                // Goto Audio permission
                IntentNavigator.launchActivity(this, PermissionAudioActivity.class);
            } else if (!PermissionUtils.hasLocationPermission()) {
                // Goto location permission
                IntentNavigator.launchActivity(this, PermissionLocationActivity.class);
            } else {
                // Main Home
                IntentNavigator.openMainHome(this);
            }
        } else {
            IntentNavigator.openMainHome(this);
        }
        // The register screen closes whichever screen was opened.
        finish();
    }

    @Override
    public void onRegisterFailed() {
        // Passing true makes confirm clickable again, then the loading dialog closes.
        onLoadingChanged(true);
        getLoadingDialog().dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only touch-down is checked. The event is always passed on to super afterwards.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View oldView = getCurrentFocus();
            if (oldView != null && isOutsideEditText(oldView, motionEvent)) {
                hideKeyboard(oldView.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean isStateSaved() {
        return isStateSaved;
    }

    @Override
    public void showAvatar(String url) {
        // The flags change before the image loads, so confirm can go ahead as soon as the URL
        // arrives.
        haveAvatar = true;
        isUploading = false;
        DrawableTypeRequest<String> glideUrl = Glide.with(this).load(url);
        glideUrl.centerCrop();
        glideUrl.crossFade();
        glideUrl.into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {

            @Override
            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                          com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                // The drawable arrives later, so both the view and the resource are checked before
                // use.
                if (mAvatar != null && resource != null) {
                    mAvatar.setImageDrawable(resource);
                }
            }

        });
        // The loading overlay hides at once, not when Glide delivers the image.
        setLoading(false);
        mAvatar.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOG.debug("onActivityResult requestCode:{}, resultCode :{}, data:{}",
                requestCode, resultCode, data);
        // Code 108 is handled before the result check, so the camera permission is read again
        // whatever result code came back. If the permission is granted, the capture starts.
        if (requestCode == 108) {
            boolean hasPermission =
                    PermissionUtils.hasPermission(Manifest.permission.CAMERA);
            setRegisterVisible(hasPermission);

            if (hasPermission) {
                PreferenceHelper.getInstance().
                        putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                getPictureDialog().dismissInternal();
                systemLifePause = true;
                IntentNavigator.startCameraCapture(this, captureFile);
            }
        }

        // Any non-OK result, including code 108 with a cancel result, hides the overlay and skips
        // the switch.
        if (resultCode != RESULT_OK) {
            setLoading(false);
            return;
        }
        switch (requestCode) {
            case 106:
                //Fallthrough
            case 105:
                systemLifePause = true;
                // Code 106 crops the image written to captureFile. Code 105 crops the URI carried
                // by the returned intent. Both write to cropFile.
                Uri uri = (requestCode == 106) ? Uri.fromFile(captureFile) : data.getData();
                IntentNavigator.startImageCrop(this, uri, Uri.fromFile(cropFile));
                break;
            // Code 69 carries the crop result, read with UCrop.getOutput and turned into a File
            // through java.net.URI before upload.
            case 69:
                try {
                    Uri croppedUri = UCrop.getOutput(data);
                    setLoading(true);
                    isUploading = true;
                    presenter.uploadAvatar(new File(new URI(croppedUri.toString())));
                } catch (Exception ex) {
                    // Any exception during this step is logged and not rethrown.
                    LOG.warn("failed to upload image", ex);
                }
                break;
            default:
                break;
        }
    }

    public void onAvatarClick() {
        // Without the photo files the camera and crop steps cannot run.
        if (captureFile == null || cropFile == null) {
            ToastUtils.showShort(getString(R.string.toast_image_fail));
            return;
        }
        // Marked as self-caused because showing the dialog can lead to camera or gallery screens.
        systemLifePause = true;
        getPictureDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        // The back key does nothing, so the user cannot leave this screen with it.
        LOG.debug("disable back pressed");
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A gender dialog opens on every change. The male radio id sets "M", and any other id sets
        // "F".
        GenderDialog genderDialog = new GenderDialog();
        genderDialog.showDialog(getSupportFragmentManager());
        if (checkedId == R.id.rb_register_male) {
            presenter.setGender("M");
        } else {
            presenter.setGender("F");
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference to the two option layouts. Other views are ignored.
        if (v == maleOption) {
            selectMale();
        } else if (v == femaleOption) {
            selectFemale();
        }
    }

    public void onConfirmClicked(View view) {
        LOG.debug("onConfirmClicked isUploadingAvatar={}", isUploading);
        // Taps during an upload do nothing, so the name check never runs with a half-uploaded
        // avatar.
        if (isUploading) {
            return;
        }

        // An avatar is needed unless one was uploaded here or pre-filled from the previous user.
        if (!haveAvatar && TextUtils.isEmpty(photoUrl)) {
            // Avatar required
            getAvatarPresenter().showDialog(getSupportFragmentManager());
        } else {
            mEditName.clearFocus();
            // The tapped view stays unclickable until onLoadingChanged(true) in onRegisterFailed
            // makes confirm clickable again.
            view.setClickable(false);
            getLoadingDialog().show();
            // The presenter answers with onNameValid or onNameInvalid.
            presenter.checkFirstName(mEditName.getText().toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed and released first. The timer is cancelled so no notification
        // fires after the screen is gone.
        presenter.destroy();
        presenter = null;

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public void onFocusChanged(EditText editText, boolean hasFocus) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Gaining focus shows the keyboard, hides the invalid marker and highlights the name line.
        // Losing focus hides the keyboard and moves focus to the age field.
        if (hasFocus) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            mInvalidName.setVisibility(View.GONE);

            mNameBackground.setSelected(true);
            mNameLine.setBackgroundColor(focusLineColor);

        } else {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            mEditAge.requestFocus();
            mNameBackground.setSelected(false);
            mNameLine.setBackgroundColor(ResourceUtils.getColor(R.color.colorTextLineBlack));
        }
    }

    public void onNameChanged(Editable editable) {
        String name = editable.toString().trim();
        TextUtils.isEmpty(name);
        // Any edit clears the invalid-name state before the trimmed name goes to the presenter.
        mNameLine.setBackgroundColor(ResourceUtils.getColor(R.color.colorTextLineBlack));
        mInvalidName.setVisibility(View.GONE);

        presenter.setFirstName(name);
        updateConfirmButton();
    }

    @Override
    protected void onPause() {
        LOG.debug("onPause mIsSystemLifePause:{}", systemLifePause);
        // The timer starts only when the pause was not caused by the screen itself. For example,
        // leaving the app for ten minutes without returning fires the notification.
        if (!systemLifePause) {
            countDownTimer.start();
        }
        super.onPause();
    }

    public void onPermissionCancelClicked(View view) {
        setRegisterVisible(true);
    }

    public void onPhotoChooseClicked(View view) {
        systemLifePause = true;
        getPictureDialog().showDialog(getSupportFragmentManager());
    }

    /**
     * Focus and keyboard are cleared first so the keyboard does not cover the age picker.
     */
    public void onPickAge() {
        mEditName.clearFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                mEditName.getWindowToken(), 0);
        getAgePicker().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Request code 3 is the camera permission request, and only the first result is read.
        if (requestCode == 3) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPictureDialog().dismissInternal();
                setRegisterVisible(true);

                systemLifePause = true;
                IntentNavigator.startCameraCapture(this, captureFile);
            } else {
                // When the rationale flag is false, the permission panel and full screen are
                // shown. If the user can still be asked again, a denial does nothing.
                if (!ActivityCompat.
                        shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    getPictureDialog().dismissInternal();
                    systemLifePause = false;
                    setRegisterVisible(false);
                    PreferenceHelper.getInstance().
                            putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LOG.debug("onResume");
        // Each resume resets the pause flag, stops a running timer and clears the saved-state
        // flag.
        systemLifePause = false;
        countDownTimer.cancel();
        isStateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        isStateSaved = true;
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop are forwarded to the presenter after the base class has handled them.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // The argument is applied as is: true makes confirm clickable and false blocks it.
        mConfirmBtn.setClickable(isLoading);

    }

    public void requestPermission() {
        // Marked as self-caused so going to system settings does not start the reminder timer.
        systemLifePause = true;
        IntentNavigator.openAppSettings(this);
    }

    @Override
    public void onNameValid() {
        // The same SIGNUP_PROFILE event goes to both analytics services, tagged with the login
        // type's analytics name, before submitting.
        FacebookAnalytics.getInstance().trackEventWithTwoKeyValues(
                "SIGNUP_PROFILE",
                "edit",
                "page1",
                "method",
                presenter.getLoginType().getAnalyticsName());

        DwhAnalyticUtil.getInstance().trackEvent("SIGNUP_PROFILE",
                "edit",
                "page1",
                "method",
                presenter.getLoginType().getAnalyticsName());
        presenter.onSubmit();
    }

    /**
     * Deselecting only changes the visuals and does not reset genderState. In selectMale,
     * setFemaleSelected(false) runs after setMaleSelected(true), so genderState stays GENDER_MALE.
     */
    private void setMaleSelected(boolean selected) {
        maleIcon.setSelected(selected);
        maleLabel.setSelected(selected);
        if (selected) {
            genderState = GENDER_MALE;
            presenter.setGender("M");
        }

    }

    private void setFemaleSelected(boolean selected) {
        femaleIcon.setSelected(selected);
        femaleLabel.setSelected(selected);
        if (selected) {
            genderState = GENDER_FEMALE;
            presenter.setGender("F");
        }

    }

    /**
     * Only a focused EditText can count as outside. The bounds are strict, so for a view with left
     * 100 and width 200, x = 300 is outside and x = 299 is inside.
     */
    private boolean isOutsideEditText(View view, MotionEvent motionEvent) {
        if (view != null && view instanceof EditText) {
            int[] coor = {0, 0};
            view.getLocationInWindow(coor);
            int left = coor[0];
            int top = coor[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (motionEvent.getX() > left && motionEvent.getX() < right
                    && motionEvent.getY() > top && motionEvent.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // Any other view returns false, so the keyboard is left as it is.
        return false;
    }

    private void selectFemale() {
        setFemaleSelected(true);
        setMaleSelected(false);
        updateConfirmButton();
    }

    private void selectMale() {
        setMaleSelected(true);
        setFemaleSelected(false);
        updateConfirmButton();
    }

    private void setLoading(boolean isLoading) {
        if (isLoading) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without a window token. When the holder field exists, it takes focus before the
     * keyboard is hidden.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            if (mEditHolder != null) {
                // to shift focus
                mEditHolder.requestFocus();
            }
            InputMethodManager im =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
