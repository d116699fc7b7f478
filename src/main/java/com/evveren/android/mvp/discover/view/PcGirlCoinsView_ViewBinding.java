/*
 * Fills PcGirlCoinsView's count TextView and content view from the source layout and throws if
 * either id is absent. unbind nulls both fields and throws if it runs twice.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PcGirlCoinsView_ViewBinding implements Unbinder {
    private PcGirlCoinsView target;

    public PcGirlCoinsView_ViewBinding(PcGirlCoinsView target, View source) {
        this.target = target;

        target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
        // Bound as a plain View, so no type check applies here, unlike mCount.
        target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    }

    @Override
    public void unbind() {
        PcGirlCoinsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCount = null;
        target.mContentView = null;
    }
}
