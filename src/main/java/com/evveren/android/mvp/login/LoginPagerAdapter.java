/*
 * Supplies the slides for a view pager. The reported count is the page list's size multiplied by
 * REPEAT_COUNT, and every position gets a new LoginSlidePageFragment whatever its index.
 */
package com.evveren.android.mvp.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoginPagerAdapter extends FragmentStatePagerAdapter {

    public static int REPEAT_COUNT = 20;
    private List<LoginPage> pages = new ArrayList<>();

    public LoginPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Three pages with REPEAT_COUNT 20 give 60 positions.
        return pages.size() * REPEAT_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        return new LoginSlidePageFragment();
    }
}
