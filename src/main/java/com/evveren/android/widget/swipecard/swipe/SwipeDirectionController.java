package com.evveren.android.widget.swipecard.swipe;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * ItemTouchHelper for the card deck that can also throw the top card off in code, to the left or
 * right, as if the user had swiped it. Throws asked for in a row run one after another.
 */
public class SwipeDirectionController extends ItemTouchHelper {

    /** Told each direction a card was thrown in from code. */
    public interface SwipeDirectionListener {
        void onDirectionSwiped(int direction);
    }

    /** Swipe callback that knows the deck's top card. */
    public abstract static class Callback extends ItemTouchHelper.SimpleCallback {
        public Callback(int dragDirs, int swipeDirs) {
            super(dragDirs, swipeDirs);
        }

        public abstract RecyclerView.ViewHolder getTopViewHolder();
    }

    private final Callback callback;
    private RecyclerView recyclerView;
    private SwipeDirectionListener directionListener;
    private int lastDirection = LEFT;
    private int pending;
    private boolean throwing;

    public SwipeDirectionController(Callback callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void setDirectionListener(SwipeDirectionListener listener) {
        directionListener = listener;
    }

    /** Throws the top card toward direction (LEFT or RIGHT). */
    public void swipe(int direction) {
        lastDirection = direction;
        pending++;
        throwNext();
    }

    /** Throws count more cards in the last direction asked for. */
    public void applyPendingCount(int count) {
        if (count <= 0) {
            return;
        }
        pending += count;
        throwNext();
    }

    private void throwNext() {
        if (throwing || pending <= 0 || recyclerView == null) {
            return;
        }
        final RecyclerView.ViewHolder top = callback.getTopViewHolder();
        if (top == null) {
            pending = 0;
            return;
        }
        pending--;
        throwing = true;
        final int direction = lastDirection;
        final View card = top.itemView;
        float sign = direction == LEFT ? -1f : 1f;
        card.animate()
                .translationX(sign * recyclerView.getWidth() * 1.2f)
                .rotation(sign * SwipeConfig.rotationAngle)
                .setDuration(SwipeConfig.animDuration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        card.setTranslationX(0);
                        card.setRotation(0);
                        throwing = false;
                        callback.onSwiped(top, direction);
                        if (directionListener != null) {
                            directionListener.onDirectionSwiped(direction);
                        }
                        if (recyclerView != null) {
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    throwNext();
                                }
                            });
                        }
                    }
                })
                .start();
    }
}
