/*
 * Binds the enter-background page's single required text view and clears it on unbind; a second
 * unbind throws. No listeners are attached, so unbind only nulls the field.
 */
package com.evveren.android.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MatchEnterBackgroundFragment_ViewBinding implements Unbinder {
    private MatchEnterBackgroundFragment target;

    public MatchEnterBackgroundFragment_ViewBinding(MatchEnterBackgroundFragment target, View source) {
        this.target = target;

        target.mEnterBackgroundDes = Utils.findRequiredViewAsType(
                source,
                R.id.text_enter_background_des,
                "field 'mEnterBackgroundDes'",
                TextView.class);
    }

    @Override
    public void unbind() {
        MatchEnterBackgroundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEnterBackgroundDes = null;
    }
}
