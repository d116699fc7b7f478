/*
 * Supplies a ViewPager with two child fragments that the caller creates and passes to the
 * constructor. Page 0 is the first fragment and page 1 is the second.
 */
package com.evveren.android.mvp.discover.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evveren.android.mvp.discover.fragment.DiscoverOneChildFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverPagerAdapter extends FragmentStatePagerAdapter {

    private static final Logger LOG = LoggerFactory.getLogger(DiscoverPagerAdapter.class);

    private DiscoverOneChildFragment firstFragment;

    private DiscoverOneChildFragment secondFragment;

    private List<DiscoverOneChildFragment> fragments;

    public DiscoverPagerAdapter(FragmentManager fm, DiscoverOneChildFragment firstFragment, DiscoverOneChildFragment secondFragment) {
        super(fm);
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;

        // The list is built once here, so getCount stays at 2 and getItem returns the same two
        // instances each time rather than new ones. A position other than 0 or 1 throws
        // IndexOutOfBoundsException.
        fragments = new ArrayList<>(Arrays.asList(this.firstFragment, this.secondFragment));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        LOG.debug("get itme position {}", position);
        return fragments.get(position);
    }
}
