/*
 * Binds a RegionSelectView to its layout. It sets the RecyclerView field and routes clicks on the
 * back title view to onBackViewClicked. It keeps that view so unbind can detach the listener.
 */
package com.evveren.android.mvp.regionselected;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class RegionSelectView_ViewBinding implements Unbinder {
    private RegionSelectView target;

    private View view2131297920;

    public RegionSelectView_ViewBinding(final RegionSelectView target, View source) {
        this.target = target;

        View view;
        target.mRvSelectedRegion = Utils.findRequiredViewAsType(source, R.id.rv_selected_region, "field 'mRvSelectedRegion'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_custom_title_back, "method 'onBackViewClicked'");
        view2131297920 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
        // released, so rapid taps dismiss only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RegionSelectView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSelectedRegion = null;

        // Removing the listener stops the view from holding the anonymous listener and, through
        // it, the unbound target.
        view2131297920.setOnClickListener(null);
        view2131297920 = null;
    }
}
