/*
 * Wires one spotlight row: the avatar, name and container views are found by id and assigned to
 * the ViewHolder, and a tap on the container calls the holder's onClick with the tapped view.
 * unbind reverses each assignment and removes the listener.
 */
package com.evveren.android.mvp.spotlight;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscoverSpotLightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscoverSpotLightAdapter.ViewHolder target;

  private View containerView;

  public DiscoverSpotLightAdapter$ViewHolder_ViewBinding(final DiscoverSpotLightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // mContainer is both a field and the click target, so the same view is also kept in
    // containerView to remove the listener on unbind.
    view = Utils.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onClick'");
    target.mContainer = view;
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverSpotLightAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mContainer = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
