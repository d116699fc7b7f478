/*
 * Looks up des_txt as a TextView and stores it in MatchCostTestView's mCostDes, failing if the
 * view is missing or of another type. unbind() clears that field and the target, and throws if
 * called a second time.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MatchCostTestView_ViewBinding implements Unbinder {
    private MatchCostTestView target;

    public MatchCostTestView_ViewBinding(MatchCostTestView target, View source) {
        this.target = target;

        target.mCostDes = Utils.findRequiredViewAsType(source, R.id.des_txt, "field 'mCostDes'", TextView.class);
    }

    @Override
    public void unbind() {
        MatchCostTestView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCostDes = null;
    }
}
