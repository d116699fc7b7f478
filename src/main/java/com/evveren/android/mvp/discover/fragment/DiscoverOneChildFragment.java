/*
 * Base for pages hosted inside a DiscoverOnePFragment: it keeps a reference to that parent and
 * offers empty page lifecycle hooks for subclasses to override.
 */
package com.evveren.android.mvp.discover.fragment;

import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.mvp.common.BaseLocationActivity;

public class DiscoverOneChildFragment
        extends BaseFragment {

    protected DiscoverOnePFragment discoverOneFragment;

    public DiscoverOnePFragment getDiscoverOneFragment() {
        return discoverOneFragment;
    }

    public void setDiscoverOneFragment(DiscoverOnePFragment discoverOneFragment) {
        this.discoverOneFragment = discoverOneFragment;
    }

    /**
     * Requires setDiscoverOneFragment first; the activity comes from the parent's getMainActivity.
     */
    public BaseLocationActivity getDiscoverHelper() {
        return discoverOneFragment.getMainActivity();
    }

    public void onPageHide() {
    }

    public void onPageShow() {
    }

    public void onPageStart() {
    }

    public void onPageStop() {
    }
}
