/*
 * Controls a panel that lists makeup options in a horizontal RecyclerView and lets the user tune
 * the selected one with a SeekBar. show installs a MakeupFilterAdapter that reports picks back
 * through onFilterSelected. That method stores the selection and syncs the seek bar. User drags on
 * the bar then write the value into the selected option and ask BeautyOptionManager to apply the
 * options. hide animates the pieces out, hides the root when the list animation ends, notifies the
 * DismissListener and asks BeautyOptionManager to upload the options. selectedFilter and
 * filterList are shared by these callbacks, so show must run before any selection arrives.
 */
package com.evveren.android.mvp.discover.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.evveren.android.mvp.discover.adapter.MakeupFilterAdapter;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.makeup.BeautyOptionManager;
import com.evveren.android.util.makeup.MakeupOption;


import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoFilterConsoleView implements DestroyableView, MakeupFilterAdapter.FilterSelectListener, SeekBar.OnSeekBarChangeListener {
    private final Logger logger = LoggerFactory.getLogger(VideoFilterConsoleView.class);

    private final View rootView;

    /**
     * Options passed to the latest show call; onFilterSelected resets each one when the selection
     * is cleared.
     */
    private List<MakeupOption> filterList;
    /**
     * Option the seek bar edits; while it is null, progress changes are ignored.
     */
    private MakeupOption selectedFilter;
    /**
     * Listener from the latest show call, told when the hide animation on the list ends.
     */
    private DismissListener dismissListener;


    ImageView mIvClose;
    RecyclerView mRvFilterList;
    SeekBar mSeekFilterValue;

    public VideoFilterConsoleView(View rootView) {
        this.rootView = rootView;

        ButterKnife.bind(this, rootView);

        // Registered once here, so this object receives progress events for the life of the panel.
        mSeekFilterValue.setOnSeekBarChangeListener(this);

    }

    @Override
    public void destroy() {
    }

    public void onViewClicked() {
        // Rapid repeat taps, as judged by ClickUtils.isFastClick, are dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        hide();
    }

    public void show(List<MakeupOption> filterList, boolean forceShow, DismissListener dismissListener) {
        if (rootView == null) {
            return;
        }
        // Shows only from the GONE state; a visible or INVISIBLE panel keeps its old listener and
        // list.
        if (rootView.getVisibility() != View.GONE) {
            return;
        }

        this.dismissListener = dismissListener;

        mIvClose.setVisibility(forceShow ? View.VISIBLE : View.GONE);

        // Tapping the root closes the panel only when forceShow is false; with forceShow the close
        // icon is made visible instead.
        rootView.setOnClickListener(v -> {
            if (!forceShow) {
                hide();
            }
        });

        this.filterList = filterList;
        mRvFilterList.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvFilterList.setAdapter(new MakeupFilterAdapter(this.filterList, this));

        // Clears leftover animations on these children before new entry animations start.
        mSeekFilterValue.clearAnimation();
        mIvClose.clearAnimation();

        rootView.setVisibility(View.VISIBLE);

        mRvFilterList.startAnimation(ResourceUtils.loadAnimation(2130772024));

        // The seek bar keeps its visibility from the last selection, so it is animated in only if
        // it is showing.
        if (mSeekFilterValue.getVisibility() == View.VISIBLE) {
            mSeekFilterValue.startAnimation(ResourceUtils.loadAnimation(2130772024));
        }

        if (mIvClose.getVisibility() == View.VISIBLE) {
            mIvClose.startAnimation(ResourceUtils.loadAnimation(2130772032));
        }
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        // Only a visible panel is animated out, so a repeated hide does not notify the listener
        // twice.
        if (rootView.getVisibility() != View.VISIBLE) {
            return;
        }

        // Only the list's animation carries the end listener, so hiding the root and notifying the
        // listener follow its timing.
        Animation slideOutAnim = ResourceUtils.loadAnimation(2130772035);
        slideOutAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.setVisibility(View.GONE);

                if (dismissListener != null) {
                    dismissListener.onHidden();
                }
            }
        });

        mRvFilterList.startAnimation(slideOutAnim);

        if (mSeekFilterValue.getVisibility() == View.VISIBLE) {
            mSeekFilterValue.startAnimation(ResourceUtils.loadAnimation(2130772035));
        }

        if (mIvClose.getVisibility() == View.VISIBLE) {
            mIvClose.startAnimation(ResourceUtils.loadAnimation(2130772042));
        }

        // The upload is requested as soon as the animations start, not when they end.
        BeautyOptionManager.getInstance().uploadOptions();
    }

    @Override
    public void onFilterSelected(MakeupOption option) {
        selectedFilter = option;
        // Clearing the selection hides the bar, sets every option in filterList to 0 and
        // re-applies them.
        if (selectedFilter == null) {
            mSeekFilterValue.setVisibility(View.GONE);
            for (MakeupOption makeupOption : filterList) {
                makeupOption.setValue(0);
            }
            BeautyOptionManager.getInstance().applyOptions();
        } else {
            // The option value is scaled by 100 for the bar, so a value of 0.35 sets progress 35.
            mSeekFilterValue.setProgress((int) (selectedFilter.getValue() * 100f));
            mSeekFilterValue.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls, such as the one in onFilterSelected, arrive with
        // fromUser false and do not re-apply options.
        if (!fromUser) {
            return;
        }

        if (selectedFilter == null) {
            return;
        }

        // Progress 42 becomes a value of 0.42 on the selected option before the options are
        // applied.
        selectedFilter.setValue((float) progress / 100f);
        BeautyOptionManager.getInstance().applyOptions();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Told when the console has finished hiding.
     */
    public interface DismissListener {
        void onHidden();
    }
}
