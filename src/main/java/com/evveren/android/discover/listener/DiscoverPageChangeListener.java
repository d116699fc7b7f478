/*
 * Tells the discover pager's child fragments which of them is visible. It acts only when a scroll
 * comes to rest on a page different from the last one it handled.
 */
package com.evveren.android.discover.listener;

import android.support.v4.view.ViewPager;

import com.evveren.android.mvp.discover.adapter.DiscoverPagerAdapter;
import com.evveren.android.mvp.discover.fragment.DiscoverOneChildFragment;
import com.evveren.android.view.VerticalViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverPageChangeListener implements ViewPager.OnPageChangeListener {
    private final static Logger LOG = LoggerFactory.getLogger(DiscoverPageChangeListener.class);

    private VerticalViewPager pager;
    private DiscoverPagerAdapter adapter;
    /**
     * Index of the page last shown. It starts at 0, so coming to rest on page 0 for the first time
     * triggers nothing.
     */
    private int currentIndex;

    public DiscoverPageChangeListener(VerticalViewPager pager) {
        this.pager = pager;
        // The adapter is read once here, so the pager must already have one set, and it must be a
        // DiscoverPagerAdapter or the cast fails.
        adapter = (DiscoverPagerAdapter) pager.getAdapter();
    }

    @Override
    public void onPageSelected(int position) {
        LOG.debug("onPageSelected position={}", position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LOG.debug("onPageScrollStateChanged {}", state);
        // 0 is ViewPager.SCROLL_STATE_IDLE, so page changes during a drag are ignored until the
        // pager comes to rest.
        if (state == 0) {
            final int currentItem = pager.getCurrentItem();
            LOG.debug("currentItem {} mCurrentDiscoverFragmentIdx {}", currentItem, currentIndex);
            if (currentItem == currentIndex) {
                return;
            }
            // Every page gets exactly one call: onPageShow for the current item and onPageHide for
            // the rest. For example, moving from page 0 to page 2 of 3 hides pages 0 and 1 and
            // shows page 2. Each item must be a DiscoverOneChildFragment.
            for (int i = 0; i < adapter.getCount(); i++) {
                final DiscoverOneChildFragment fragment = (DiscoverOneChildFragment) adapter.getItem(i);
                if (i == currentItem) {
                    fragment.onPageShow();
                } else {
                    fragment.onPageHide();
                }
            }
            currentIndex = currentItem;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
