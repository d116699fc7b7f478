/*
 * Assigns the three dot views of a DiscoverPointLoadingView by id. Each must be present and must
 * be a TextView. unbind() clears them and the target, so a second unbind() throws.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class DiscoverPointLoadingView_ViewBinding implements Unbinder {
    private DiscoverPointLoadingView target;

    public DiscoverPointLoadingView_ViewBinding(DiscoverPointLoadingView target, View source) {
        this.target = target;

        // The source is the view inflated in DiscoverPointLoadingView's constructor, so these ids
        // must exist in that layout.
        target.mPointViewOne = Utils.findRequiredViewAsType(source, R.id.view_post_point_view_one, "field 'mPointViewOne'", TextView.class);
        target.mPointViewTwo = Utils.findRequiredViewAsType(source, R.id.view_post_point_view_two, "field 'mPointViewTwo'", TextView.class);
        target.mPointViewThree = Utils.findRequiredViewAsType(source, R.id.view_post_point_view_three, "field 'mPointViewThree'", TextView.class);
    }

    @Override
    public void unbind() {
        DiscoverPointLoadingView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, advancePoints() and the style setters would find null dot fields.
        target.mPointViewOne = null;
        target.mPointViewTwo = null;
        target.mPointViewThree = null;
    }
}
