package com.evveren.android.mvp.discover.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.j_2;
import android.support.v4.app.n;

import com.evveren.android.mvp.discover.fragment.DiscoverOneChildFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverPagerAdapter extends n {

    private static final Logger LOG = LoggerFactory.getLogger(DiscoverPagerAdapter.class);

    private DiscoverOneChildFragment firstFragment;

    private DiscoverOneChildFragment secondFragment;

    private List<DiscoverOneChildFragment> fragments;

    public DiscoverPagerAdapter(j_2 fm, DiscoverOneChildFragment firstFragment, DiscoverOneChildFragment secondFragment) {
        super(fm);
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;

        // Page order is fixed: index 0 is firstFragment and index 1 is secondFragment, so the
        // count is 2.
        fragments = new ArrayList<>(Arrays.asList(this.firstFragment, this.secondFragment));
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public Fragment c(int position) {
        LOG.debug("get itme position {}", position);
        return fragments.get(position);
    }
}
