/*
 * Binds BackWithProgressView's four views by resource id through ButterKnife's required lookups
 * and hooks the back-card image's clicks to onBackCardClicked. The constructor fills the target's
 * fields, and unbind clears them and removes the click listener so the views no longer reach the
 * target.
 */
package com.evveren.android.widget.swipecard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.evveren.android.R;

public class BackWithProgressView_ViewBinding implements Unbinder {
    private BackWithProgressView target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View backCardView;

    public BackWithProgressView_ViewBinding(BackWithProgressView target, View source) {
        this.target = target;

        View view;
        target.mDpTimeProgress = Utils.findRequiredViewAsType(source, R.id.dp_time_progress, "field 'mDpTimeProgress'", DonutProgress.class);
        // One lookup serves both the field and the click listener, which is why the view is cast
        // separately below.
        view = Utils.findRequiredView(source, R.id.iv_back_card, "field 'mIvBackCard' and method 'onBackCardClicked'");
        target.mIvBackCard = Utils.castView(view, R.id.iv_back_card, "field 'mIvBackCard'", ImageView.class);
        backCardView = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps into one call, so a
        // double tap does not record two back clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackCardClicked();
            }
        });
        target.mIvBackCardU = Utils.findRequiredViewAsType(source, R.id.iv_back_card_u, "field 'mIvBackCardU'", ImageView.class);
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountDown'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied locally and the field cleared first, so a second unbind hits the
        // null check and throws.
        BackWithProgressView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDpTimeProgress = null;
        target.mIvBackCard = null;
        target.mIvBackCardU = null;
        target.mTvCountDown = null;

        backCardView.setOnClickListener(null);
        backCardView = null;
    }
}
