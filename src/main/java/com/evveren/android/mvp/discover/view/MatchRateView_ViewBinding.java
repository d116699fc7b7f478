/*
 * Connects a MatchRateView to its layout. For each of the three faces it finds the required view,
 * casts it to ImageView for the field, keeps the uncast view, and attaches a debounced listener
 * that calls the matching click handler. unbind() nulls the fields, removes all three listeners,
 * and throws if called twice.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class MatchRateView_ViewBinding implements Unbinder {
  private MatchRateView target;

  private View poutingView;
  private View neutralView;
  private View smilingView;

  public MatchRateView_ViewBinding(final MatchRateView target, View source) {
    this.target = target;

    // castView checks the found view against ImageView and throws with the quoted description on a
    // mismatch; the uncast reference is kept for unbind().
    View view = Utils.findRequiredView(source, R.id.rate_pouting, "field 'mRatePouting' and method 'onRatePoutingClick'");
    target.mRatePouting = Utils.castView(view, R.id.rate_pouting, "field 'mRatePouting'", ImageView.class);
    poutingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatePoutingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_neutral, "field 'mRateNeutral' and method 'onRateNeutralClick'");
    target.mRateNeutral = Utils.castView(view, R.id.rate_neutral, "field 'mRateNeutral'", ImageView.class);
    neutralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateNeutralClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_smiling, "field 'mRateSmiling' and method 'onRateSmilingClick'");
    target.mRateSmiling = Utils.castView(view, R.id.rate_smiling, "field 'mRateSmiling'", ImageView.class);
    smilingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateSmilingClick();
      }
    });
  }

  @Override
  public void unbind() {
    MatchRateView target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatePouting = null;
    target.mRateNeutral = null;
    target.mRateSmiling = null;

    // The listeners come off through the kept views, because the target's fields are already null
    // at this point.
    poutingView.setOnClickListener(null);
    poutingView = null;
    neutralView.setOnClickListener(null);
    neutralView = null;
    smilingView.setOnClickListener(null);
    smilingView = null;
  }
}
