/*
 * Butter Knife binding that assigns the receive-name text and circle avatar fields, and wires the
 * accept button and reject icon to onAcceptBtnClicked and onRejectBtnClicked. Both clickable views
 * are held only here, so unbind can remove their listeners after nulling the two fields. A second
 * unbind throws.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoiceCallReceiveView_ViewBinding implements Unbinder {
  private VoiceCallReceiveView target;

  private View acceptView;

  private View rejectView;

  public VoiceCallReceiveView_ViewBinding(final VoiceCallReceiveView target, View source) {
    this.target = target;

    target.mReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'mReceiveName'", TextView.class);
    target.mCircleAvatar = Utils.findRequiredViewAsType(source, R.id.circle_avatar, "field 'mCircleAvatar'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onAcceptBtnClicked'");
    acceptView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one quick double tap sends one accept.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAcceptBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reject, "method 'onRejectBtnClicked'");
    rejectView = view;
    // Same debouncing applies to reject, so a double tap sends one reject.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRejectBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VoiceCallReceiveView target = this.target;
    // Throws on a second unbind, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceiveName = null;
    target.mCircleAvatar = null;

    // Listeners are removed so these views no longer point at the target after unbind.
    acceptView.setOnClickListener(null);
    acceptView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;
  }
}
