package com.evveren.android.widget.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Horizontal swipe row. Children: the begin menu (layout_gravity start), the end menu
 * (layout_gravity end) and the content (any other gravity), drawn on top. The content slides right
 * to uncover the begin menu and left to uncover the end menu; on release it settles open when
 * more than half of the menu shows, else closed.
 */
public class SwipeHorizontalMenuLayout extends SwipeMenu {
    private static final long SETTLE_MILLIS = 250;

    private View content;
    private View beginMenu;
    private View endMenu;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                    getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (gravity == Gravity.LEFT) {
                beginMenu = child;
            } else if (gravity == Gravity.RIGHT) {
                endMenu = child;
            } else {
                content = child;
            }
        }
        if (content != null) {
            content.bringToFront();
        }
    }

    private float offset() {
        return content == null ? 0 : content.getTranslationX();
    }

    private int beginWidth() {
        return beginMenu == null ? 0 : beginMenu.getWidth();
    }

    private int endWidth() {
        return endMenu == null ? 0 : endMenu.getWidth();
    }

    private void setOffset(float value) {
        if (content != null) {
            content.setTranslationX(Math.max(-endWidth(), Math.min(beginWidth(), value)));
        }
    }

    public void closeBeginMenu() {
        if (offset() > 0) {
            stopAnimation();
            setOffset(0);
        }
    }

    public void closeEndMenu() {
        if (offset() < 0) {
            stopAnimation();
            setOffset(0);
        }
    }

    public void smoothOpenBeginMenu() {
        smoothTo(beginWidth());
    }

    public void smoothCloseBeginMenu() {
        if (offset() > 0) {
            smoothTo(0);
        }
    }

    public void smoothCloseEndMenu() {
        if (offset() < 0) {
            smoothTo(0);
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void smoothTo(final float target) {
        stopAnimation();
        final boolean opening = target != 0;
        if (swipeListener != null) {
            if (opening) {
                swipeListener.onMenuOpening(this);
            } else {
                swipeListener.onMenuClosing(this);
            }
        }
        animator = ValueAnimator.ofFloat(offset(), target);
        animator.setDuration(SETTLE_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled || swipeListener == null) {
                    return;
                }
                if (opening) {
                    swipeListener.onMenuOpened(SwipeHorizontalMenuLayout.this);
                } else {
                    swipeListener.onMenuClosed(SwipeHorizontalMenuLayout.this);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable && content != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // With swipe off the content still covers the closed menus: a touch on it is the row's.
            return ev.getX() >= content.getLeft() + offset() && ev.getX() < content.getRight() + offset();
        }
        if (!swipeEnable || content == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset();
                dragging = false;
                stopAnimation();
                // The content covers the closed menus: a touch on it is the row's, not a hidden button's.
                return downX >= content.getLeft() + offset() && downX < content.getRight() + offset();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = offset();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only a move past the touch slop is a drag: a finger's tremble stays a tap.
                if (Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    setOffset(startOffset + ev.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                float now = offset();
                if (now > 0) {
                    smoothTo(now > beginWidth() / 2f ? beginWidth() : 0);
                } else if (now < 0) {
                    smoothTo(-now > endWidth() / 2f ? -endWidth() : 0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
