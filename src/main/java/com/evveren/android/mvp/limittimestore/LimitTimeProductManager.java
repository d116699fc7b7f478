/*
 * Holds at most one limited-time offer for the app, decides when its dialog pops, and runs the
 * countdown that feeds both the dialog and registered listeners. The singleton reloads a saved
 * offer from preferences when it is created. initialize() takes a new offer; triggerShow() pops
 * the dialog on the first trigger, otherwise tells listeners to show, and starts the timer once.
 * start() records endAt and hasStart and saves the offer. When the timer finishes, or on logout,
 * reset() stops everything, dismisses the dialog unless a purchase is running, and deletes the
 * saved offer.
 */
package com.evveren.android.mvp.limittimestore;

import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.evveren.android.data.LimitTimeProductInfo;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LimitTimeProductManager {
    private Logger logger = LoggerFactory.getLogger(LimitTimeProductManager.class);


    private LimitTimeProductInfo productInfo;
    /**
     * Countdown length in milliseconds, taken from the offer; at zero or below, start() refuses to
     * run.
     */
    private long during;
    private CountDownTimer timer;
    private LimitTimeProductDialog dialog;

    private List<LimitTimeListener> listeners;
    /**
     * shown means an offer is on hand (set by initialize(), cleared by reset()); started means the
     * timer is running; dialogShowing means the dialog was shown and its dismiss listener has not
     * fired since.
     */
    private boolean shown, started, dialogShowing;

    private static class SingletonHolder {
        private static final LimitTimeProductManager INSTANCE = new LimitTimeProductManager();
    }

    public static LimitTimeProductManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private LimitTimeProductManager() {
        restoreFromLocal();
    }

    public void onLogOut() {
        logger.debug("onLogOut()");
        reset();
    }

    private void reset() {
        during = 0;
        started = shown = false;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        notifyShowChanged(false);

        // A dialog in the middle of a purchase is left up, but the reference is still dropped; its
        // dismiss listener later finds started false and notifies no one.
        if (dialog != null && !dialog.getTagName() && dialog.isAdded()) {
            dialog.dismiss();
        }
        dialog = null;

        dialogShowing = false;

        productInfo = null;
        clearLocalInfo();
    }

    private void clearLocalInfo() {
        PreferenceHelper.getInstance().remove("LIMIT_TIME_PRODUCT_INFO");
    }

    public void initialize(LimitTimeProductInfo info) {
        logger.debug("initialize(): info = {}", info);
        // A running countdown is never replaced; a new offer arriving meanwhile is dropped with an
        // error log.
        if (started) {
            logger.error("has already start");
            return;
        }
        productInfo = info;
        during = info.getDuring();
        started = false;
        // An offer is now on hand: the match page's next stage change pops it.
        shown = true;
    }


    /**
     * 首次触发时弹出对话框，否则在对话框未显示时通知监听者显示；计时器未启动时启动计时器
     */
    public boolean triggerShow(FragmentManager manager) {
        logger.debug("triggerShow()");
        // Returns true only when this call popped the dialog.
        if (productInfo == null) return false;
        boolean popDialog = false;
        //首次触发显示，弹出Dialog对话框
        if (!productInfo.hasStart()) {
            showDialog(manager);
            popDialog = true;
        } else if (!dialogShowing) {
            notifyShowChanged(true);
        }
        // The timer starts once; started stays true until reset().
        if (during > 0 && !started) start();
        return popDialog;
    }

    public boolean isShown() {
        return shown;
    }

    public void showDialog(FragmentManager manager) {
        logger.debug("showDialog()");
        // The dialog is created once and reused, because reset() is the only place that drops it.
        if (dialog == null) {
            dialog = new LimitTimeProductDialog();
            dialog.setDismissListener(new LimitTimeProductDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    dialogShowing = false;
                    if (started) {
                        notifyShowChanged(true);
                    }
                }
            });
        }
        dialog.initialize(productInfo);
        // show() is skipped while the fragment is still added; an exception from show() is only
        // logged, and the flags below are set anyway.
        if (!dialog.isAdded()) {
            try {
                dialog.show(manager, dialog.getClass().getSimpleName());
            } catch (Exception e) {
                logger.error("showDialog()", e);
            }
        }
        // Listeners hide while the dialog is up; its dismiss listener shows them again once the
        // timer has started.
        notifyShowChanged(false);
        dialogShowing = true;
    }

    public void removeListener(LimitTimeListener listener) {
        // The listener is told to hide even if it was never registered.
        listener.onShowChanged(false);
        if (listeners != null) listeners.remove(listener);
    }

    private void notifyShowChanged(boolean show) {
        logger.debug("setListenerShow(): show = {}", show);
        if (listeners != null) {
            for (LimitTimeListener listener : listeners) {
                listener.onShowChanged(show);
            }
        }
    }

    private void notifyCountdown(String countdown) {
        if (listeners != null) {
            for (LimitTimeListener listener : listeners) {
                listener.onCountdown(countdown);
            }
        }
        if (dialog != null) {
            dialog.updateCountdown(countdown);
        }
    }

    public void addListener(LimitTimeListener listener) {
        if (listeners == null) {
            listeners = Collections.synchronizedList(new ArrayList<>());
        }
        listeners.add(listener);
        // A listener added after initialize() gets onShown() at once, so late subscribers still
        // learn about the offer.
        if (isShown()) {
            listener.onShown();
        }
    }

    private void start() {
        logger.debug("start()");
        if (during <= 0) {
            logger.error("start() failed : mDuring = {}", during);
            return;
        }

        if (timer != null) {
            timer.cancel();
        }

        // Ticks every 300 ms; each tick formats the remaining milliseconds as a GMT instant with
        // mm:ss, so 125000 ms gives 02:05. Minutes wrap at the hour: 3700000 ms shows 01:40.
        timer = new CountDownTimer(during, 300) {
            @Override
            public void onTick(long millisUntilFinished) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));//时区
                String convertTime = simpleDateFormat.format(millisUntilFinished);
                notifyCountdown(convertTime);
            }

            @Override
            public void onFinish() {
                // Reaching zero clears the offer exactly as logout does.
                reset();
            }
        };
        timer.start();
        started = true;
        // With hasStart set, later triggerShow() calls skip the dialog, including after a restore
        // from preferences; endAt is the wall-clock end saved along with it.
        productInfo.setEndAt(System.currentTimeMillis() + during);
        productInfo.setHasStart(true);
        saveToLocal();

    }


    private void restoreFromLocal() {
        String json = PreferenceHelper.getInstance().getString("LIMIT_TIME_PRODUCT_INFO");
        if (!TextUtils.isEmpty(json)) {
            try {
                LimitTimeProductInfo limitTime = JsonUtil.fromJson(json, LimitTimeProductInfo.class);
                // Offers without a positive duration are ignored; a parse error is only logged,
                // and no offer is restored.
                if (limitTime != null && limitTime.getDuring() > 0) initialize(limitTime);
            } catch (Exception e) {
                logger.error("restoreFromLocal(): failed", e);
            }
        }
    }

    private void saveToLocal() {
        if (productInfo != null) {
            PreferenceHelper.getInstance().putString("LIMIT_TIME_PRODUCT_INFO", JsonUtil.toJson(productInfo));
        }
    }

    public interface LimitTimeListener {
        void onShown();

        void onCountdown(String countdown);

        void onShowChanged(boolean show);
    }
}
