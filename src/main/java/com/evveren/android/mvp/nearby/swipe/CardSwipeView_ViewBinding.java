/*
 * Binds CardSwipeView's views by id from the inflated layout, and each required lookup fails when
 * a view is missing or has the wrong type. Both buttons get debounced click listeners that call
 * onViewClicked. unbind clears the fields and the listeners and may run only once.
 */
package com.evveren.android.mvp.nearby.swipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.swipecard.card.ShaderAbleImageView;

public class CardSwipeView_ViewBinding implements Unbinder {
    private CardSwipeView target;
    /**
     * The button views are kept only so unbind can detach their click listeners.
     */
    private View likeView;
    private View disView;

    @UiThread
    public CardSwipeView_ViewBinding(CardSwipeView target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'onViewClicked'");
        target.mIvLike = Utils.castView(view, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        likeView = view;
        // Debouncing drops rapid repeat clicks. The listener lasts only until a margin animation
        // in CardSwipeView ends and sets the button's listener again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.onViewClicked(finder);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dis, "field 'mIvDis' and method 'onViewClicked'");
        target.mIvDis = Utils.castView(view, R.id.iv_dis, "field 'mIvDis'", ShaderAbleImageView.class);
        disView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.onViewClicked(finder);
            }
        });
        target.mRlSwipeCard = Utils.findRequiredViewAsType(source, R.id.rl_swipe_card, "field 'mRlSwipeCard'", RelativeLayout.class);
        target.mGuideContainer = Utils.findRequiredViewAsType(source, R.id.guide_container, "field 'mGuideContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardSwipeView target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mIvLike = null;
        target.mIvDis = null;
        target.mRlSwipeCard = null;
        target.mGuideContainer = null;

        likeView.setOnClickListener(null);
        likeView= null;
        disView.setOnClickListener(null);
        disView= null;
    }
}
