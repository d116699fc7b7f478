/*
 * A ViewPager whose swiping can be switched off. When enableSwipe is false, it neither intercepts
 * touches nor handles them, so events stay with the children and pages do not change by dragging.
 */
package com.evveren.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HorizontalViewPager extends ViewPager {
    private static final Logger log = LoggerFactory.getLogger(HorizontalViewPager.class);
    /**
     * Swiping is on by default. It can be changed at any time, and the change takes effect from
     * the next touch event.
     */
    private boolean enableSwipe = true;

    public HorizontalViewPager(Context context) {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableSwipe ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableSwipe ? super.onTouchEvent(ev) : false;
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }
}
