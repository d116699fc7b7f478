package com.evveren.android.widget.pickview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evveren.android.widget.picker.adapter.NumericWheelAdapter;
import com.evveren.android.widget.picker.listener.OnWheelItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Vertical wheel picker. scrollOffset is how far (px) the wheel has moved from initPosition:
 * one itemHeight further is the next item. Drags move it directly; flings and snaps run as
 * timer tasks ({@link FlingTask}, {@link ScrollTask}) that post redraws to {@link WheelHandler}.
 */
public class WheelView extends View {

    public enum ScrollAction {
        CLICK, FLING, DAGGLE
    }

    private static final int ITEMS_VISIBLE = 5;

    final WheelHandler handler;
    OnWheelItemSelectedListener itemSelectedListener;
    int scrollOffset;
    int initPosition;
    float itemHeight;
    boolean isLoop = true;

    private final GestureDetector gestureDetector;
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumericWheelAdapter adapter;
    private float lineSpacingMultiplier = 1.6f;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new FlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        textPaint.setColor(0xFFAAAAAA);
        centerPaint.setColor(0xFF333333);
        linePaint.setColor(Color.LTGRAY);
        setSpSize(18f);
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setSpSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        textPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        updateItemHeight();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        updateItemHeight();
    }

    private void updateItemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Without font metrics (no font loaded) the text size stands in for the line height.
        itemHeight = (textHeight > 0 ? textHeight : centerPaint.getTextSize()) * lineSpacingMultiplier;
        requestLayout();
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        cancelScroll();
        initPosition = index;
        scrollOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnWheelItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The item under the centre line. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(scrollOffset / itemHeight);
        if (isLoop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    void cancelScroll() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    private ScheduledExecutorService executor() {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }

    /** Snaps to the nearest item. */
    void smoothScroll(ScrollAction action) {
        cancelScroll();
        int rest = (int) (((scrollOffset % itemHeight) + itemHeight) % itemHeight);
        int offset = rest > itemHeight / 2f ? (int) (itemHeight - rest) : -rest;
        future = executor().scheduleWithFixedDelay(new ScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    void scrollBy(float velocityY) {
        cancelScroll();
        future = executor().scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    void onItemSelected() {
        if (itemSelectedListener != null) {
            postDelayed(new ItemSelectedRunnable(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * ITEMS_VISIBLE);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        int passed = (int) Math.floor(scrollOffset / itemHeight);
        float shift = scrollOffset - passed * itemHeight;
        int half = ITEMS_VISIBLE / 2 + 1;
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + passed + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - shift;
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            Paint paint = center ? centerPaint : textPaint;
            String text = String.valueOf(adapter.getItem(index));
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2f, y + baseline, paint);
        }
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelScroll();
                lastY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                scrollOffset += (int) dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    scrollOffset = (int) Math.max(top, Math.min(bottom, scrollOffset));
                }
                invalidate();
                break;
            default:
                if (!fling) {
                    smoothScroll(ScrollAction.DAGGLE);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelScroll();
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }
}
