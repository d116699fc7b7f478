/*
 * Butter Knife binding for DiscoverRebuyDialog. The constructor looks up each required view in the
 * inflated source and stores it in the dialog's package-private fields. It also installs debounced
 * click listeners that call onVipClick and onCancelClick. unbind reverses this, and a second
 * unbind call throws.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTextView;

public class DiscoverRebuyDialog_ViewBinding implements Unbinder {
    private DiscoverRebuyDialog target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the dialog's
     * fields are cleared.
     */
    private View viewVipEntrance;

    private View viewCancel;

    public DiscoverRebuyDialog_ViewBinding(final DiscoverRebuyDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // has the wrong type.
        target.mCountText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'mCountText'", TextView.class);
        target.mVipTips = Utils.findRequiredViewAsType(source, R.id.vip_group, "field 'mVipTips'", CustomTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.remain_pb, "field 'mProgressBar'", ProgressBar.class);
        target.mCountProgress = Utils.findRequiredViewAsType(source, R.id.count_content_ll, "field 'mCountProgress'", LinearLayout.class);
        target.mLineContent = Utils.findRequiredViewAsType(source, R.id.middle_content_ll, "field 'mLineContent'", LinearLayout.class);
        target.mGemsProgress = Utils.findRequiredViewAsType(source, R.id.gems_content_ll, "field 'mGemsProgress'", LinearLayout.class);
        // bottom_content is stored as mVipEntrance and is also the view that triggers onVipClick.
        view = Utils.findRequiredView(source, R.id.bottom_content, "field 'mVipEntrance' and method 'onVipClick'");
        target.mVipEntrance = view;
        viewVipEntrance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVipClick();
            }
        });
        target.mTipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'mTipsText'", TextView.class);
        // The enable_use_vip view is not stored in any field; it only forwards taps to
        // onCancelClick, which dismisses the dialog.
        view = Utils.findRequiredView(source, R.id.enable_use_vip, "method 'onCancelClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the fields be nulled after this.target is
        // cleared, so a repeated call fails at the check below.
        DiscoverRebuyDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCountText = null;
        target.mVipTips = null;
        // After this, the progress runnable posted in onViewCreated finds mProgressBar null and
        // does nothing.
        target.mProgressBar = null;
        target.mCountProgress = null;
        target.mLineContent = null;
        target.mGemsProgress = null;
        target.mVipEntrance = null;
        target.mTipsText = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which refer
        // to the dialog.
        viewVipEntrance.setOnClickListener(null);
        viewVipEntrance = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
