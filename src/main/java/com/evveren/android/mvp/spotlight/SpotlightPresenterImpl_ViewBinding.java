/*
 * Wires the views of a SpotlightPresenterImpl layout into its fields as soon as it is constructed,
 * so construction must happen before the presenter touches mRlMyItem, mRlSpotLightList or mTvMore.
 * unbind reverses each assignment and detaches the click listener it installed.
 */
package com.evveren.android.mvp.spotlight;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import com.evveren.android.R;

/**
 * Binds a SpotlightPresenterImpl's list, item container and more button to its fields, and forwards clicks on the
 * more button to onViewClicked. Each binding can be undone once through unbind.
 */
public class SpotlightPresenterImpl_ViewBinding implements Unbinder {
    private SpotlightPresenterImpl target;

    /**
     * Kept only so unbind can remove the click listener it installed; the target's mTvMore is
     * cleared separately.
     */
    private View moreView;

    public SpotlightPresenterImpl_ViewBinding(final SpotlightPresenterImpl target, View source) {
        super();
        this.target = target;
        target.mRlMyItem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_my_item, "field 'mRlMyItem'", RelativeLayout.class);
        target.mRlSpotLightList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_spot_light_list, "field 'mRlSpotLightList'", RecyclerView.class);
        // One lookup serves both the field and the click handler, so the view is found once and
        // then cast.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method \'onViewClicked\'");
        target.mTvMore = butterknife.internal.Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
        this.moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SpotlightPresenterImpl target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first marks the binding as spent before the fields are released.
        this.target = null;
        target.mRlMyItem = null;
        target.mRlSpotLightList = null;
        target.mTvMore = null;
        this.moreView.setOnClickListener(null);
        this.moreView = null;
    }
}
