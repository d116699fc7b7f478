/*
 * Binds a RegionViewHolder to its layout. It looks up four required child views of the source view
 * by id and assigns them to the holder's fields. unbind clears those fields and drops the holder.
 */
package com.evveren.android.mvp.regionselected;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class RegionSelectView$RegionViewHolder_ViewBinding implements Unbinder {
    private RegionSelectView.RegionViewHolder target;

    public RegionSelectView$RegionViewHolder_ViewBinding(RegionSelectView.RegionViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted field name appears in that error.
        target.mCbItemSelectRegion = Utils.findRequiredViewAsType(source, R.id.cb_item_select_region, "field 'mCbItemSelectRegion'", CheckBox.class);
        target.mIvItemSelectRegion = Utils.findRequiredViewAsType(source, R.id.iv_item_select_region, "field 'mIvItemSelectRegion'", ImageView.class);
        target.mTvItemSelectRegion = Utils.findRequiredViewAsType(source, R.id.tv_item_select_region, "field 'mTvItemSelectRegion'", TextView.class);
        target.mRlSelectRegion = Utils.findRequiredViewAsType(
                source, R.id.rl_select_region, "field 'mRlSelectRegion'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RegionSelectView.RegionViewHolder target = this.target;
        // Only one unbind is allowed. The first call nulls target, so a second call reaches this
        // throw instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCbItemSelectRegion = null;
        target.mIvItemSelectRegion = null;
        target.mTvItemSelectRegion = null;
        target.mRlSelectRegion = null;
    }
}
