package com.evveren.android.chat.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.j_2;
import android.support.v4.app.n;

import com.evveren.android.mvp.voice.fragment.VoiceBaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoiceFragmentPagerAdapter extends n {


    private List<VoiceBaseFragment> fragments;
    private VoiceBaseFragment firstFragment;
    private VoiceBaseFragment secondFragment;

    public VoiceFragmentPagerAdapter(j_2 fm, VoiceBaseFragment firstFragment, VoiceBaseFragment secondFragment) {
        super(fm);
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        // Always two entries in constructor order, the first at position 0 and the second at 1.
        // Null arguments are kept and returned as they are.
        fragments = new ArrayList<>(Arrays.asList(this.firstFragment, this.secondFragment));
    }

    @Override
    public Fragment c(int position) {
        // Positions outside 0 and 1 throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int a() {
        return fragments.size();
    }
}
