/*
 * Fills MatchCreditsChangeView's score label, reason label and content view by id. The binding
 * must run before any show, because showGift() writes mScoreCount and showWithAnimation() animates
 * mContentView. unbind() nulls the three fields and the target, and throws if called a second
 * time.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MatchCreditsChangeView_ViewBinding implements Unbinder {
    private MatchCreditsChangeView target;

    public MatchCreditsChangeView_ViewBinding(MatchCreditsChangeView target, View source) {
        this.target = target;

        target.mScoreCount = Utils.findRequiredViewAsType(source, R.id.score_count, "field 'mScoreCount'", TextView.class);
        target.mReasonView = Utils.findRequiredViewAsType(source, R.id.credit_change_reason_view, "field 'mReasonView'", TextView.class);
        target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    }

    @Override
    public void unbind() {
        MatchCreditsChangeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScoreCount = null;
        target.mReasonView = null;
        target.mContentView = null;
    }
}
