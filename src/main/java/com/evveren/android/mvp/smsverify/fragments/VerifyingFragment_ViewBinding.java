/*
 * Connects VerifyingFragment's view fields and back button to the inflated layout, and disconnects
 * them later. The constructor looks up each view by id and assigns it to the fragment; unbind
 * nulls those fields and removes the click listener so the destroyed view is no longer referenced.
 */
package com.evveren.android.mvp.smsverify.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evveren.android.R;

public class VerifyingFragment_ViewBinding implements Unbinder {
  private VerifyingFragment target;

  private View backView;

  public VerifyingFragment_ViewBinding(final VerifyingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // layout must contain all three views.
    target.mCodeTipsLoading = Utils.findRequiredViewAsType(source, R.id.code_tips_loading, "field 'mCodeTipsLoading'", LottieAnimationView.class);
    target.mCodeTipsText = Utils.findRequiredViewAsType(source, R.id.code_tips_text, "field 'mCodeTipsText'", TextView.class);
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'mTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // Debounced: taps that arrive before the click is handled are ignored, so a burst of taps
    // cannot pop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyingFragment target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeTipsLoading = null;
    target.mCodeTipsText = null;
    target.mTittle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
