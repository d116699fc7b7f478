/*
 * Connects VoiceLoadingFragment's tip text, buy button and main content to the inflated layout by
 * id, and sends clicks on the buy area to onBuyClick; unbind undoes this once.
 */
package com.evveren.android.mvp.voice.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class VoiceLoadingFragment_ViewBinding implements Unbinder {
    private VoiceLoadingFragment target;

    private View buyClickView;

    public VoiceLoadingFragment_ViewBinding(final VoiceLoadingFragment target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequired* helpers throw if the id is missing or the view has the wrong
        // type, so a broken layout fails at bind time.
        target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTipView'", TextView.class);
        target.mBuyBtn = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBuyBtn'", TextView.class);
        target.mMainContent = Utils.findRequiredView(source, R.id.main_content, "field 'mMainContent'");
        view = Utils.findRequiredView(source, R.id.buy_content, "method 'onBuyClick'");
        // The click target is the buy_content area, not the btn_buy view; it is kept so unbind can
        // detach it.
        buyClickView = view;
        // ButterKnife's debouncing listener drops a click that comes right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuyClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VoiceLoadingFragment target = this.target;
        if (target == null) {
            // target is cleared by the first unbind, so a second call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTipView = null;
        target.mBuyBtn = null;
        target.mMainContent = null;

        buyClickView.setOnClickListener(null);
        buyClickView = null;
    }
}
