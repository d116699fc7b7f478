/*
 * Binds the leave text and its background container, both required, and nulls them on unbind; a
 * second unbind throws. The fragment's restyling in onCreateView depends on these fields having
 * been set here first.
 */
package com.evveren.android.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MatchLeaveFragment_ViewBinding implements Unbinder {
    private MatchLeaveFragment target;

    public MatchLeaveFragment_ViewBinding(MatchLeaveFragment target, View source) {
        this.target = target;

        target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_match_leave, "field 'mTextView'", TextView.class);
        target.mLeaveBackground = Utils.findRequiredView(source, R.id.layout_leaving, "field 'mLeaveBackground'");
    }

    @Override
    public void unbind() {
        MatchLeaveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
        target.mLeaveBackground = null;
    }
}
