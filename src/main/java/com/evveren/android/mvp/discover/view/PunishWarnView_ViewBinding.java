/*
 * Looks up the title, description and count TextViews of a PunishWarnView and throws
 * IllegalStateException if any id is absent or is not a TextView. unbind nulls the three fields
 * and refuses to run twice.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PunishWarnView_ViewBinding implements Unbinder {
    private PunishWarnView target;

    public PunishWarnView_ViewBinding(PunishWarnView target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_punish_title, "field 'mTitle'", TextView.class);
        target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_punish_des, "field 'mDes'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_punish_count, "field 'mCount'", TextView.class);
    }

    @Override
    public void unbind() {
        PunishWarnView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the binding's own target first is what makes a repeated unbind throw above.
        this.target = null;

        target.mTitle = null;
        target.mDes = null;
        target.mCount = null;
    }
}
