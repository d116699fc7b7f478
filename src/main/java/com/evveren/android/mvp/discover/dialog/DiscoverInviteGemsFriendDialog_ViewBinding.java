/*
 * Wires debounced clicks on invite_button to onInviteGemsFriend and on skip_button to onInviteSkip
 * for DiscoverInviteGemsFriendDialog; no fields of the dialog are bound. unbind detaches both
 * listeners and nulls the target, throwing if called again.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class DiscoverInviteGemsFriendDialog_ViewBinding implements Unbinder {
  private DiscoverInviteGemsFriendDialog target;

  private View inviteButton;

  private View skipButton;

  public DiscoverInviteGemsFriendDialog_ViewBinding(final DiscoverInviteGemsFriendDialog target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the layout lacks the id, naming the target method in the
    // message.
    view = Utils.findRequiredView(source, R.id.invite_button, "method 'onInviteGemsFriend'");
    inviteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteGemsFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'onInviteSkip'");
    skipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteSkip();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverInviteGemsFriendDialog target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    inviteButton.setOnClickListener(null);
    inviteButton = null;
    skipButton.setOnClickListener(null);
    skipButton = null;
  }
}
