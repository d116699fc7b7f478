package com.evveren.android.widget.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

/**
 * One floating view shown over the current activity's content. It can be dragged; with move
 * type 1 (slide) it then slides to the nearer side edge. Activities named by the filter are
 * left out (or, with show = true, are the only ones shown on). Once shown, it follows the app:
 * each activity that comes to the front takes the view, or drops it if the filter leaves it out.
 */
public class FloatWindowManager {
    public static final int MOVE_FREE = 0;
    public static final int MOVE_SLIDE = 1;

    private static FloatWindowManager instance;

    private final View view;
    private final int startY;
    private final int moveType;
    private final float slideMargin;
    private final long moveDuration;
    private final Interpolator moveInterpolator;
    private final boolean filterShow;
    private final List<Class<?>> filterActivities;
    private final FloatViewListener listener;
    private final EmptyFloatCallback callback;
    private Application app;
    private FollowActivities follow;
    private boolean showing;
    private boolean wanted;
    private int x;
    private int y;

    private FloatWindowManager(Builder b) {
        view = b.view;
        startY = b.y;
        moveType = b.moveType;
        slideMargin = b.slideMargin;
        moveDuration = b.moveDuration;
        moveInterpolator = b.moveInterpolator;
        filterShow = b.filterShow;
        filterActivities = b.filterActivities;
        listener = b.listener;
        callback = b.callback;
        x = 0;
        y = startY;
        view.setOnTouchListener(new DragListener());
        app = b.app;
        if (app != null) {
            follow = new FollowActivities();
            app.registerActivityLifecycleCallbacks(follow);
        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The window built last, or null before build(). */
    public static FloatWindowManager get() {
        return instance;
    }

    /** True from show() until hide(), also while the activity in front leaves the window out. */
    public boolean isShowing() {
        return wanted;
    }

    /** Whether the filter lets the window show over this activity. */
    boolean allows(Activity activity) {
        boolean listed = filterActivities.contains(activity.getClass());
        return filterShow == listed;
    }

    public void show(Activity activity) {
        wanted = true;
        if (activity == null || !allows(activity)) {
            return;
        }
        if (callback != null) {
            callback.onPermissionResult(true);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(view, lp);
        view.setTranslationX(x);
        view.setTranslationY(y);
        view.setVisibility(View.VISIBLE);
        showing = true;
        if (listener != null) {
            listener.onShow();
        }
    }

    public void hide() {
        wanted = false;
        detach();
    }

    private void detach() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        showing = false;
        if (listener != null) {
            listener.onHide();
        }
    }

    private void slideToEdge() {
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        int margin = (int) (slideMargin * view.getWidth());
        int left = -margin;
        int right = parent.getWidth() - view.getWidth() + margin;
        int target = x + view.getWidth() / 2 < parent.getWidth() / 2 ? left : right;
        ValueAnimator animator = ValueAnimator.ofInt(x, target);
        animator.setDuration(moveDuration);
        if (moveInterpolator != null) {
            animator.setInterpolator(moveInterpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                x = (Integer) animation.getAnimatedValue();
                view.setTranslationX(x);
                if (listener != null) {
                    listener.onPositionUpdate(x, y);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onMoveAnimEnd();
                }
            }
        });
        if (listener != null) {
            listener.onMoveAnimStart();
        }
        animator.start();
    }

    /** Moves the shown view to each activity that comes to the front. */
    private class FollowActivities implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            if (instance != FloatWindowManager.this || !wanted) {
                return;
            }
            if (allows(activity)) {
                show(activity);
            } else if (showing) {
                detach();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private class DragListener implements View.OnTouchListener {
        private float downRawX;
        private float downRawY;
        private int startX;
        private int startYPos;
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startX = x;
                    startYPos = y;
                    moved = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (!moved && Math.hypot(dx, dy) < slop) {
                        return false;
                    }
                    moved = true;
                    x = startX + (int) dx;
                    y = startYPos + (int) dy;
                    v.setTranslationX(x);
                    v.setTranslationY(y);
                    if (listener != null) {
                        listener.onPositionUpdate(x, y);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (moved && moveType == MOVE_SLIDE) {
                        slideToEdge();
                    }
                    return moved;
                default:
                    return false;
            }
        }
    }

    public static class Builder {
        private View view;
        private int y;
        private int moveType = MOVE_SLIDE;
        private float slideMargin;
        private long moveDuration = 300;
        private Interpolator moveInterpolator;
        private boolean filterShow;
        private List<Class<?>> filterActivities = Arrays.<Class<?>>asList();
        private FloatViewListener listener;
        private EmptyFloatCallback callback;
        private final Application app;

        Builder(Context context) {
            app = context.getApplicationContext() instanceof Application ? (Application) context.getApplicationContext() : null;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        /** type: 0 free, 1 slide to the nearer edge; margin: how far past the edge, in view widths. */
        public Builder setMoveType(int type, float margin) {
            moveType = type;
            slideMargin = margin;
            return this;
        }

        /** Kept for the caller; the window always lives inside the app. */
        public Builder setMode(int mode) {
            return this;
        }

        public Builder setMoveStyle(long duration, Interpolator interpolator) {
            moveDuration = duration;
            moveInterpolator = interpolator;
            return this;
        }

        /** show: true to show only over these activities, false to show over all but these. */
        public Builder setFilter(boolean show, Class<?>... activities) {
            filterShow = show;
            filterActivities = Arrays.asList(activities);
            return this;
        }

        public Builder setViewListener(FloatViewListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCallback(EmptyFloatCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Kept for the caller; the window never shows outside the app. */
        public Builder setDesktopShow(boolean show) {
            return this;
        }

        public FloatWindowManager build() {
            if (instance != null && instance.follow != null) {
                instance.app.unregisterActivityLifecycleCallbacks(instance.follow);
            }
            instance = new FloatWindowManager(this);
            return instance;
        }
    }
}
