/*
 * Keeps one process-wide ad controller, created lazily on first getInstance call. dispatchCheck
 * tells the registered listeners that an ad is ready, always on the main looper. While a resume
 * time lies ahead, it re-posts timeoutCheck for the remaining delay until that time passes.
 * getRemainingDelay decides whether another check is due.
 */
package com.evveren.android.conversation;

import android.os.Handler;
import android.os.Looper;

import com.evveren.android.data.parameter.ADRewardParameter;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class AdController {

    private boolean disabled;
    private boolean enabled;
    /**
     * Wall-clock millis compared with System.currentTimeMillis; 0 ends the check chain in
     * getRemainingDelay.
     */
    private volatile long resumeTime;
    private boolean inProgress;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<AdListener> listeners = new ArrayList<AdListener>();
    public boolean canShow(boolean regular){
        return false;
    }

    /**
     * Returns -1 when no further check should be scheduled; otherwise the millis left until
     * resumeTime, clamped at 0. Example: resumeTime 1500 ms ahead gives 1500; 200 ms in the past
     * gives 0.
     */
    private int getRemainingDelay(){
        if (disabled || !enabled || resumeTime == 0 || inProgress) {
            return -1;
        } else {
            return Math.max((int) (resumeTime - System.currentTimeMillis()), 0);
        }
    }

    /**
     * A single field instance, so removeCallbacks in dispatchCheck finds and cancels the pending
     * post of it.
     */
    private Runnable timeoutCheck = new Runnable() {
        @Override
        public void run() {
            dispatchCheck();
        }
    };

    private void dispatchCheck(){
        // Dropping any queued check first keeps at most one timeoutCheck pending. Off the main
        // thread the method only re-posts itself, so listeners are called on the main looper.
        mainHandler.removeCallbacks(timeoutCheck);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (AdListener listener : listeners) {
                listener.onAdReady();
            }
            int remainingDelay = getRemainingDelay();
            // Only a positive delay reschedules; -1 and 0 both end the chain, so a passed resume
            // time gives one last notification.
            if (remainingDelay > 0) {
                mainHandler.postDelayed(timeoutCheck, remainingDelay);
            }
        } else {
            mainHandler.post(timeoutCheck);
        }
    }

    private AdController() {
        LoggerFactory.getLogger(AdController.class);
    }

    public static AdController getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public void onAdReset() {

    }

    public void onRewardParameter(ADRewardParameter parameter) {

    }

    public int getDelay(boolean isMicro) {
        return Integer.MAX_VALUE;

    }
    public interface AdListener {


        void onAdReady();
    }

    public void addListener(AdListener listener) {
    }

    public void removeListener(AdListener listener) {
    }

    public String getUnitId() {
        return "";
    }

    public String getPlacementId() {
        return "";
    }

    /**
     * The JVM initializes this holder on first access, so getInstance builds the controller once
     * without explicit locking.
     */
    private static class InstanceHolder {
        private static final AdController INSTANCE = new AdController();
    }

}
