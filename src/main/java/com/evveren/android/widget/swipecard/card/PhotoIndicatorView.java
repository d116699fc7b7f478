/*
 * Draws a row of count rounded bars in translucent white with a solid white bar that marks the
 * selected one. selectIndex records the previous and new index and runs a 300 ms linear animator
 * whose progress onDraw uses to slide the marker between them. Bar widths come from the measured
 * width divided by count, recomputed in onMeasure and setCount; count defaults to 3.
 */
package com.evveren.android.widget.swipecard.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evveren.android.util.DensityUtils;

public class PhotoIndicatorView extends View {
    private int count;
    /**
     * A 1 dp inset on each side of every bar, so neighbouring bars are two insets apart.
     */
    private int gapWidth;

    private int viewHeight;
    private int viewWidth;
    private int itemWidth;

    private int currentIndex;
    private int previousIndex;

    /**
     * 0 draws the marker at previousIndex and 1 at currentIndex; it stays at 1 after a slide
     * finishes.
     */
    private float slideProgress;

    private Paint normalPaint;
    private Paint selectedPaint;

    private Rect itemBounds;
    private RectF itemRect;

    private float cornerRadius;
    private ValueAnimator slideAnimator;

    public PhotoIndicatorView(Context context) {
        super(context);
        init();
    }

    public PhotoIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns false when hidden, when the index is already current, or when it is out of range. A
     * call during a slide takes the old target as the new start, so the marker jumps there instead
     * of starting from where it is drawn.
     */
    public boolean selectIndex(int index) {
        if (getVisibility() != View.VISIBLE) {
            return false;
        }
        if (index == currentIndex || index < 0 || index >= count) {
            return false;
        }
        this.previousIndex = this.currentIndex;
        this.currentIndex = index;
        slideAnimator.start();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no bars nothing is drawn, and itemWidth stays 0 so no division by count happens.
        if (count <= 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            // Bar i spans i * itemWidth + gap to (i + 1) * itemWidth - gap: for width 300, count 3
            // and a 3-pixel gap, bar 1 covers 103 to 197.
            itemBounds.set(i * itemWidth + gapWidth, 0, (i + 1) * itemWidth - gapWidth, viewHeight);
            itemRect.set(itemBounds);
            canvas.drawRoundRect(itemRect, cornerRadius, cornerRadius, normalPaint);
        }

        float left = previousIndex * itemWidth + gapWidth;
        // Despite its name this is the left edge of the current bar; the marker is interpolated
        // between the two left edges.
        float right = currentIndex * itemWidth + gapWidth;
        // Moving from 0 to 2 with itemWidth 100 and gap 3, progress 0.5 puts the marker's left
        // edge at 3 + 200 * 0.5 = 103.
        float slideLeft = left + (right - left) * slideProgress;
        itemBounds.set((int) slideLeft, 0, (int) (slideLeft + itemWidth - gapWidth*2), viewHeight);
        itemRect.set(itemBounds);
        canvas.drawRoundRect(itemRect, cornerRadius, cornerRadius, selectedPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Half the height as corner radius makes each bar pill-shaped.
        cornerRadius = (viewHeight + .5f) / 2;

        if (count > 0) {
            // itemWidth is recomputed here and in setCount, so the bars follow both size and
            // count changes.
            itemWidth = viewWidth / count;
        } else {
            itemWidth = 0;
        }
    }

    /**
     * Resets the selection to the first bar; before the first measure viewWidth is 0, so itemWidth
     * stays 0 until onMeasure.
     */
    public void setCount(int count) {
        this.count = count;
        this.currentIndex = 0;
        itemWidth = count > 0 ? viewWidth / count : 0;
        invalidate();
    }

    /*************************** Private Methods **********************************/
    private void init() {
        count = 3;
        gapWidth = DensityUtils.dpToPx(1f);
        itemBounds = new Rect();
        itemRect = new RectF();
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Semi-transparent white for the unselected bars, so the solid white marker stands out.
        normalPaint.setColor(0x99ffffff);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(Color.WHITE);

        slideAnimator = ValueAnimator.ofFloat(0f, 1f);
        slideAnimator.setDuration(300);
        slideAnimator.setInterpolator(new LinearInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

}
