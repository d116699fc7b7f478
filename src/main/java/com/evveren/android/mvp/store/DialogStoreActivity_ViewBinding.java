/*
 * Connects DialogStoreActivity's four view fields to the views in its layout and clears them again
 * on unbind, which may be called only once.
 */
package com.evveren.android.mvp.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class DialogStoreActivity_ViewBinding implements Unbinder {
    private DialogStoreActivity target;

    public DialogStoreActivity_ViewBinding(DialogStoreActivity target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field description if its id is missing from
        // the layout.
        target.mContainer = Utils.findRequiredView(source, R.id.fl_container, "field 'mContainer'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_store_product_list, "field 'mRecyclerView'", RecyclerView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
    }

    @Override
    public void unbind() {
        DialogStoreActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so a second unbind reaches the check above and throws.
        this.target = null;

        activity.mContainer = null;
        activity.mRecyclerView = null;
        activity.tvNotice = null;
        activity.tvCoinCount = null;
    }
}
