package com.evveren.android.widget.recycleview.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventTest {

    private static void touch(Event layout, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, 100, y, 0);
        layout.dispatchTouchEvent(ev);
        ev.recycle();
    }

    private int refreshes;

    private Event pullLayout(final boolean contentAtTop) {
        Event layout = new Event(RuntimeEnvironment.getApplication());
        View header = new View(RuntimeEnvironment.getApplication());
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        layout.setHeaderView(header);
        layout.addView(new View(RuntimeEnvironment.getApplication()));
        layout.setRatioOfHeaderHeightToRefresh(1f);
        layout.setPtrHandler(new RecyclerPtrHandler() {
            @Override
            public boolean checkCanDoRefresh(Event event, View content, View header) {
                return contentAtTop;
            }

            @Override
            public void onRefreshBegin(Event event) {
                refreshes++;
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 500, 1000);
        return layout;
    }

    @Test
    public void pullPastTheHeaderRefreshesUntilComplete() {
        Event layout = pullLayout(true);
        touch(layout, MotionEvent.ACTION_DOWN, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 400);
        touch(layout, MotionEvent.ACTION_UP, 400);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());

        layout.refreshComplete();
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void noRefreshWhenTheContentIsNotAtTheTop() {
        Event layout = pullLayout(false);
        touch(layout, MotionEvent.ACTION_DOWN, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 400);
        touch(layout, MotionEvent.ACTION_UP, 400);
        assertEquals(0, refreshes);
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void shortPullSettlesBackWithoutRefresh() {
        Event layout = pullLayout(true);
        touch(layout, MotionEvent.ACTION_DOWN, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 180);
        touch(layout, MotionEvent.ACTION_UP, 180);
        assertEquals(0, refreshes);
    }
}
