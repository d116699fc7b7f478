/*
 * Binds the failure text and its background container, both required, and nulls them on unbind; a
 * second unbind throws. Clearing mFailedBackground is what makes a late hideRunnable return
 * without touching the view.
 */
package com.evveren.android.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MatchFailedFragment_ViewBinding implements Unbinder {
    private MatchFailedFragment target;

    public MatchFailedFragment_ViewBinding(MatchFailedFragment target, View source) {
        this.target = target;

        target.mMatchFailedText = Utils.findRequiredViewAsType(
                source,
                R.id.text_match_failed,
                "field 'mMatchFailedText'",
                TextView.class);
        target.mFailedBackground = Utils.findRequiredView(source, R.id.layout_match_failed, "field 'mFailedBackground'");
    }

    @Override
    public void unbind() {
        MatchFailedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMatchFailedText = null;
        target.mFailedBackground = null;
    }
}
