/*
 * A RecyclerView that damps vertical flings. During a gesture, once accumulated horizontal travel
 * exceeds vertical travel while the finger is moving left, it asks its ancestors not to intercept
 * the touch stream.
 */
package com.evveren.android.widget.recycleview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeRecycleView extends RecyclerView {

    private float lastX, lastY;
    private float totalDx, totalDy;

    public SwipeRecycleView(Context context) {
        super(context);
    }

    public SwipeRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Vertical velocity is scaled to 70% and truncated, so 1000 becomes 700; horizontal
        // velocity is passed through unchanged.
        return super.fling(velocityX,(int)( velocityY*0.7));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()){
            case MotionEvent.ACTION_MOVE:
                float currentX=e.getX();
                float currentY=e.getY();
                // Totals are absolute distances summed since ACTION_DOWN, so back-and-forth
                // movement still adds up.
                totalDx += Math.abs(currentX-lastX);
                totalDy += Math.abs(currentY-lastY);
                // The leftward test uses only the latest step, not the net travel since the down
                // event.
                if (totalDx>totalDy&&currentX-lastX<0){
                    this.requestDisallowInterceptTouchEvent(true);
                }
                lastX=currentX;
                lastY=currentY;
                break;
            case MotionEvent.ACTION_DOWN:
                totalDx=totalDy=0;
                lastX=e.getX();
                lastY=e.getY();
                break;
        }
        // The intercept decision itself is always left to RecyclerView.
        return super.onInterceptTouchEvent(e);
    }

}
