package com.evveren.android.widget.ticker.core.view.text;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One line of text; a change can roll in: the old text moves up and out while the new text comes
 * up from below, over {@link #getAnimationDuration()}.
 */
public class RollingTextView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private String text = "";
    private String previous = "";
    private float fraction = 1f;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        // The layout's android:textColor, as a TextView's; dark grey without one.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        paint.setColor(a.getColor(0, 0xFF333333));
        a.recycle();
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public String getText() {
        return text;
    }

    public long getAnimationDuration() {
        return animator.getDuration();
    }

    public void setText(String newText, boolean animate) {
        String value = newText == null ? "" : newText;
        if (value.equals(text)) {
            return;
        }
        animator.cancel();
        previous = text;
        text = value;
        boolean widthChanged = paint.measureText(previous) != paint.measureText(text);
        if (animate) {
            fraction = 0f;
            animator.start();
        } else {
            fraction = 1f;
            invalidate();
        }
        if (widthChanged) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int w = (int) Math.ceil(paint.measureText(text)) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float baseline = getPaddingTop() - fm.ascent;
        float shift = lineHeight * fraction;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        if (fraction < 1f) {
            canvas.drawText(previous, getPaddingLeft(), baseline - shift, paint);
        }
        canvas.drawText(text, getPaddingLeft(), baseline + lineHeight - shift, paint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        fraction = 1f;
        super.onDetachedFromWindow();
    }
}
