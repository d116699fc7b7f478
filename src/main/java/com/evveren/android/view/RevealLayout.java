package com.evveren.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are shown through a circle that grows from a point until it
 * covers the whole layout. Not revealing: everything is shown.
 */
public class RevealLayout extends FrameLayout {
    private final Path clip = new Path();
    private float centerX;
    private float centerY;
    private float radius;
    private boolean revealing;
    private Animation animation;

    public RevealLayout(Context context) {
        super(context);
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Grows the circle from (x, y) in this layout over duration ms; the listener hears the
     * animation's start and end.
     */
    public void startReveal(float x, float y, long duration, Animation.AnimationListener listener) {
        stopReveal();
        centerX = x;
        centerY = y;
        radius = 0;
        revealing = true;
        final float maxRadius = farthestCorner(x, y);
        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                radius = maxRadius * interpolatedTime;
                invalidate();
            }
        };
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    public void stopReveal() {
        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
            clearAnimation();
            animation = null;
        }
        revealing = false;
        invalidate();
    }

    private float farthestCorner(float x, float y) {
        float dx = Math.max(x, getWidth() - x);
        float dy = Math.max(y, getHeight() - y);
        return (float) Math.hypot(dx, dy);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!revealing) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        clip.reset();
        clip.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
