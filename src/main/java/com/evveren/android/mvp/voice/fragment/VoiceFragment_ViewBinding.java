/*
 * Connects VoiceFragment's pager and permission panel to the inflated layout by id, and sends
 * clicks on the mic-enable view to onMicEnableClick; unbind undoes this once.
 */
package com.evveren.android.mvp.voice.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.VerticalViewPager;

public class VoiceFragment_ViewBinding implements Unbinder {
    private VoiceFragment target;

    private View micEnableView;

    public VoiceFragment_ViewBinding(final VoiceFragment target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequired* helpers throw if the layout lacks the id, so a layout
        // without a required view fails at bind time.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'",
                VerticalViewPager.class);
        target.mPermissionContent = Utils.findRequiredView(source, R.id.permission_content,
                "field 'mPermissionContent'");
        view = Utils.findRequiredView(source, R.id.mic_enable, "method 'onMicEnableClick'");
        // Kept so unbind can detach the click listener later.
        micEnableView = view;
        // ButterKnife's debouncing listener drops a click that comes right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMicEnableClick();
            }
        });
    }

    @Override
    public void unbind() {
        VoiceFragment target = this.target;
        // target is cleared by the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mPermissionContent = null;

        micEnableView.setOnClickListener(null);
        micEnableView = null;
    }
}
