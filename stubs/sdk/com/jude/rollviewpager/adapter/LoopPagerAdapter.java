// Stand-in for RollViewPager 1.4.6 (com.jude.rollviewpager), served only by JCenter; a small
// working version of what the app uses. An adapter that pages round and round: getCount is effectively endless and
// page i shows item i % getRealCount(); the pager starts in the middle.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    private final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.rollPagerView = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public final int getCount() {
        return getRealCount() <= 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        ViewPager pager = rollPagerView.getViewPager();
        int real = getRealCount();
        if (real > 0 && pager.getAdapter() == this && pager.getCurrentItem() == 0) {
            int half = Integer.MAX_VALUE / 2;
            pager.setCurrentItem(half - half % real, false);
        }
        rollPagerView.resetHint();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
