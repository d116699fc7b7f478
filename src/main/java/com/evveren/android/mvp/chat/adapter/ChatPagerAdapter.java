/*
 * Feeds a ViewPager fragments and tab titles from two lists kept by reference; the fragments list
 * sets the page count, and a null one gives zero pages.
 */
package com.evveren.android.mvp.chat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 聊天页面的Tab
 *
 */

public class ChatPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public ChatPagerAdapter(FragmentManager fm, List<Fragment> Fragments, List<String> pageTitle) {
        super(fm);
        fragments = Fragments;
        titles = pageTitle;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-null titles list shorter than the fragments list makes get throw for the missing
        // positions.
        return titles != null ? titles.get(position) : super.getPageTitle(position);
    }
}
