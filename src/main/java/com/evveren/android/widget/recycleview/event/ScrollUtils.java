/*
 * Decides whether a pull-to-refresh may start by checking that the content view cannot scroll
 * further up. checkCanDoRefresh, from RecyclerPtrHandler, delegates to isViewAtTop, which depends
 * only on the content view. The class is abstract, leaving the rest of that interface to
 * subclasses.
 */
package com.evveren.android.widget.recycleview.event;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

/**
 * 根据内容视图能否继续向上滑动判断是否已到顶部
 */
public abstract class ScrollUtils implements RecyclerPtrHandler {
    /**
     * 判断view能否继续向上滑动
     */
    public static boolean canScrollUp(View view){
        // Below API 14 the check is done by hand.
        if (Build.VERSION.SDK_INT < 14 ){
            if (view instanceof AbsListView){
                final AbsListView absListView = (AbsListView) view;
                // A list counts as scrolled when its first visible item is not item 0, or when the
                // first child sits above the top padding. Example: top 8 and padding 8 is not
                // scrolled, but top 5 and padding 8 is.
                return absListView.getChildCount()>0
                        && (absListView.getFirstVisiblePosition()>0
                        || absListView.getChildAt(0)
                        .getTop()<absListView.getPaddingTop());
            }else{
                return view.getScrollY() > 0;
            }
        }else{
            // A negative direction asks about scrolling toward the top.
            return view.canScrollVertically(-1);
        }
    }

    public static boolean isViewAtTop(Event event, View content, View header) {
        // The event and header arguments are ignored.
        return !canScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(Event event, View content, View header) {
        return isViewAtTop(event, content, header);
    }
}
