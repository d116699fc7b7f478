/*
 * A back-card button with a ten-minute cooldown. A click notifies the BackCallback, stores the
 * click time in PreferenceHelper under LAST_BACK_CARD_TIME and, through updateBackCardState, swaps
 * to the alternate card image while a CountdownTimer drives an mm:ss label and a DonutProgress
 * ring. initView rebuilds this state from the stored time, so a cooldown carries over when the
 * view is recreated, and onFinish re-runs the same update to bring the normal image back. Whether
 * the card is enabled comes from BackCallback.canGoBack, which is consulted only after a click and
 * when the countdown finishes.
 */
package com.evveren.android.widget.swipecard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.evveren.android.R;
import com.evveren.android.conversation.CountdownTimer;
import com.evveren.android.util.PreferenceHelper;

import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackWithProgressView extends FrameLayout {
    Logger logger = LoggerFactory.getLogger(BackWithProgressView.class);

    /**
     * These four views are filled in by BackWithProgressView_ViewBinding during ButterKnife.bind
     * in initView and must be set before updateBackCardState touches them.
     */
    DonutProgress mDpTimeProgress;
    ImageView mIvBackCard;
    ImageView mIvBackCardU;
    TextView mTvCountDown;

    /**
     * Epoch milliseconds of the last back click; with the initial 0 the elapsed time far exceeds
     * ten minutes, so no cooldown is shown.
     */
    private long lastBackTime = 0;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");

    private CountdownTimer countDownTimer;
    private CountdownTimer.CountdownCallback countDownListener;

    /**
     * Wired to the card's click listener by the view binding. The callback runs before the time is
     * stamped, so canGoBack is asked after onBackClicked has acted. Because the new stamp is the
     * current time, the refresh always enters the cooldown.
     */
    public void onBackCardClicked() {
        if (callback != null) {
            logger.warn("onBackCardClicked");
            callback.onBackClicked();
            lastBackTime = System.currentTimeMillis();
            updateBackCardState(lastBackTime, isBackAllowed());
            PreferenceHelper.getInstance().putLong("LAST_BACK_CARD_TIME", lastBackTime);
        } else {
            logger.warn("mCallback is null");
        }
    }

    private BackWithProgressView.BackCallback callback;

    public BackWithProgressView(Context context) {
        super(context);
        initView();
    }

    public BackWithProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BackWithProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BackWithProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * False whenever no callback is set, which keeps the card disabled after a countdown ends with
     * no callback.
     */
    private boolean isBackAllowed() {
        return callback != null && callback.canGoBack();
    }

    public void setCallback(BackCallback callback) {
        this.callback = callback;
    }


    private void initView() {
        // Inflated without attaching and then added, so the layout's root becomes this frame's
        // single child and is the view ButterKnife binds against.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_back_card, this, false);
        addView(view);
        ButterKnife.bind(this, view);

        countDownListener = new CountdownTimer.CountdownCallback() {
            @Override
            public void onTick(long duration) {
                mTvCountDown.setText(timeFormat.format(duration));
                // Progress is 1 minus the tick's duration over ten minutes, scaled to the ring's
                // max: 180000 ms gives 0.7 of max.
                mDpTimeProgress.setProgress((1f - (duration / (10f * 60 * 1000))) * mDpTimeProgress.getMax());
            }

            @Override
            public void onFinish() {
                updateBackCardState(lastBackTime, isBackAllowed());
            }
        };
        // 600000 ms; the same ten minutes is hard-coded in onTick and in updateBackCardState, and
        // all three must match.
        countDownTimer = new CountdownTimer(10 * 60 * 1000, countDownListener);

        // Loads the time and applies it to the card, so a cooldown still in progress resumes its
        // countdown. The card's enabled state is kept as it is.
        lastBackTime = PreferenceHelper.getInstance().getLong("LAST_BACK_CARD_TIME");
        // No callback exists yet during construction, so isBackAllowed would always be false here;
        // the inflated state is passed instead.
        updateBackCardState(lastBackTime, mIvBackCard.isEnabled());
    }

    private void updateBackCardState(long lastBack, boolean isAvailable) {
        // Cancelling first keeps the single timer instance from running on from an earlier start
        // when a new one begins.
        countDownTimer.cancel();
        // Cooling while less than 600000 ms have passed since lastBack, so a click four minutes
        // ago (240000 ms) still shows the countdown.
        boolean isCooling = System.currentTimeMillis() - lastBack < 10 * 60 * 1000;
        mIvBackCard.setVisibility(isCooling ? INVISIBLE : VISIBLE);
        mIvBackCardU.setVisibility(isCooling ? VISIBLE : INVISIBLE);
        mTvCountDown.setVisibility(isCooling ? VISIBLE : INVISIBLE);
        if (isCooling) {
            mDpTimeProgress.setVisibility(VISIBLE);
            countDownTimer.setStartTime(lastBack);
            countDownTimer.start();
        } else {
            mDpTimeProgress.setVisibility(INVISIBLE);
        }
        // Enabled state is set apart from cooling, so the normal card can be enabled while hidden
        // behind the alternate image.
        mIvBackCard.setEnabled(isAvailable);
    }

    /**
     * canGoBack decides the enabled state after a click and when the countdown finishes;
     * onBackClicked is fired on each accepted click.
     */
    public interface BackCallback {
        boolean canGoBack();
        void onBackClicked();
    }
}
