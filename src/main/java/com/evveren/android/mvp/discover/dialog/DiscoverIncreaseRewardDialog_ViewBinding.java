/*
 * Looks up DiscoverIncreaseRewardDialog's reward content and claim count views by id, and wires a
 * debounced click on the claim button to onClaimClick. unbind clears the two fields, detaches the
 * click listener and drops the target, throwing if called twice.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class DiscoverIncreaseRewardDialog_ViewBinding implements Unbinder {
  private DiscoverIncreaseRewardDialog target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View claimButton;

  public DiscoverIncreaseRewardDialog_ViewBinding(final DiscoverIncreaseRewardDialog target,
      View source) {
    this.target = target;

    View view;
    target.mRewardContent = Utils.findRequiredViewAsType(source, R.id.reward_content, "field 'mRewardContent'", TextView.class);
    target.mRewardClaimCount = Utils.findRequiredViewAsType(source, R.id.claim_result_text, "field 'mRewardClaimCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.claim_button, "method 'onClaimClick'");
    claimButton = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicks, so a quick double tap calls onClaimClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClaimClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverIncreaseRewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRewardContent = null;
    target.mRewardClaimCount = null;

    claimButton.setOnClickListener(null);
    claimButton = null;
  }
}
