/*
 * A circular countdown drawn over a swipe card: a filled disc, the current number in the middle,
 * and a ring of startCount arc segments that go inactive as the count falls. Each message
 * delivered to tickHandler lowers currentCount by one, redraws, replays a 1.5-to-1.0 text pop once
 * the count is at or below animateThreshold, wiggles the view at 2 and its enclosing
 * ShaderAbleCardView at 1, and reports the finish once at 0 while countingDown is set.
 * stopCountDown drops pending tick messages, and detaching from the window calls it.
 */
package com.evveren.android.widget.swipecard.card;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.evveren.android.R;

/***
 * 显示在滑卡卡片上的倒数指示器
 */
public class CountDownView extends View {

    public interface CountDownCallback {
        void onCountDownFinished();
    }

    /**
     * Sets the number of ring segments; currentCount starts separately at 5 and is not reset by
     * setStartCount.
     */
    private int startCount = 5;
    private int currentCount = 5;
    /**
     * With the default of 5, equal to the start, every tick replays the scale pop, and a number is
     * drawn in activeColor only while above it.
     */
    private int animateThreshold = 5;

    private float textScale = 1.0f;

    /**
     * A third of the width once onSizeChanged runs; text drawn before the first size change has
     * size 0.
     */
    private int textSize = 0;
    private int activeColor = Color.BLUE;
    private int inactiveColor = Color.GRAY;
    private int textColor = Color.WHITE;
    private int backgroundColor = Color.BLACK;

    private CountDownCallback callback;
    private ObjectAnimator parentRotateAnimator;
    private ObjectAnimator startRotateAnimator;
    private Paint textPaint;
    private Paint arcPaint;
    private Paint circlePaint;
    private float sweepAngle;

    private ValueAnimator scaleAnimator;

    private boolean countingDown;

    /**
     * Messages arriving after the count reaches 0 are ignored. Cancelling a running pop before
     * start restarts the text scale from 1.5 on every tick. Clearing countingDown after the
     * callback makes the finish fire only once.
     */
    @SuppressLint("HandlerLeak")
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (currentCount > 0) {
                currentCount--;
                animateTick(currentCount);
                invalidate();

                if (currentCount <= animateThreshold) {
                    if (scaleAnimator.isStarted()) {
                        scaleAnimator.cancel();
                    }
                    scaleAnimator.start();
                }

                if (currentCount == 0) {
                    if (callback != null && countingDown) {
                        callback.onCountDownFinished();
                        countingDown = false;
                    }
                }
            }
        }
    };

    /**
     * textScale multiplies textSize in onDraw, so the pop is seen as the number shrinking back to
     * full size.
     */
    private ValueAnimator.AnimatorUpdateListener scaleUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            textScale = (float) animation.getAnimatedValue();
            invalidate();
        }
    };

    public int getStartCount() {
        return startCount;
    }

    private RectF arcBounds = new RectF();

    public CountDownView(Context context) {
        super(context);
        initPaints();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Pending tick messages are dropped so the handler does not keep counting for a view no longer
     * shown.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The disc's radius is half the width, so the view is expected to be about as tall as it
        // is wide.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, circlePaint);

        textPaint.setTextSize(textSize * textScale);
        textPaint.setColor(currentCount > animateThreshold ? activeColor : textColor);
        int x = getWidth() / 2;
        // Shifting the baseline by half of descent plus ascent centres the glyphs vertically on
        // the middle of the view.
        float offset = (textPaint.descent() + textPaint.ascent()) / 2.0f;
        int y = (int) (getHeight() / 2 - offset);
        canvas.drawText(String.valueOf(currentCount), x, y, textPaint);

        for (int i = 0; i < startCount; i++) {
            // Segment i is active when i exceeds startCount - currentCount - 1. With 5 and 3 that
            // bound is 1, so segments 2 to 4 are active and the consumed ones start at the top.
            arcPaint.setColor(i > (startCount - currentCount - 1) ? activeColor : inactiveColor);
            // Each arc starts 6 degrees into its slot from -90 (top) and spans sweepAngle - 12,
            // leaving a 12-degree gap. With 5 segments, slot 0 runs 60 degrees from -84.
            canvas.drawArc(arcBounds, 6 + i * sweepAngle - 90, sweepAngle - 12, false, arcPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The 18-pixel inset keeps the 10-pixel arc stroke inside the view's bounds.
        arcBounds.set(18, 18, getWidth() - 18, getHeight() - 18);
        // Only recomputed on a size change, so setStartCount after layout keeps the old segment
        // angle until the next one.
        sweepAngle = 360.0f / startCount;
        textSize = w / 3;
    }

    public void setCallBack(CountDownCallback callback) {
        this.callback = callback;
    }

    public void setStartCount(int count) {
        this.startCount = count;
    }

    /**
     * Resource colors replace the field defaults; active and text colors are the same resource, so
     * the number looks the same above and below the threshold.
     */
    private void initPaints() {
        activeColor = getResources().getColor(R.color.com_violet);
        textColor = getResources().getColor(R.color.com_violet);
        inactiveColor = getResources().getColor(R.color.com_black_12);
        backgroundColor = getResources().getColor(R.color.com_white_80);
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(10.0f);
        arcPaint.setColor(activeColor);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(backgroundColor);


        // The pop animator is built here with the default ValueAnimator duration and reused by
        // every tick.
        scaleAnimator = ValueAnimator.ofFloat(1.5f, 1.0f);
        scaleAnimator.addUpdateListener(scaleUpdateListener);
    }

    /**
     * Pending messages with what 0 are removed only while countingDown is set; the flag is cleared
     * either way.
     */
    public void stopCountDown() {
        if (countingDown) {
            tickHandler.removeMessages(0);
            if (scaleAnimator != null && scaleAnimator.isStarted()) {
                scaleAnimator.cancel();
            }
        }
        countingDown = false;
    }


    /**
     * At tick 2 the view itself wiggles plus or minus 5 degrees, 200 ms per run, repeated 10
     * times.
     */
    private void animateTick(int tick) {
        if (tick == 2) {
            startRotateAnimator = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 5f, -5f, 0f);
            startRotateAnimator.setDuration(200);
            startRotateAnimator.setRepeatCount(10);
            startRotateAnimator.start();
        }

        // Walks up the parents to the nearest enclosing ShaderAbleCardView, which is the card that
        // gets shaken at tick 1.
        View parent = this;
        while (parent.getParent() != null) {
            parent = (View) parent.getParent();
            if (parent instanceof ShaderAbleCardView) {
                break;
            }
        }

        if (tick == 1) {
            // The card is shaken only while not translated, so a card that is being dragged is
            // left alone.
            if (parent.getTranslationX() == 0 && parent.getTranslationY() == 0) {
                parentRotateAnimator = ObjectAnimator.ofFloat(parent, View.ROTATION, 0f, 1.5f, -1.5f, 0f);
                parentRotateAnimator.setDuration(200);
                parentRotateAnimator.setRepeatCount(1);
                parentRotateAnimator.start();
            }
        }
    }

    /**
     * Beyond stopping the ticks, cancels the running rotations so a card is not left part-way
     * tilted.
     */
    public void cancelAnimations() {
        stopCountDown();
        if (startRotateAnimator != null && startRotateAnimator.isStarted()) {
            startRotateAnimator.cancel();
        }
        if (parentRotateAnimator != null && parentRotateAnimator.isStarted()) {
            parentRotateAnimator.cancel();
        }
    }
}
