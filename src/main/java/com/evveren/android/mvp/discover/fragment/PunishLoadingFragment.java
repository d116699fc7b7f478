/*
 * Loading page that, once its view exists, shows the tip text, its background and the main
 * content, then repeats that every 4 seconds on a Handler. onCreateView binds the views through
 * ButterKnife and creates the Handler, onViewCreated starts the loop, and onDestroyView or
 * onPageReset remove the pending run.
 */
package com.evveren.android.mvp.discover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;

import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PunishLoadingFragment extends DiscoverBaseFragment {

    static final Logger logger = LoggerFactory.getLogger(MatchLoadingFragment.class);

    TextView mTipView;

    View mTipBackground;

    View mMainContent;

    private Handler handler;
    // Shows the tip views and reschedules itself every 4 seconds
    private Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            // Bindings are cleared when the view goes away, so a late run stops here instead of
            // touching null views.
            if (mMainContent == null) {
                return;
            }
            mMainContent.setVisibility(View.VISIBLE);
            mTipBackground.setVisibility(View.VISIBLE);
            mTipView.setVisibility(View.VISIBLE);
            ++tickCount;
            handler.postDelayed(this, 4000L);
        }
    };
    int tickCount = 0;

    @Override
    public void onDestroyView() {
        // Removing the pending run before the view is torn down keeps the loop from outliving its
        // views.
        handler.removeCallbacks(tipRunnable);
        super.onDestroyView();
    }

    @Override
    public void onPageReset() {
        if (handler != null) {
            handler.removeCallbacks(tipRunnable);
        }
        tipRunnable = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_punish_loading, container, false);
        ButterKnife.bind(this, view);
        handler = new Handler();
        new Random();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        handler.post(tipRunnable);
    }
}
