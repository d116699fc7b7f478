/*
 * Fills RemindUpdateProfileDialog's confirm label from tv_remind_confirm in the given view and
 * nulls it on unbind(). The lookup throws if the id is missing or has the wrong type, and a second
 * unbind() throws IllegalStateException.
 */
package com.evveren.android.mvp.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class RemindUpdateProfileDialog_ViewBinding implements Unbinder {
  private RemindUpdateProfileDialog target;

  public RemindUpdateProfileDialog_ViewBinding(RemindUpdateProfileDialog target, View source) {
    this.target = target;

    // Only the field is set here; no listener is attached.
    target.mTvConfirm = Utils
        .findRequiredViewAsType(source, R.id.tv_remind_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindUpdateProfileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
  }
}
