/*
 * A CardView that scales under the finger and shows an animated foreground while selected. When it
 * is clickable, a touch-down animates the scale to 1, and release or cancel animates it to 1.1 and
 * then notifies the CustomTouchListener. The event still goes on to CardView's own handling. A
 * selection change swaps the foreground on Lollipop and later, and any deselection resets the
 * scale to 1. Scale changes go through one shared animator, which is cancelled before each new one
 * starts.
 */
package com.evveren.android.widget.productchoose;

import android.support.graphics.drawable.AnimatedVectorDrawableCompat;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import com.evveren.android.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description：触摸回弹的cardview
 */
public class TouchFeedbackView extends CardView {

    private Logger logger = LoggerFactory.getLogger(TouchFeedbackView.class);
    /**
     * Optional; when it is null, a release is not reported.
     */
    private CustomTouchListener touchListener;
    // Last applied selection state, so the foreground is only switched on changes
    private boolean selected;
    private ObjectAnimator scaleAnimator;

    public TouchFeedbackView(Context context) {
        super(context);
    }

    public TouchFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchFeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only down, up and cancel act; moves and other actions leave the scale alone.
     */
    private void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                zoomTo(1f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                zoomTo(1.1f);
                if (touchListener != null) {
                    touchListener.onRelease();
                }
                break;
        }
    }

    public void resetScale() {
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        // Compared with the last applied state, so a repeated setSelected(true) does not restart
        // the animation.
        if (selected != this.selected) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                applyRipple(selected);
            }
            this.selected = selected;
        }
        // Runs on every deselection, changed or not, snapping any zoom back to 1 without
        // animation.
        if (!selected) {
            resetScale();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Non-clickable cards get no scaling and no release callback.
        if (isClickable()) {
            handleTouch(ev);
        }
        return super.onTouchEvent(ev);
    }

    private void zoomTo(float radio) {
        logger.debug("TouchFeedbackView zoomTo: {}", radio);
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
        // Each axis is keyed from getScaleX() through 1f to radio. E.g. releasing at scale 1 runs
        // 1, 1, 1.1 over 300 ms, with the overshoot going a little past the end before it settles.
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(FrameLayout.SCALE_X, getScaleX(), 1f, radio),
                PropertyValuesHolder.ofFloat(FrameLayout.SCALE_Y, getScaleX(), 1f, radio)
        );
        scaleAnimator.setDuration(300);
        scaleAnimator.setInterpolator(new OvershootInterpolator());
        scaleAnimator.start();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyRipple(boolean isSelected) {
        // Each selection creates a new drawable from the resource rather than reusing the previous
        // one.
        if (isSelected) {
            setForeground(AnimatedVectorDrawableCompat.create(getContext(), R.drawable.avd_touch_feedback_ripple));
            // The drawable from this resource has to be an AnimatedVectorDrawableCompat, or the cast throws.
            AnimatedVectorDrawableCompat rippleDrawable = (AnimatedVectorDrawableCompat) getForeground();
            rippleDrawable.start();
        } else {
            // Stop is called only when the foreground is an AnimatedVectorDrawableCompat, and then the foreground is
            // removed.
            if (getForeground() instanceof AnimatedVectorDrawableCompat) {
                ((AnimatedVectorDrawableCompat) getForeground()).stop();
            }
            setForeground(null);
        }
    }

    public void setCustomTouchListener(CustomTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Receives onRelease after the release animation has started, for both up and cancel.
     */
    public interface CustomTouchListener {
        void onRelease();
    }
}
