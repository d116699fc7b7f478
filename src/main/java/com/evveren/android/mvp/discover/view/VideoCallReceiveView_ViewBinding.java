/*
 * Binds the name text and circular avatar fields of a VideoCallReceiveView from source, and sends
 * taps on the accept and reject buttons to onAcceptBtnClicked and onRejectBtnClicked through
 * debouncing listeners. The button views are held here rather than on the target, so unbind can
 * detach them after nulling the target's two fields. unbind works once; a repeat call throws
 * IllegalStateException.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCallReceiveView_ViewBinding implements Unbinder {
  private VideoCallReceiveView target;

  private View acceptTarget;

  private View rejectTarget;

  public VideoCallReceiveView_ViewBinding(final VideoCallReceiveView target, View source) {
    this.target = target;

    View view;
    // The typed lookups fail if receive_name is not a TextView or circle_avatar is not a
    // CircleImageView.
    target.mReceiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'mReceiveName'", TextView.class);
    target.mCircleAvatar = Utils.findRequiredViewAsType(source, R.id.circle_avatar, "field 'mCircleAvatar'", CircleImageView.class);
    // Only a method is bound to the accept and reject buttons, so they are stored only in this
    // class for unbind to reach.
    view = Utils.findRequiredView(source, R.id.accept_btn, "method 'onAcceptBtnClicked'");
    acceptTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_btn, "method 'onRejectBtnClicked'");
    rejectTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoCallReceiveView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceiveName = null;
    target.mCircleAvatar = null;

    acceptTarget.setOnClickListener(null);
    acceptTarget = null;
    rejectTarget.setOnClickListener(null);
    rejectTarget = null;
  }
}
