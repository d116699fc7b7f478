/*
 * Hosts a four-step registration flow (name, age, gender, avatar) in a pager with swiping
 * disabled, moved by goNextPage, goPreviousPage and the back key. onCreate reads the access token
 * extra, builds RegisterPresenter and two temp JPEG files, then creates the fragments, which all
 * share the presenter and this activity. The avatar path runs from a camera or picked image
 * through UCrop into tempImageFile, then to presenter.uploadAvatar. systemLifePause marks pauses
 * caused by this screen's own dialog, camera, crop or settings launches; any other pause starts a
 * ten-minute timer that posts a permission-denied notification unless onResume cancels it.
 */
package com.evveren.android.mvp.pageregist;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.mvp.pageregist.dialog.PageSelectPictureDialog;
import com.evveren.android.mvp.pageregist.fragment.BaseRegisterFragment;
import com.evveren.android.mvp.pageregist.fragment.RegisterAgeFragment;
import com.evveren.android.mvp.pageregist.fragment.RegisterAvatarFragment;
import com.evveren.android.mvp.pageregist.fragment.RegisterGenderFragment;
import com.evveren.android.mvp.pageregist.fragment.RegisterNameFragment;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.NotificationUtils;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.view.HorizontalViewPager;
import com.evveren.android.widget.bottomSnackBar.BaseBottomSnackBar;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageRegisterActivity extends BaseActivity implements PageRegisterView {
    private static final Logger LOGGER = LoggerFactory.getLogger(PageRegisterActivity.class);
    private RegisterPresenter presenter;

    private String accessToken;

    HorizontalViewPager mViewPager;

    LinearLayout mRegisterContent;
    RelativeLayout mRegisterPermission;
    TextView mTitleRight;
    View mTitleLeft;
    TextView mBarText;
    View mBottomBar;


    private File tempImageFile;
    private File cropImageFile;

    /**
     * True while the activity expects a pause caused by something it opened itself; onResume
     * resets it.
     */
    private boolean systemLifePause;
    /**
     * Set in onSaveInstanceState, cleared in onResume and reported by isStateSaved.
     */
    private boolean stateSaved;

    /**
     * 10 * 60 * 1000 ms is ten minutes; the 500 ms ticks do nothing, so only onFinish has an
     * effect. It is started in onPause and cancelled in onResume and onDestroy.
     */
    private CountDownTimer permissionTimer = new CountDownTimer(10 * 60 * 1000, 500) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            NotificationUtils.notifyPermissionDenied(PageRegisterActivity.this, accessToken, 2);
        }
    };

    private PagerAdapter pagerAdapter;
    private RegisterNameFragment nameFragment;
    private RegisterAgeFragment ageFragment;
    private RegisterGenderFragment genderFragment;
    private RegisterAvatarFragment avatarFragment;

    private PageSelectPictureDialog pictureDialog;
    private Dialog loadingDialog;

    /**
     * Built once and reused. It receives cropImageFile, the same file the camera capture writes
     * to, so it depends on onCreate having created that file.
     */
    private PageSelectPictureDialog getPictureDialog() {
        if (pictureDialog == null) {
            pictureDialog = new PageSelectPictureDialog();
            pictureDialog.setCallback(this);
            pictureDialog.setPhotoFile(cropImageFile);
        }
        return pictureDialog;
    }

    private Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
        }
        return loadingDialog;
    }

    private void initFragments() {
        nameFragment = new RegisterNameFragment();
        nameFragment.setPresenter(presenter);
        nameFragment.setPageActivity(this);
        ageFragment = new RegisterAgeFragment();
        ageFragment.setPresenter(presenter);
        ageFragment.setPageActivity(this);
        genderFragment = new RegisterGenderFragment();
        genderFragment.setPresenter(presenter);
        genderFragment.setPageActivity(this);
        avatarFragment = new RegisterAvatarFragment();
        avatarFragment.setPresenter(presenter);
        avatarFragment.setPageActivity(this);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(pageChangeListener);
        // An offscreen limit of 3 with four pages keeps every fragment alive, so entered data
        // survives page changes.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        mViewPager.setEnableSwipe(false);
        // Initial counter for page 0; onPageSelected keeps it in step afterwards.
        mTitleRight.setText("1/4");

        final Handler handler = new Handler();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The back control is hidden on the first page, where goPreviousPage would do nothing.
            if (position == 0) {
                mTitleLeft.setVisibility(View.GONE);
            } else {
                mTitleLeft.setVisibility(View.VISIBLE);
            }
            mTitleRight.setText((position + 1) + "/4");
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Its list only fixes getCount at 4. getItem returns the prebuilt fragments by position, gives
     * the avatar page for any position above 2 and records the result in the list.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        private List<BaseRegisterFragment> fragments = new ArrayList<BaseRegisterFragment>(
                Arrays.asList(new BaseRegisterFragment[]{null, null, null, null}));

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            BaseRegisterFragment f;
            switch (position) {
                case 0: f = nameFragment; break;
                case 1: f = ageFragment; break;
                case 2: f = genderFragment; break;
                default: f = avatarFragment;
            }
            fragments.set(position, f);
            return f;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ButterKnife.bind(this);
        // getExtras() is dereferenced directly, so the launching intent must carry extras holding
        // ACCESS_TOKEN.
        accessToken = getIntent().getExtras().getString("ACCESS_TOKEN");
        presenter = new RegisterPresenter(this, this, accessToken);
        presenter.init();

        // Both temp files go in the app's external pictures directory: the camera writes to
        // cropImageFile and the crop output goes to tempImageFile.
        File f = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            tempImageFile = File.createTempFile("destination", ".jpeg", f);
            cropImageFile = File.createTempFile("destination", ".jpeg", f);
        } catch (IOException e) {
        }

        initFragments();
    }

    @Override
    public boolean isStateSaved() {
        return stateSaved;
    }

    @Override
    public void showNameError() {
        nameFragment.showValidState();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        presenter = null;
        if (permissionTimer != null) {
            permissionTimer.cancel();
            permissionTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        LOGGER.debug("onPause mIsSystemLifePause:{}", systemLifePause);
        // Pauses caused by this screen's own dialog or launched activities do not start the
        // countdown.
        if (!systemLifePause) {
            permissionTimer.start();
        }
        super.onPause();
    }

    public void onPermissionCancelClicked(View view) {
        showPermissionView(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Granted: closes the picture dialog, shows the form and opens the camera into
        // cropImageFile. Denied while a rationale may still be shown: nothing changes. Denied
        // permanently: shows the permission panel.
        if (requestCode == 3) {
            // Received permission result for android.permission.CAMERA permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // user grants permission by system dialog
                getPictureDialog().dismissInternal();
                showPermissionView(true);
                systemLifePause = true;
                IntentNavigator.startCameraCapture(this, cropImageFile);
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    // invoked when do not ask again, and permission is denied
                    getPictureDialog().dismissInternal();
                    systemLifePause = false;
                    showPermissionView(false);
                    PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LOGGER.debug("onResume");
        systemLifePause = false;
        permissionTimer.cancel();
        stateSaved = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOGGER.debug("onActivityResult requestCode:{}, resultCode :{}, data:{}", requestCode, resultCode, data);
        // Checked before the RESULT_OK test, so the camera permission is re-read whatever result
        // code comes back from settings.
        if (requestCode == 108) {
            boolean hasPermission = PermissionUtils.hasPermission(Manifest.permission.CAMERA);
            showPermissionView(hasPermission);
            if (hasPermission) {
                PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                // user grants permission by jumping to app settings page
                getPictureDialog().dismissInternal();
                systemLifePause = true;
                IntentNavigator.startCameraCapture(this, cropImageFile);
            }
        }
        // Any non-OK result clears the avatar page's loading state and stops here.
        if (resultCode != RESULT_OK) {
            avatarFragment.showLoading(false);
            return;
        }
        // 106 crops the image in cropImageFile and 105 crops the Uri returned in data; both write
        // the crop to tempImageFile and mark the pause as self-caused.
        if (requestCode == 106) {
            systemLifePause = true;
            IntentNavigator.startImageCrop(this, Uri.fromFile(cropImageFile), Uri.fromFile(tempImageFile));
        } else if (requestCode == 105) {
            systemLifePause = true;
            IntentNavigator.startImageCrop(this, data.getData(), Uri.fromFile(tempImageFile));
        } else if (requestCode == UCrop.REQUEST_CROP) {
            try {
                Uri uri = UCrop.getOutput(data);
                avatarFragment.showLoading(true);
                // Blocks onUploadStart until onAvatarUploaded or onUploadFailed clears it.
                uploading = true;
                presenter.uploadAvatar(new File(new URI(uri.toString())));
            } catch (Exception e) {
                LOGGER.warn("failed to upload image", e);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        stateSaved = true;
        super.onSaveInstanceState(state);
        // The bundle is emptied after super has filled it, so no saved view or fragment state
        // reaches a recreated activity.
        state.clear();
    }

    public void onTitleLeftClick() {
        if (ClickUtils.isFastDoubleClick()) return;
        goPreviousPage();
    }

    public void showPictureDialog() {
        // Marked as a self-caused pause so showing the dialog does not start the permission timer.
        systemLifePause = true;
        getPictureDialog().showDialog(getSupportFragmentManager());
    }

    public void requestPermission() {
        systemLifePause = true;
        IntentNavigator.openAppSettings(this);
    }

    /**
     * Stops at the last page, index getCount() - 1 = 3, and does nothing once the pager field has
     * been cleared.
     */
    public synchronized void goNextPage() {
        if (mViewPager == null) {
            return;
        }
        int currentPos = mViewPager.getCurrentItem();
        if (currentPos == pagerAdapter.getCount() - 1) {
            return;
        }
        mViewPager.setCurrentItem(currentPos + 1);
    }

    private synchronized void goPreviousPage() {
        if (mViewPager == null) {
            return;
        }
        int currentPos = mViewPager.getCurrentItem();
        if (currentPos == 0) {
            return;
        }
        mViewPager.setCurrentItem(currentPos - 1);
    }

    @Override
    public void onBackPressed() {
        // Back steps back one page and is ignored on the first page, so it never leaves this
        // screen.
        goPreviousPage();
    }

    @Override
    public void onNameSubmitted() {
        // The keyboard is hidden before advancing, and the same event is then logged to both
        // analytics services.
        nameFragment.hideKeyboard();
        goNextPage();
        FacebookAnalytics.getInstance()
                .trackEventWithKeyValue(
                        "SIGNUP_PROFILE",
                        "edit",
                        "name");


        DwhAnalyticUtil.getInstance().trackEvent("SIGNUP_PROFILE", "edit", "name");
    }


    private boolean uploading;

    /**
     * Ignored while an avatar upload is in flight; otherwise shows the loading dialog and submits
     * the registration.
     */
    public void onUploadStart() {
        if (uploading) {
            return;
        }
        showLoading(true);
        presenter.submitRegistration();
    }

    @Override
    public void hideLoading() {
        showLoading(false);
    }

    public void showUploadError() {
        BaseBottomSnackBar mSnackBar = BaseBottomSnackBar.make((ViewGroup) findViewById(android.R.id.content));
        mSnackBar.setMessage(ResourceUtils.getString(R.string.network_error));
        mSnackBar.setLeftIcon(R.drawable.ic_clear_24dp);
        mSnackBar.show();
    }

    @Override
    public void onUploadFailed() {
        // Clears the upload guard and reverts the avatar before showing the network error
        // snackbar.
        uploading = false;
        avatarFragment.resetAvatar();
        showUploadError();
    }

    @Override
    public void onAvatarUploaded(String url) {
        uploading = false;
        avatarFragment.loadAvatar(url);
    }

    private void showPermissionView(boolean hasPermission) {
        // Exactly one of the form and the permission panel is visible.
        mRegisterContent.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        mRegisterPermission.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
    }

    private void showLoading(boolean loading) {
        // Uses one lazily built dialog and never shows it twice.
        Dialog dialog = getLoadingDialog();
        if (loading == true) {
            if (dialog.isShowing()) {
                return;
            } else {
                dialog.show();
            }
        } else {
            dialog.dismiss();
        }
    }
}
