package com.evveren.android.widget.voicematch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Voice level shown as bars standing around a circle. A level (0..255, as the audio engine
 * reports volume) sets the bar length; the bars ease toward it and fall back when it drops.
 */
public class CircleBarVisualizer extends View {
    private static final int BAR_COUNT = 36;
    private static final float MAX_LEVEL = 255f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] bars = new float[BAR_COUNT];
    private float lineHeight;
    private float target;

    public CircleBarVisualizer(Context context) {
        this(context, null);
    }

    public CircleBarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 20 * density;
        paint.setColor(0xCCFFFFFF);
        paint.setStrokeWidth(2 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Longest bar length in px. */
    public void setLineHeight(int px) {
        lineHeight = px;
        invalidate();
    }

    public void setLevel(float level) {
        target = Math.max(0f, Math.min(1f, level / MAX_LEVEL));
        invalidate();
    }

    public void updateLevel(float level) {
        setLevel(level);
    }

    public void setVolume(float volume) {
        setLevel(volume);
    }

    /** Drops the level and the bars at once. */
    public void clear() {
        target = 0;
        for (int i = 0; i < BAR_COUNT; i++) {
            bars[i] = 0;
        }
        invalidate();
    }

    public void reset() {
        clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - lineHeight;
        if (radius <= 0) {
            return;
        }
        boolean moving = false;
        for (int i = 0; i < BAR_COUNT; i++) {
            // Neighbouring bars differ a little so the ring does not pulse as one block.
            float wave = 0.6f + 0.4f * (float) Math.abs(Math.sin(i * 0.7 + target * 6));
            float goal = target * wave;
            bars[i] += (goal - bars[i]) * 0.3f;
            if (Math.abs(goal - bars[i]) > 0.01f) {
                moving = true;
            }
            double angle = 2 * Math.PI * i / BAR_COUNT;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float length = 2 + bars[i] * lineHeight;
            canvas.drawLine(cx + cos * radius, cy + sin * radius,
                    cx + cos * (radius + length), cy + sin * (radius + length), paint);
        }
        if (moving) {
            postInvalidateOnAnimation();
        }
    }
}
