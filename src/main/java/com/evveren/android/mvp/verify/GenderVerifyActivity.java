/*
 * Screen that shows a camera preview, runs a five-second capture and shows whether verification
 * passed. onCreate builds a VerifyPresenterImpl and calls init. onStart forwards to the presenter
 * and, once record-audio permission is held, adds one CameraSurfaceView to the video card. Tapping
 * the option bar starts a countdown that drives the donut progress and asks the presenter to
 * capture; the presenter later calls showVerifyComplete or reset. Backing out returns RESULT_OK
 * only after showVerifyComplete has set mVerified.
 */
package com.evveren.android.mvp.verify;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.evveren.android.R;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.view.CameraSurfaceView;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.bottomSnackBar.BaseBottomSnackBar;

import org.slf4j.LoggerFactory;

public class GenderVerifyActivity extends BaseLocationActivity implements GenderVerifyView, BaseLocationActivity.LocationCallback {
    static {
        LoggerFactory.getLogger(GenderVerifyActivity.class);
    }

    View mCompleteText;
    DonutProgress mDonutProgress;
    TextView mProgressText;
    CustomTitleView mTitleView;
    CardView mUserVideo;
    TextView mOptionBarText;
    View mOptionBar;
    View mOptionComplete;
    private VerifyPresenter mPresenter;
    private boolean mVerified;

    /**
     * Runs 5000 ms with a tick every 50 ms; onCreate sets the donut's max to 5000, so elapsed
     * milliseconds map directly to progress.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(5000, 50) {
        @Override
        public void onTick(long millisUntilFinished) {
            // A tick can arrive after the activity has gone or while views are unbound, so updates
            // stop then.
            if (mDonutProgress == null || IntentNavigator.isActivityGone(GenderVerifyActivity.this)) {
                return;
            }

            // Elapsed time: with 3750 ms left, p = 1250 and 1250 * 100 / 5000 = 25, shown as
            // "25%". Integer division keeps the text at whole percents.
            long p = 5000 - millisUntilFinished;
            mDonutProgress.setProgress(p);
            long percent = p * 100 / 5000;
            mProgressText.setText(percent + "%");
        }

        @Override
        public void onFinish() {
            if (mCameraView == null || IntentNavigator.isActivityGone(GenderVerifyActivity.this)) {
                return;
            }
            // Only the visual countdown ends here; mVerified changes solely in showVerifyComplete,
            // which the presenter triggers.
            mCameraView.onPause();
            mDonutProgress.setProgress(5000);
            mProgressText.setText("100%");
            mUserVideo.setCardBackgroundColor(ResourceUtils.getColor(R.color.transparent20_black));
            mCompleteText.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void showVerifyComplete() {
        // mVerified makes a later back press, including one from the complete button, report
        // RESULT_OK.
        mVerified = true;
        mOptionBar.setVisibility(View.GONE);
        mOptionComplete.setVisibility(View.VISIBLE);
    }

    private CameraSurfaceView mCameraView;

    @Override
    public void joinChannel() {
        // The guard keeps a single camera view per activity, since onStart calls this again each
        // time the screen is started.
        if (mCameraView != null)
            return;

        mCameraView = new CameraSurfaceView(this);
        mCameraView.enableCameraPreview(true);
        mCameraView.setZOrderOnTop(false);
        mCameraView.setZOrderMediaOverlay(false);
        addCameraView(mCameraView);
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK with an empty intent only after a success; otherwise the activity
        // finishes with the default result.
        if (mVerified)
            setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * The complete button behaves like a back press, so the caller gets the same result either
     * way.
     */
    public void onCompleteClick() {
        if(ClickUtils.isFastClick()){
            return;
        }
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_verify);
        ButterKnife.bind(this);
        // The presenter needs the Activity for its detached checks and this view for callbacks.
        // init must run before onStart, which registers the observer that init creates.
        mPresenter = new VerifyPresenterImpl(this, this);

        mPresenter.init();

        mTitleView.setOnNavigationListener(new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
            @Override
            public void onLeftClicked() {
                onBackPressed();
            }
        });

        setCallback(this);
        // Matches the countdown length, so progress is set in milliseconds.
        mDonutProgress.setMax(5000);
    }

    @Override
    protected void onDestroy() {
        // destroy drops the presenter's references to this activity, so network callbacks that
        // finish later stop at its detached check.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The camera view is paused before the activity and resumed after it, following the
        // activity's lifecycle.
        if (mCameraView != null) {
            mCameraView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCameraView != null) {
            mCameraView.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
        // Without record-audio permission no camera view is added yet.
        if (!hasRecordAudio()) {
            checkPermissions();
        } else {
            joinChannel();
        }
    }

    @Override
    protected void onStop() {
        mPresenter.onStop();
        super.onStop();
   }

    public void onStartVerifyClick(View v) {
        if(ClickUtils.isFastClick()){
            return;
        }
        // The bar is disabled and dimmed while a capture runs, and reset re-enables it. The timer
        // is cancelled first so that the restart counts from zero.
        v.setClickable(false);
        v.setAlpha(0.5f);
        mCountDownTimer.cancel();
        mCountDownTimer.start();
        mPresenter.startCapture();
    }

    @Override
    public void reset() {
        // Restores the idle state after a failed attempt: progress back to 0, preview resumed,
        // start bar enabled again. A snack bar then reports that verification failed.
        mDonutProgress.setProgress(0);
        if (mCameraView != null) {
            mCameraView.onResume();
        }
        mCompleteText.setVisibility(View.GONE);
        mUserVideo.setCardBackgroundColor(0);
        mProgressText.setText("0%");
        mOptionComplete.setVisibility(View.GONE);
        mOptionBar.setClickable(true);
        mOptionBar.setAlpha(1f);
        mOptionBar.setVisibility(View.VISIBLE);
        mCountDownTimer.cancel();
        BaseBottomSnackBar snackBar = BaseBottomSnackBar.make((ViewGroup) findViewById(android.R.id.content));
        snackBar.setMessage(ResourceUtils.getString(R.string.verify_failed));
        snackBar.setLeftIcon(R.drawable.icon_tips_error);
        snackBar.show();
    }

    @Override
    public void onAgoraPermissionChanged() {

    }

    @Override
    public void enableAudio() {

    }

    @Override
    public void onPermissionGranted() {
        finish();
    }

    /**
     * Adds the view at index 0, filling the card. If it is already the card's first child nothing
     * changes. Otherwise it is first detached from any earlier parent, because addView throws for
     * a view that already has one.
     */
    private void addCameraView(View v) {
        if (v == null || mUserVideo == null)
            return;
        View view = mUserVideo.getChildAt(0);
        mUserVideo.setVisibility(View.VISIBLE);
        if (v == view) {
            return;
        }
        ViewUtils.detachFromParent(v);
        mUserVideo.addView(v, 0, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public void onAudioRevoked() {

    }

    @Override
    public void onAudioDeniedForever() {

    }

    @Override
    public void onPreviewReady() {

    }

    @Override
    public void onCameraRevoked() {

    }

    @Override
    public void onCameraDeniedForever() {

    }

    @Override
    public void onLocationGranted() {

    }

    @Override
    public void onLocationDenied() {

    }

    @Override
    public void onLocationDeniedForever() {

    }
}
