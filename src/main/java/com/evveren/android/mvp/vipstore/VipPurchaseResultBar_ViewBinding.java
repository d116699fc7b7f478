/*
 * Fills the bar's icon and text fields from a source view by id and clears them in unbind. A
 * second unbind throws IllegalStateException because the target is cleared first.
 */
package com.evveren.android.mvp.vipstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class VipPurchaseResultBar_ViewBinding implements Unbinder {
    private VipPurchaseResultBar target;

    public VipPurchaseResultBar_ViewBinding(VipPurchaseResultBar target, View source) {
        this.target = target;

        // Both lookups are required, so a missing icon or text id, or a view of another type,
        // makes the constructor throw.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    }

    @Override
    public void unbind() {
        VipPurchaseResultBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mText = null;
    }
}
