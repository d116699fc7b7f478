package com.evveren.android.widget.circleloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: dots on a circle, the brightest one moving round while the view is shown.
 */
public class LoadingView extends View {
    private static final int DOTS = 8;
    private static final long TURN_MILLIS = 960;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF62D2EB);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dot = Math.min(cx, cy) / 5f;
        float radius = Math.min(cx, cy) - dot;
        int head = (int) ((SystemClock.uptimeMillis() % TURN_MILLIS) * DOTS / TURN_MILLIS);
        for (int i = 0; i < DOTS; i++) {
            int age = (head - i + DOTS) % DOTS;
            paint.setAlpha(255 - age * 255 / DOTS);
            double angle = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(cx + (float) Math.cos(angle) * radius, cy + (float) Math.sin(angle) * radius, dot, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
