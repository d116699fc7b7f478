/*
 * Pages between the two voice fragments passed to the constructor, the first at position 0 and the
 * second at position 1.
 */
package com.evveren.android.chat.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evveren.android.mvp.voice.fragment.VoiceBaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoiceFragmentPagerAdapter extends FragmentStatePagerAdapter {


    private List<VoiceBaseFragment> fragments;
    private VoiceBaseFragment firstFragment;
    private VoiceBaseFragment secondFragment;

    public VoiceFragmentPagerAdapter(FragmentManager fm, VoiceBaseFragment firstFragment, VoiceBaseFragment secondFragment) {
        super(fm);
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        fragments = new ArrayList<>(Arrays.asList(this.firstFragment, this.secondFragment));
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than building a new one; a position other than 0 or 1
        // throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Always 2, since the list is built from the two constructor fragments and nothing here
        // changes it.
        return fragments.size();
    }
}
