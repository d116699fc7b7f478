/*
 * Stores des_txt, checked to be a TextView, in MatchCostView's mCostDes, and fails if the view is
 * absent. unbind() nulls that field and the target, so calling it twice throws
 * IllegalStateException.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MatchCostView_ViewBinding implements Unbinder {
    private MatchCostView target;

    public MatchCostView_ViewBinding(MatchCostView target, View source) {
        this.target = target;

        target.mCostDes = Utils.findRequiredViewAsType(source, R.id.des_txt, "field 'mCostDes'", TextView.class);
    }

    @Override
    public void unbind() {
        MatchCostView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCostDes = null;
    }
}
