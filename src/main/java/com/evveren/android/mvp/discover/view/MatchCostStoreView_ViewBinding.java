/*
 * Binds a MatchCostStoreView. The whole source view becomes mRootView, recycler_stores becomes
 * mRecyclerView, and dialog_close_btn gets a click listener that calls onClose(). unbind() nulls
 * both fields, removes that listener and releases the target, so a second unbind() throws.
 */
package com.evveren.android.mvp.discover.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MatchCostStoreView_ViewBinding implements Unbinder {
    private MatchCostStoreView target;

    private View viewClose;

    public MatchCostStoreView_ViewBinding(final MatchCostStoreView target, View source) {
        this.target = target;

        // The bound root is the view that hide() hides.
        target.mRootView = source;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_stores, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_close_btn, "method 'onClose'");
        // The target has no field for the close button. This reference exists so that unbind() can
        // remove its listener.
        viewClose = view;
        // Debounced, so rapid taps do not stack onClose and CloseListener.onClose calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        MatchCostStoreView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With mRootView null, the target's hide() returns early and no longer touches the view.
        target.mRootView = null;
        target.mRecyclerView = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
