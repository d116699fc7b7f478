package com.evveren.android.widget.discretescrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import com.evveren.android.widget.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that always comes to rest with one item centred (the current item). Listeners
 * hear when the current item changes and when a scroll starts and ends; an optional transformer
 * is applied to every child from its distance to the centre.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    private final LinearLayoutManager layoutManager;
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollStateListeners = new ArrayList<>();
    private SnapHelper snapHelper;
    private ScaleTransformer transformer;
    private int transitionTimeMillis = 150;
    private int currentPosition = NO_POSITION;
    private int selectItemGravity = Gravity.CENTER;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        return Math.min(transitionTimeMillis, super.calculateTimeForScrolling(dx));
                    }

                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        if (selectItemGravity == Gravity.START) {
                            return boxStart - viewStart;
                        }
                        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 25f / displayMetrics.densityDpi;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }

            // The snap helpers then measure from the padded box, where the current item rests,
            // though the view draws into its padding.
            @Override
            public boolean getClipToPadding() {
                return true;
            }

            @Override
            public void onLayoutCompleted(State state) {
                super.onLayoutCompleted(state);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Padding leaves one item's room where the current item rests, so the first
                        // and last items can rest there too; the first item starts current.
                        View first = getChildAt(0);
                        int space = first == null ? 0 : getWidth() - first.getWidth();
                        int start = selectItemGravity == Gravity.START ? 0 : space / 2;
                        if (layoutManager.getOrientation() == HORIZONTAL && (getPaddingLeft() != start || getPaddingRight() != space - start)) {
                            setPadding(start, getPaddingTop(), space - start, getPaddingBottom());
                            layoutManager.scrollToPositionWithOffset(Math.max(currentPosition, 0), 0);
                            return;
                        }
                        applyTransform();
                        updateCurrent();
                    }
                });
            }
        };
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        setSlideOnFling(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ViewHolder holder = currentPosition == NO_POSITION ? null : findViewHolderForAdapterPosition(currentPosition);
                if (newState == SCROLL_STATE_DRAGGING && holder != null) {
                    for (ScrollStateChangeListener l : scrollStateListeners) {
                        l.onScrollStart(holder, currentPosition);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    updateCurrent();
                    holder = currentPosition == NO_POSITION ? null : findViewHolderForAdapterPosition(currentPosition);
                    if (holder != null) {
                        for (ScrollStateChangeListener l : scrollStateListeners) {
                            l.onScrollEnd(holder, currentPosition);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransform();
                notifyScroll();
            }
        });
    }

    public void setOrientation(com.evveren.android.widget.discretescrollview.Orientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    /** true: a fling may pass several items; false: at most one. */
    /** Where a scrolled-to item comes to rest: Gravity.START or (the default) Gravity.CENTER. */
    public void setSelectItemGravity(int gravity) {
        selectItemGravity = gravity;
    }

    public void setSlideOnFling(boolean slideOnFling) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
        applyTransform();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateListeners.add(listener);
    }

    /** Adapter position of the centred item, or NO_POSITION when empty. */
    public int getCurrentItem() {
        return currentPosition;
    }

    @SuppressWarnings("unchecked")
    private void updateCurrent() {
        View center = snapHelper == null ? null : snapHelper.findSnapView(layoutManager);
        int position = center == null ? NO_POSITION : getChildAdapterPosition(center);
        if (position != currentPosition) {
            currentPosition = position;
            ViewHolder holder = center == null ? null : getChildViewHolder(center);
            for (OnItemChangedListener l : itemChangedListeners) {
                l.onCurrentItemChanged(holder, position);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyScroll() {
        ViewHolder current = currentPosition == NO_POSITION ? null : findViewHolderForAdapterPosition(currentPosition);
        if (current == null || scrollStateListeners.isEmpty()) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        View view = current.itemView;
        float size = horizontal ? view.getWidth() : view.getHeight();
        if (size == 0) {
            return;
        }
        float parentCenter = horizontal ? (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f : getHeight() / 2f;
        float childCenter = horizontal ? view.getLeft() + size / 2f : view.getTop() + size / 2f;
        float position = Math.max(-1f, Math.min(1f, (childCenter - parentCenter) / size));
        int newPosition = position < 0 ? currentPosition + 1 : position > 0 ? currentPosition - 1 : currentPosition;
        ViewHolder newHolder = findViewHolderForAdapterPosition(newPosition);
        for (ScrollStateChangeListener l : scrollStateListeners) {
            l.onScroll(position, currentPosition, newPosition, current, newHolder);
        }
    }

    private void applyTransform() {
        if (transformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        float parentCenter = horizontal ? (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            if (size == 0) {
                continue;
            }
            float childCenter = horizontal ? child.getLeft() + size / 2f : child.getTop() + size / 2f;
            transformer.transformItem(child, (childCenter - parentCenter) / size);
        }
    }
}
