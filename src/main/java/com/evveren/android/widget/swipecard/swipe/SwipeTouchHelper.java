package com.evveren.android.widget.swipecard.swipe;

import android.support.v7.widget.RecyclerView;

/**
 * The card deck's swipe callback under the name the deck view knows it by (the deck's own
 * package already has a SwipeCardCallback type).
 */
public class SwipeTouchHelper extends SwipeCardCallback {
    public SwipeTouchHelper(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
