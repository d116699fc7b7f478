package com.evveren.android.widget.recycleview.event;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.evveren.android.widget.recycleview.event.position.ScrollPosition;

/**
 * Pull-to-refresh layout: a header above one content view. Pulling the content down (when the
 * {@link RecyclerPtrHandler} allows it) brings the header out; letting go past the threshold
 * starts a refresh, which ends with {@link #refreshComplete()}.
 */
public class Event extends ViewGroup {
    public static final byte STATE_IDLE = 1;
    public static final byte STATE_PULLING = 2;
    public static final byte STATE_REFRESHING = 3;
    public static final byte STATE_COMPLETE = 4;

    private final ScrollPosition position = new ScrollPosition();
    private final EventDispatcher dispatcher = EventDispatcher.create();
    private final int touchSlop;
    private View header;
    private View content;
    private RecyclerPtrHandler handler;
    private byte state = STATE_IDLE;
    private boolean keepHeaderWhenRefresh = true;
    private boolean pullToRefresh = false;
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    private float downY;
    private boolean dragging;
    private ValueAnimator settleAnimator;

    public Event(Context context) {
        this(context, null);
    }

    public Event(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Event(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        position.setRatio(ratioOfHeaderHeightToRefresh);
    }

    public void setHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(view);
    }

    public void addListener(Listener listener) {
        EventDispatcher.addListener(dispatcher, listener);
    }

    public void setPtrHandler(RecyclerPtrHandler handler) {
        this.handler = handler;
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
        keepHeaderWhenRefresh = keep;
    }

    /** Release (or, with pull-to-refresh, reach) ratio * header height to refresh. */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        ratioOfHeaderHeightToRefresh = ratio;
        position.setRatio(ratio);
    }

    /** true: refresh as soon as the threshold is reached; false: when released past it. */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public void refreshComplete() {
        if (state != STATE_REFRESHING) {
            return;
        }
        state = STATE_COMPLETE;
        dispatcher.onRefreshComplete(this);
        settleTo(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                content = getChildAt(i);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != header && content == null) {
            content = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            position.setTotalSize(header.getMeasuredHeight());
            position.setRatio(ratioOfHeaderHeightToRefresh);
        }
        if (content != null) {
            int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = position.getPosition();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (header != null) {
            int h = header.getMeasuredHeight();
            header.layout(left, top + offset - h, left + header.getMeasuredWidth(), top + offset);
        }
        if (content != null) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null || header == null || !isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                position.startDrag(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                position.moveTo(ev.getX(), ev.getY());
                float dy = position.getPositionY();
                if (!dragging) {
                    boolean pullingDown = ev.getY() - downY > touchSlop;
                    boolean canPull = handler != null && handler.checkCanDoRefresh(this, content, header);
                    if ((pullingDown && canPull) || (position.isAfterStart() && state != STATE_REFRESHING)) {
                        dragging = true;
                        cancelSettle();
                    }
                }
                if (dragging && state != STATE_REFRESHING) {
                    moveTo(Math.max(0, (int) (position.getPosition() + dy)), true);
                    if (position.isAfterStart()) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                position.stopDragging();
                if (dragging && position.isAfterStart()) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                dragging = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onRelease() {
        if (state == STATE_PULLING && position.isAtThreshold()) {
            startRefresh();
        }
        if (state == STATE_REFRESHING) {
            settleTo(keepHeaderWhenRefresh ? position.getLimit() : 0);
        } else {
            settleTo(0);
        }
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        dispatcher.onRefreshBegin(this);
        if (handler != null) {
            handler.onRefreshBegin(this);
        }
    }

    private void moveTo(int newPos, boolean underTouch) {
        if (position.isAt(newPos)) {
            return;
        }
        position.advanceTo(newPos);
        if (position.isLeaving() && state == STATE_IDLE) {
            state = STATE_PULLING;
            dispatcher.onRefreshPrepare(this);
        }
        if (pullToRefresh && underTouch && state == STATE_PULLING && position.hasCrossedThreshold()) {
            startRefresh();
        }
        dispatcher.onPositionChanged(this, underTouch, state, position);
        if (position.isReturning() && state != STATE_REFRESHING) {
            state = STATE_IDLE;
            dispatcher.onReset(this);
        }
        requestLayout();
    }

    private void settleTo(int target) {
        cancelSettle();
        settleAnimator = ValueAnimator.ofInt(position.getPosition(), target);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), false);
            }
        });
        settleAnimator.start();
    }

    private void cancelSettle() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelSettle();
        super.onDetachedFromWindow();
    }
}
