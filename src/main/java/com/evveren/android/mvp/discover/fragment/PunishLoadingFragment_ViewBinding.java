/*
 * ButterKnife binding for PunishLoadingFragment: the constructor looks up the tip text, tip
 * background and main content views in the given root and assigns them to the fragment, and unbind
 * clears them again.
 */
package com.evveren.android.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PunishLoadingFragment_ViewBinding implements Unbinder {
    private PunishLoadingFragment target;

    public PunishLoadingFragment_ViewBinding(PunishLoadingFragment fragment, View source) {
        target = fragment;
        // Required lookups throw an exception naming the field when the layout lacks the id.
        fragment.mTipView = Utils.findRequiredViewAsType(source, R.id.match_tip_textview, "field 'mTipView'", TextView.class);
        fragment.mTipBackground = Utils.findRequiredView(source, R.id.match_tip_background, "field 'mTipBackground'");
        fragment.mMainContent = Utils.findRequiredView(source, R.id.main_content, "field 'mMainContent'");
    }

    @Override
    public void unbind() {
        PunishLoadingFragment fragment = target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call throw.
        target = null;
        fragment.mTipView = null;
        fragment.mTipBackground = null;
        fragment.mMainContent = null;
    }
}
