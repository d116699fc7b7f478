/*
 * Runs a two-step exit control for a video chat. The first tap on close starts a countdown shown
 * as a donut and a whole-second label. When the countdown ends, confirmPending is set and the
 * close button comes back. From then on a tap either confirms at once, when ClickUtils reports a
 * fast click, or shows the confirm button for three seconds. The listener gets onClose on every
 * close tap, and onConfirm from the confirm button or a fast repeat tap. reset cancels the timer
 * and any pending hide and hides every view.
 */
package com.evveren.android.mvp.discover.view;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.evveren.android.conversation.DefaultRemoteConfig;
import com.evveren.android.mvp.discover.helper.AnimationHelper;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.TimeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoChatCloseView implements DestroyableView{
    private static final Logger logger = LoggerFactory.getLogger(VideoChatCloseView.class);

    View mCloseBtn;
    View mConfirmBtn;
    DonutProgress mDonutProgress;
    TextView mTimeCount;

    View mTimeView;

    private View rootView;
    /**
     * Only the countdown's onFinish sets this, and reset clears it. It switches close taps from
     * starting the countdown to the confirm path.
     */
    private boolean confirmPending;
    private CloseListener listener;
    private CountDownTimer countDownTimer;

    private Handler handler = new Handler();
    /**
     * This is added to the countdown length when the countdown starts, and reset sets it back to
     * zero.
     */
    private long timeOffset;
    private Runnable resetRunnable;
    /**
     * Brings the close button back after the confirm button has been shown for three seconds, and
     * does nothing if the views have already been released.
     */
    private Runnable hideConfirmRunnable = new Runnable() {
        @Override
        public void run() {
            if (mConfirmBtn == null) return;
            mConfirmBtn.setVisibility(View.GONE);
            mCloseBtn.setVisibility(View.VISIBLE);
        }
    };

    public void reset() {
        if (rootView==null) return;
        // Removing the pending runnables stops a queued hideConfirmRunnable from showing the close
        // button again after the reset.
        if (handler!=null){
            handler.removeCallbacks(resetRunnable);
            handler.removeCallbacks(hideConfirmRunnable);
        }
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        timeOffset = 0;
        confirmPending = false;
        mCloseBtn.setVisibility(View.GONE);
        mTimeView.setVisibility(View.GONE);
        mConfirmBtn.setVisibility(View.GONE);
        mDonutProgress.setVisibility(View.GONE);
        mTimeCount.setText("");
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        reset();
        rootView = null;
    }

    @SuppressWarnings("unused")
    public void onCloseClick() {
        // This callback fires on every close tap, before any countdown or confirm handling below.
        if (listener != null) {
            listener.onClose();
        }

        if (confirmPending) {
            // A fast click while confirmation is pending confirms at once without showing the
            // confirm button.
            if (ClickUtils.isFastClick()) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }else{
                mCloseBtn.setVisibility(View.GONE);
                AnimationHelper.getInstance().showHiddenViews(0L, 0, new View[]{mConfirmBtn});
                handler.removeCallbacks(hideConfirmRunnable);
                // Removing the callback first restarts the three-second window on each tap instead
                // of leaving an earlier hide in the queue.
                handler.postDelayed(hideConfirmRunnable, 3000);
            }
        } else {
            // When ClickUtils reports a fast click here, the countdown is not started.
            if (ClickUtils.isFastClick()) return;

            AnimationHelper.getInstance().hideWithAnimation(mCloseBtn);
            mDonutProgress.setVisibility(View.VISIBLE);
            mTimeView.setVisibility(View.VISIBLE);
            mDonutProgress.setProgress(0);
            mDonutProgress.setMax(1);
            // The length is the configured skip value minus the current time plus timeOffset. For
            // example, 105000 minus 100000 plus 0 gives a 5000 ms countdown.
            final long total = DefaultRemoteConfig.getInstance().getMatchSkipMillis() - TimeUtil.nowMillis() + timeOffset;
            // The timer ticks every 100 ms for total milliseconds.
            countDownTimer = new CountDownTimer(total, 100) {
                @Override
                public void onTick(long l) {
                    if (mTimeView == null) return;
                    // This is the elapsed fraction against a max of 1. With total at 5000 and 3500
                    // ms left, progress is 0.3.
                    float process = (float) (total - l) / (float) total;
                    logger.debug("onTick process:{}, total:{}", process, total);
                    mDonutProgress.setProgress(process);
                    // l / 1000 is integer division before the float conversion, so 3500 ms shows
                    // 3. Anything under one second is raised to 1, so the label never shows 0.
                    float text = l / 1000;
                    if (text < 1) {
                        text = 1;
                    }
                    mTimeCount.setText(String.valueOf(((int) text)));
                    logger.debug("onTick text:{}", text);
                }

                @Override
                public void onFinish() {
                    // This returns early if the timer finishes after the views have been released.
                    if (mTimeView == null) return;
                    confirmPending = true;
                    AnimationHelper.getInstance().hideWithAnimation(mTimeView);
                    AnimationHelper.getInstance().showHiddenViews(0L, 0, new View[]{mCloseBtn});
                }
            };
            countDownTimer.start();
        }
    }

    @SuppressWarnings("unused")
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public interface CloseListener{
        void onClose();
        void onConfirm();
    }
}
