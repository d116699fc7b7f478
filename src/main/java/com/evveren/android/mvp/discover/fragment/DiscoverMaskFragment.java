/*
 * Inflates the mask layout without attaching it to container, then has ButterKnife fill
 * mMaskBackground through DiscoverMaskFragment_ViewBinding before the root view is returned.
 */
package com.evveren.android.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evveren.android.R;

public class DiscoverMaskFragment extends DiscoverOneChildFragment {

    View mMaskBackground;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discover_mask, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
