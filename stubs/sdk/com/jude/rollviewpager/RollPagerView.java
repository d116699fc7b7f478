// Stand-in for RollViewPager 1.4.6 (com.jude.rollviewpager), served only by JCenter; a small
// working version of what the app uses. A ViewPager with a page indicator over its bottom edge.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {
    private final ViewPager viewPager;
    private HintView hintView;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int count = realCount();
                if (hintView != null && count > 0) hintView.setCurrent(position % count);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter != null) adapter.notifyDataSetChanged();
        resetHint();
    }

    public void setHintView(HintView hint) {
        if (hintView instanceof View) removeView((View) hintView);
        hintView = hint;
        if (hint instanceof View) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            addView((View) hint, params);
        }
        resetHint();
    }

    /** Rebuilds the indicator for the adapter's current item count. */
    public void resetHint() {
        if (hintView == null) return;
        int count = realCount();
        hintView.initView(count, Gravity.CENTER);
        if (count > 0) hintView.setCurrent(viewPager.getCurrentItem() % count);
    }

    private int realCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) return 0;
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }
}
