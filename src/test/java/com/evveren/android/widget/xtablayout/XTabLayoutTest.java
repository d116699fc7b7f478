package com.evveren.android.widget.xtablayout;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XTabLayoutTest {

    @Test
    public void tabsFollowThePagerAndTellTheListener() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Friends" : "Chats";
            }
        });
        XTabLayout tabs = new XTabLayout(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        tabs.setupWithViewPager(pager);
        tabs.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                events.add("selected " + tab.getText());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                events.add("unselected " + tab.getText());
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                events.add("reselected " + tab.getText());
            }
        });
        assertEquals("Chats", tabs.getTabAt(1).getText().toString());

        pager.setCurrentItem(1);

        assertEquals("[unselected Friends, selected Chats]", events.toString());
        assertEquals(1, tabs.getSelectedTabPosition());
    }
}
