/*
 * Looks up the bar's icon and text by id in the given view and assigns them to mIcon and mText;
 * unbind sets both to null and can run only once, because a second call finds target already
 * cleared and throws IllegalStateException.
 */
package com.evveren.android.mvp.supmsgstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class SupMsgPurchaseResultBar_ViewBinding implements Unbinder {
  private SupMsgPurchaseResultBar target;

  public SupMsgPurchaseResultBar_ViewBinding(SupMsgPurchaseResultBar target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    SupMsgPurchaseResultBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mText = null;
  }
}
