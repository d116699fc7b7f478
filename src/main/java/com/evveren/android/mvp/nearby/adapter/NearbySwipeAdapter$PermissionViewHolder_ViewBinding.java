/*
 * Connects the permission card holder to its layout. The constructor finds the state icons, enable
 * buttons, pager and the two arrow views and stores them on the holder. Arrow clicks go to the
 * holder's onSelectLastClick and onSelectNextClick through debounced listeners. The arrow views
 * are also kept here so unbind can detach those listeners after nulling the holder's fields.
 * Nulling the pager field leaves the holder's pending scroll step with nothing to move, so it
 * skips.
 */
package com.evveren.android.mvp.nearby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.HorizontalViewPager;

public class NearbySwipeAdapter$PermissionViewHolder_ViewBinding implements Unbinder {
  private NearbySwipeAdapter.PermissionViewHolder target;

  /**
   * Kept apart from the holder's fields because unbind clears those first and still needs these
   * views to remove their listeners.
   */
  private View lastView;
  private View nextView;

  public NearbySwipeAdapter$PermissionViewHolder_ViewBinding(final NearbySwipeAdapter.PermissionViewHolder target,
																											View source) {
    this.target = target;

    target.mIvCameraState = Utils.findRequiredViewAsType(source, R.id.iv_camera_state, "field 'mIvCameraState'", ImageView.class);
    target.mEnableCamera = Utils.findRequiredViewAsType(source, R.id.enable_camera, "field 'mEnableCamera'", TextView.class);
    target.mEnableMicro = Utils.findRequiredViewAsType(source, R.id.enable_micro, "field 'mEnableMicro'", TextView.class);
    target.mIvMicrophoneState = Utils.findRequiredViewAsType(source, R.id.iv_microphone_state, "field 'mIvMicrophoneState'", ImageView.class);
    target.mPermissionViewpager = Utils.findRequiredViewAsType(source, R.id.permission_viewpager, "field 'mPermissionViewpager'", HorizontalViewPager.class);
    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.permission_last, "field 'mPermissionLast' and method 'onSelectLastClick'");
    target.mPermissionLast = Utils.castView(view, R.id.permission_last, "field 'mPermissionLast'", ImageView.class);
    lastView = view;
    // Debounced so that a burst of taps is not delivered as several page steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectLastClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_next, "field 'mPermissionNext' and method 'onSelectNextClick'");
    target.mPermissionNext = Utils.castView(view, R.id.permission_next, "field 'mPermissionNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    NearbySwipeAdapter.PermissionViewHolder target = this.target;
    // A second call throws, since the target and both stored views were cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCameraState = null;
    target.mEnableCamera = null;
    target.mEnableMicro = null;
    target.mIvMicrophoneState = null;
    target.mPermissionViewpager = null;
    target.mPermissionLast = null;
    target.mPermissionNext = null;

    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
