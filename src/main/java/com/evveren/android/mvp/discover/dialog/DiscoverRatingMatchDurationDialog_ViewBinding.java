/*
 * Routes debounced clicks for DiscoverRatingMatchDurationDialog: invite_button goes to
 * onInviteClick and skip_button to onSkipClick, and no fields are bound. Each button is kept so
 * unbind can detach its listener. unbind throws if the bindings were already cleared.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class DiscoverRatingMatchDurationDialog_ViewBinding implements Unbinder {
  private DiscoverRatingMatchDurationDialog target;

  private View inviteButton;

  private View skipButton;

  public DiscoverRatingMatchDurationDialog_ViewBinding(
      final DiscoverRatingMatchDurationDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the layout lacks the id, naming the target method in the
    // message.
    view = Utils.findRequiredView(source, R.id.invite_button, "method 'onInviteClick'");
    inviteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'onSkipClick'");
    skipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverRatingMatchDurationDialog target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    inviteButton.setOnClickListener(null);
    inviteButton = null;
    skipButton.setOnClickListener(null);
    skipButton = null;
  }
}
