/*
 * Hosts the "me" screen. onCreate adds a MeMeetNowFragment to R.id.fl_me_container, then reads the
 * launch_type extra set by launch() and may trigger the avatar action, the about page or the
 * profile editor on top of it. The about and edit-profile fragments are added and removed through
 * shared showFragment/hideFragment transactions. The activity keeps a reference to each so that
 * onBackPressed, onActivityResult and hideKeyboard can reach them. Camera, gallery and crop
 * results come back here and are passed to the edit-profile fragment, and the soft keyboard is
 * hidden on outside touches and when the editor closes.
 */
package com.evveren.android.mvp.me;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.event.ConversationKey;
import com.evveren.android.mvp.about.AboutMeetNowFragment;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.mvp.editprofile.EditProfileFragment;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.IntentNavigator;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeActivity extends CommonActivity {
    private static final Logger logger = LoggerFactory.getLogger(MeActivity.class);

    /**
     * Assigned by MeActivity_ViewBinding during ButterKnife.bind in onCreate; it is null before
     * that, which hideKeyboardRunnable checks for.
     */
    FrameLayout flContainer;
    /**
     * Assigned in initMeFragment before initLaunchType runs, so the delayed avatar action normally
     * finds it set.
     */
    private MeMeetNowFragment meNowFragment;
    private AboutMeetNowFragment aboutFragment;
    /**
     * Read from the launch_type extra; 0 when the extra is absent.
     */
    private int launchType;
    /**
     * Overwritten by each showEditProfileFragment call and never cleared on hide, so the null
     * checks below only tell whether an editor was ever opened; onBackPressed relies on isVisible
     * instead.
     */
    private EditProfileFragment editProfileFragment;

    /**
     * Adds the fragment on top of those already in the container; nothing is replaced. The
     * animations are set for every fragment except meNowFragment itself, so the base page appears
     * without one: from initMeFragment, meNowFragment is already assigned and equal to fragment,
     * so all three conditions are false. commitAllowingStateLoss lets this run from delayed
     * callbacks or after state was saved without throwing.
     */
    private void showFragment(Fragment fragment) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null || meNowFragment == null || fragment != meNowFragment) {
            transaction.setCustomAnimations(R.anim.intro_in_middle, R.anim.exit_from_middle, R.anim.intro_in_middle,
                    R.anim.exit_from_middle);
        }
        transaction.add(R.id.fl_me_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    private void initMeFragment() {
        meNowFragment = MeMeetNowFragment.newInstance();
        meNowFragment.setActivity(this);
        showFragment(meNowFragment);
    }

    /**
     * Value 1 waits 500 ms before calling onAvatarClicked, after the just-added fragment has had
     * time to attach. Values 2 and 3 open their overlay at once, and any other value leaves only
     * the base page.
     */
    private void initLaunchType() {
        launchType = getIntent().getIntExtra("launch_type", 0);
        logger.debug("initLaunchType :{}", launchType);
        if (launchType == 1) {
            handler.postDelayed(() -> {
                if (meNowFragment != null) {
                    meNowFragment.onAvatarClicked();
                }
            }, 500);
        } else if (launchType == 2) {
            showAboutFragment();
        } else if (launchType == 3) {
            showEditProfileFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; finish() sets no animation for the exit.
        overridePendingTransition(R.anim.intro_in_middle, R.anim.no_anim);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_me);
        ButterKnife.bind(this);
        // Must run before initLaunchType, which uses meNowFragment and stacks overlays above it.
        initMeFragment();
        initLaunchType();
    }

    public void hideAboutFragment() {
        if (aboutFragment == null) {
            return;
        }
        hideFragment(aboutFragment);
    }

    public void hideEditProfileFragment() {
        if (editProfileFragment == null) {
            return;
        }
        hideFragment(editProfileFragment);
        // Retry hiding the keyboard several times while the fragment goes away
        getWindow().getDecorView().postDelayed(hideKeyboardRunnable, 200);
        getWindow().getDecorView().postDelayed(hideKeyboardRunnable, 500);
        getWindow().getDecorView().postDelayed(hideKeyboardRunnable, 800);
        getWindow().getDecorView().postDelayed(hideKeyboardRunnable, 1000);
        getWindow().getDecorView().postDelayed(hideKeyboardRunnable, 3000);
        getWindow().getDecorView().postDelayed(hideKeyboardRunnable, 5000);
    }

    /**
     * Built while the activity is constructed, so it posts to that thread's looper, normally the
     * main thread.
     */
    private Handler handler = new Handler();

    /**
     * Uses flContainer's window token because the editor's own views may already be removed when
     * the delayed runs fire.
     */
    private Runnable hideKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            if (flContainer == null) {
                return;
            }
            hideKeyboard(flContainer.getWindowToken());
        }
    };

    /**
     * Only ACTION_DOWN is examined, and the event always goes on to super, so hiding the keyboard
     * never swallows a touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideView(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    public void refreshMeFragment() {
        if (meNowFragment == null) {
            return;
        }
        meNowFragment.refreshData();
    }

    /**
     * Each call builds a fresh fragment and overwrites the previous reference.
     */
    public void showAboutFragment() {
        aboutFragment = new AboutMeetNowFragment();
        aboutFragment.setMeActivity(this);
        showFragment(aboutFragment);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }

    @Override
    protected void onResume() {
        super.onResume();

        logger.debug("onResume");
    }

    /**
     * The bundle is emptied after super has filled it, so a recreated activity gets no saved
     * fragments or view state and onCreate builds everything again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    public void showEditProfileFragment() {
        editProfileFragment = EditProfileFragment.newInstance("me");
        editProfileFragment.setMeActivity(this);
        showFragment(editProfileFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        logger.debug("onActivityResult requestCode:{}, resultCode :{}, data:{}", requestCode, resultCode,
                intent);
        // Request code 108 is handled whatever the result code, as long as the camera permission
        // is now granted. It stores the preference, closes the picture dialog and starts a capture
        // into pictureFile.
        if (requestCode == 108
                && PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
            if (editProfileFragment != null) {
                editProfileFragment.getPictureSelectDialog().dismissSelf();
                IntentNavigator.startCameraCapture(this, editProfileFragment.pictureFile);
            }
        }
        // Activity.RESULT_OK is -1; any other result, such as a cancel, stops here.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            // After a capture, the image in pictureFile is cropped into a new temp file from
            // createTempImageFile.
            case 106:
                if (editProfileFragment != null) {
                    IntentNavigator.startImageCrop(this, Uri.fromFile(editProfileFragment.pictureFile),
                            Uri.fromFile(editProfileFragment.createTempImageFile()));
                }
                break;
            // For a picked image, the URI in the returned intent's data is cropped instead.
            case 105:
                if (editProfileFragment != null) {
                    IntentNavigator.startImageCrop(this, intent.getData(),
                            Uri.fromFile(editProfileFragment.createTempImageFile()));
                }
                break;
            case UCrop.REQUEST_CROP:
                // new File(URI) accepts only file: URIs, and the crop destination was built with
                // Uri.fromFile. Any exception, including one from a null intent, is logged and the
                // avatar is left unchanged.
                try {
                    final Uri resultUri = UCrop.getOutput(intent);
                    File file = new File(new URI(resultUri.toString()));
                    if (editProfileFragment != null) {
                        editProfileFragment.showAvatarFromFile(file);
                        editProfileFragment.presenter.onAvatarSelected(file);
                    }
                } catch (Exception e) {
                    logger.warn("failed to upload image", e);
                }
                break;
        }

    }

    /**
     * Back goes to the visible overlay first. With the editor showing, the presenter's
     * checkChanges decides what happens and the activity stays open. With the about page showing,
     * that page is removed. Only when neither is visible does the default handling close the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (editProfileFragment != null && editProfileFragment.isVisible()) {
            if (editProfileFragment.presenter != null) {
                editProfileFragment.presenter.checkChanges();
            }
            return;
        } else if (aboutFragment != null && aboutFragment.isVisible()) {
            hideAboutFragment();
            return;
        }
        super.onBackPressed();
    }


    /**
     * Uses the same animation set as showFragment and removes the fragment from the container.
     */
    private void hideFragment(Fragment fragment) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.intro_in_middle, R.anim.exit_from_middle, R.anim.intro_in_middle,
                R.anim.exit_from_middle);
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onDestroy() {
        // Runs on every destroy, including one caused by a configuration change.
        EventBus.getDefault().post(new ConversationKey());
        super.onDestroy();
    }

    /**
     * Determines if the given touch event was outside the given view
     */
    private boolean isTouchOutsideView(View view, MotionEvent event) {
        // Returns true only for a focused EditText; any other view, or none, returns false. Edges
        // count as outside. Example: a view at (100, 200) sized 300x50 gives false for a touch at
        // (150, 220) and true for (400, 220), since x >= 100 + 300.
        if (view != null && (view instanceof EditText)) {
            int scrcoords[] = new int[2];
            view.getLocationInWindow(scrcoords);
            float x = event.getX() + 0;
            float y = event.getY() + 0;
            return ((x <= scrcoords[0]) || x >= (scrcoords[0] + view.getWidth())
                    || y <= scrcoords[1] || y >= (scrcoords[1] + view.getHeight()));
        }
        return false;
    }

    /**
     * A null token does nothing. Focus first moves to the editor's mEditHolder so the EditText no
     * longer holds it, then the input method is asked to hide with HIDE_NOT_ALWAYS.
     */
    private void hideKeyboard(final IBinder bder) {
        if (bder != null) {
            if (editProfileFragment != null && editProfileFragment.mEditHolder != null) {
                editProfileFragment.mEditHolder.requestFocus();
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(bder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A null context does nothing. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which
     * Android requires to start an activity outside an existing activity task.
     */
    public static void launch(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("launch_type", type);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
