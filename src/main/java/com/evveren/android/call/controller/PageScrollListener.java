/*
 * Tells the fragments of a vertical voice pager which one is visible once a scroll comes to rest.
 * On each idle state it compares the pager's current item with the last index it recorded. If the
 * item has changed, it calls onVoiceAttached on the fragment at that item and onVoiceDetached on
 * every other fragment the adapter returns, then records the new index.
 */
package com.evveren.android.call.controller;

import android.support.v4.view.ViewPager;

import com.evveren.android.chat.pager.VoiceFragmentPagerAdapter;
import com.evveren.android.discover.listener.DiscoverPageChangeListener;
import com.evveren.android.mvp.voice.fragment.VoiceBaseFragment;
import com.evveren.android.view.VerticalViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageScrollListener implements ViewPager.OnPageChangeListener {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverPageChangeListener.class);
    private VoiceFragmentPagerAdapter adapter;
    private VerticalViewPager viewPager;
    private int currentIndex;

    public PageScrollListener(VerticalViewPager viewPager) {
        this.viewPager = viewPager;
        // The adapter is read only once, here, so the pager must already have a
        // VoiceFragmentPagerAdapter set before this listener is built.
        adapter = (VoiceFragmentPagerAdapter) this.viewPager.getAdapter();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        logger.debug("onPageSelected position={}", position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        logger.debug("onPageScrollStateChanged {}", state);
        // 0 is ViewPager's idle state. currentIndex starts at 0, so a first settle on page 0 does
        // nothing; moving from 0 to page 2 of 4 attaches 2, detaches 0, 1 and 3, and stores 2.
        if (state == 0) {
            int currentItem = viewPager.getCurrentItem();
            logger.debug("currentItem {} mCurrentDiscoverFragmentIdx {}", currentItem, currentIndex);
            if (currentItem != currentIndex) {
                for (int index = 0; index < adapter.getCount(); index++) {
                    VoiceBaseFragment fragment
                            = (VoiceBaseFragment) adapter.getItem(index);

                    if (index == currentItem) {
                        fragment.onVoiceAttached();
                    } else {
                        fragment.onVoiceDetached();
                    }
                }
            } else {
                return;
            }
            currentIndex = currentItem;
        }
    }
}
