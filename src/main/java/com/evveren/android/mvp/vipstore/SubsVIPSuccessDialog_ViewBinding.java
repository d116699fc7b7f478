/*
 * Binds the success dialog's gem count, claim button and title fields and sends claim clicks to
 * onClaimClicked. Each lookup throws if the id is missing or the view has the wrong type. unbind()
 * clears the three fields and the claim listener, and a second call throws.
 */
package com.evveren.android.mvp.vipstore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class SubsVIPSuccessDialog_ViewBinding implements Unbinder {
    private SubsVIPSuccessDialog target;

    private View claimView;

    public SubsVIPSuccessDialog_ViewBinding(final SubsVIPSuccessDialog target, View source) {
        this.target = target;

        View view;
        target.mGemsCount = Utils.findRequiredViewAsType(source, R.id.tv_gems_count, "field 'mGemsCount'", TextView.class);
        // The claim view is looked up once and used both as the mGemsClaim field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_gems_claim, "field 'mGemsClaim' and method 'onClaimClicked'");
        target.mGemsClaim = Utils.castView(view, R.id.tv_gems_claim, "field 'mGemsClaim'", TextView.class);
        claimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClaimClicked();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SubsVIPSuccessDialog target = this.target;
        // The local copy keeps the dialog reachable for the field clearing below after this.target
        // is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGemsCount = null;
        target.mGemsClaim = null;
        target.mTitle = null;

        // Removing the listener drops the captured dialog reference held by the anonymous
        // listener.
        claimView.setOnClickListener(null);
        claimView = null;
    }
}
