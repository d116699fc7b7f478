package com.evveren.android.widget.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Material refresh spinner: an arc from trim start to trim end (fractions of a turn) that spins
 * while started. Two sizes: 0 = 40dp, 1 = 56dp. The arrow and the circle background are optional.
 */
public class ProgressDrawable extends Drawable implements Animatable {
    private final View parent;
    private final float density;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final Path arrow = new Path();
    private final ValueAnimator spinner;
    private int size;
    private boolean showArrow;
    private boolean showBackground = true;
    private int[] colors = {Color.BLACK};
    private float trimStart;
    private float trimEnd;
    private float rotation;

    public ProgressDrawable(Context context, View parent) {
        this.parent = parent;
        density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        arcPaint.setStrokeWidth(2.5f * density);
        backgroundPaint.setColor(0xFFFAFAFA);
        spinner = ValueAnimator.ofFloat(0f, 1f);
        spinner.setDuration(1332);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setInterpolator(new LinearInterpolator());
        spinner.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                rotation = t * 360f;
                // The arc grows in the first half and shrinks in the second.
                float sweep = 0.05f + 0.7f * (t < 0.5f ? t * 2 : (1 - t) * 2);
                trimStart = 0f;
                trimEnd = sweep;
                invalidateSelf();
            }
        });
        setSize(0);
    }

    public void setSize(int size) {
        this.size = size;
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
    }

    public void showArrow(boolean show) {
        showArrow = show;
        invalidateSelf();
    }

    public void setShowBackground(boolean show) {
        showBackground = show;
        invalidateSelf();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidateSelf();
    }

    public void setTrim(float start, float end) {
        trimStart = start;
        trimEnd = end;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) ((size == 1 ? 56 : 40) * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return getIntrinsicWidth();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float inset = b.width() * 0.3f;
        if (showBackground) {
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), b.width() / 2f, backgroundPaint);
        }
        arcBounds.set(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset);
        arcPaint.setColor(colors.length > 0 ? colors[0] : Color.BLACK);
        float start = (trimStart * 360f) + rotation;
        float sweep = (trimEnd - trimStart) * 360f;
        canvas.drawArc(arcBounds, start, sweep, false, arcPaint);
        if (showArrow) {
            double end = Math.toRadians(start + sweep);
            float r = arcBounds.width() / 2f;
            float x = (float) (arcBounds.centerX() + r * Math.cos(end));
            float y = (float) (arcBounds.centerY() + r * Math.sin(end));
            float a = 3 * density;
            arrow.reset();
            arrow.moveTo(x - a, y);
            arrow.lineTo(x + a, y);
            arrow.lineTo(x, y + a);
            arrow.close();
            canvas.drawPath(arrow, arcPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        arcPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        arcPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!spinner.isRunning()) {
            spinner.start();
        }
    }

    @Override
    public void stop() {
        spinner.cancel();
        rotation = 0;
        setTrim(0f, 0f);
        if (parent != null) {
            parent.invalidate();
        }
    }

    @Override
    public boolean isRunning() {
        return spinner.isRunning();
    }
}
