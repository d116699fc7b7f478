/*
 * Binds MeActivity's flContainer to R.id.fl_container and clears it on unbind.
 */
package com.evveren.android.mvp.me;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class MeActivity_ViewBinding implements Unbinder {
    private MeActivity target;

    public MeActivity_ViewBinding(MeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a FrameLayout.
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MeActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContainer = null;
    }
}
