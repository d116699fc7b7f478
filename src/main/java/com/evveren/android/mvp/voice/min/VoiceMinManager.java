/*
 * Process-wide coordinator for the voice session's two presentations: a floating mini widget and
 * the full-screen MaxVoiceActivity. startService marks the session active and shows the float
 * window. Opening the full-screen activity hides the window, and when that activity closes the
 * window returns if the session is still active. stopService clears the session, hides the window
 * and finishes the full-screen activity. The mini view and the voice fragment are created lazily
 * and never released by this class, and all state lives in this single instance.
 */
package com.evveren.android.mvp.voice.min;

import android.app.Activity;
import android.view.animation.OvershootInterpolator;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.mvp.store.DialogStoreActivity;
import com.evveren.android.mvp.voice.fragment.VoiceFragment;
import com.evveren.android.mvp.voiceanswer.VoiceAnswerActivity;
import com.evveren.android.mvp.voicecall.VoiceCallActivity;
import com.evveren.android.mvp.welcome.WelcomeActivity;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.widget.floatwindow.EmptyFloatCallback;
import com.evveren.android.widget.floatwindow.FloatViewListener;
import com.evveren.android.widget.floatwindow.FloatWindowManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceMinManager {

    private boolean serviceActive;
    private MatchMode matchMode;
    private Logger log = LoggerFactory.getLogger(VoiceMinManager.class);
    private CCApplication appContext = CCApplication.getInstance();
    private MinVoiceViewImpl minView;
    private boolean maxActive;
    private MaxVoiceActivity maxActivity;
    private VoiceFragment voiceFragment;

    /**
     * Every float window event removes the mini view's text bubble. The bubble is placed in the
     * widget's parent and would otherwise be left behind as the window shows, hides or moves.
     */
    private FloatViewListener floatListener = new FloatViewListener() {
        @Override
        public void onDismiss() {
            log.debug("onDismiss");
            refreshMinView();
        }

        @Override
        public void onShow() {
            log.debug("onShow");
            refreshMinView();
        }

        @Override
        public void onMoveAnimStart() {
            log.debug("onMoveAnimStart");
            refreshMinView();
        }

        @Override
        public void onMoveAnimEnd() {
            log.debug("onMoveAnimEnd");
            refreshMinView();
        }

        @Override
        public void onBackToDesktop() {
            log.debug("onBackToDesktop");
            refreshMinView();
        }

        @Override
        public void onHide() {
            log.debug("onHide");
            refreshMinView();
        }

        @Override
        public void onPositionUpdate(int x, int y) {
            log.debug("onPositionUpdate: x=" + x + " y=" + y);
            refreshMinView();
        }
    };

    private EmptyFloatCallback floatCallback = new EmptyFloatCallback() {
    };

    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final VoiceMinManager instance = new VoiceMinManager();
    }

    public static VoiceMinManager getInstance() {
        return InstanceHolder.instance;
    }

    private VoiceMinManager() {
    }

    private void showFloatWindow() {
        // The float window is built once around the shared mini view, starting 96 dp above the
        // bottom of the screen, and is reused afterwards.
        if (FloatWindowManager.get() == null) {
            FloatWindowManager.with(CCApplication.getInstance())
                    .setView((MinVoiceViewImpl) getMinView())
                    .setY(ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(96.0F))
                    .setMoveType(FloatWindowManager.MOVE_SLIDE, 0.2f)
                    .setMode(3)
                    .setMoveStyle(500L, new OvershootInterpolator())
                    .setFilter(false,
                            WelcomeActivity.class,
                            MaxVoiceActivity.class,
                            VoiceCallActivity.class,
                            VoiceAnswerActivity.class,
                            DialogStoreActivity.class)
                    .setViewListener(floatListener)
                    .setCallback(floatCallback)
                    .setDesktopShow(false)
                    .build();
        }

        // Shown over whatever activity is current; a window that is already showing is left as it
        // is.
        if (!FloatWindowManager.get().isShowing()) {
            FloatWindowManager.get().show(appContext.getCurrentActivity());
        }
    }

    private void hideFloatWindow() {
        if (FloatWindowManager.get() != null) {
            if (FloatWindowManager.get().isShowing()) {
                FloatWindowManager.get().hide();
            }
        }
    }

    private void refreshMinView() {
        if (minView != null) {
            minView.dismissBubble();
        }
    }

    private void finishMaxActivity() {
        if (maxActivity != null && !maxActivity.isFinishing()) {
            maxActivity.finish();
            maxActivity = null;
        }
    }

    public MatchMode getMatchMode() {
        // Returns null whenever the session is not active.
        if (serviceActive && matchMode != null) {
            return matchMode;
        } else {
            return null;
        }
    }

    public VoiceFragment getVoiceFragment() {
        if (voiceFragment == null) {
            voiceFragment = new VoiceFragment();
        }
        return voiceFragment;
    }

    public boolean isMaxActive() {
        return maxActive;
    }

    public boolean isServiceActive() {
        return serviceActive;
    }

    /**
     * Called from MaxVoiceActivity.finish. Clearing maxActive and the host lets openMaxActivity
     * run again, and if the session is still on, the float window comes back.
     */
    void onMaxActivityClosed() {
        maxActive = false;
        maxActivity = null;
        voiceFragment.setHost(null);
        if (serviceActive) {
            showFloatWindow();
        }
    }

    public void openMaxActivity() {
        // maxActive is set right after the launch, before the activity's onCreate runs, so a
        // second tap in between does not launch a second copy.
        if (maxActive) {
            return;
        }

        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (activity == null || activity instanceof MaxVoiceActivity) {
            return;
        }

        IntentNavigator.launchActivity(activity, MaxVoiceActivity.class);
        activity.overridePendingTransition(R.anim.activity_top_in, R.anim.activity_bottom_in);

        maxActive = true;
        hideFloatWindow();
    }

    public void startRandomChat() {
        startService(MatchMode.RANDOM_CHAT);
    }

    public void startService(MatchMode mode) {
        // A call made while a session runs is ignored, including its mode.
        if (serviceActive) {
            return;
        }

        serviceActive = true;
        matchMode = mode;
        showFloatWindow();

    }

    public void stopService() {
        // serviceActive is cleared before the activity is finished, so onMaxActivityClosed,
        // reached through finish, does not show the float window again.
        serviceActive = false;
        matchMode = null;
        hideFloatWindow();
        finishMaxActivity();
    }

    public void stopServiceSoon() {
        // The activity check happens now, but the stop runs on a later pass of the main thread's
        // queue.
        if (isServiceActive()) {
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    stopService();
                }
            });
        }
    }

    public enum MatchMode {
        RANDOM_CHAT,
        FRIEND_CALL
    }

    /**
     * Requires getVoiceFragment to have run first, as MaxVoiceActivity.attachVoiceView does just
     * before this call, since voiceFragment is used here without a null check.
     */
    void attachMaxActivity(MaxVoiceActivity maxActivity) {
        maxActive = true;
        this.maxActivity = maxActivity;
        voiceFragment.setHost(maxActivity);
    }

    public MinVoiceView getMinView() {
        if (minView == null) {
            minView = new MinVoiceViewImpl(appContext);
        }
        return minView;
    }
}
