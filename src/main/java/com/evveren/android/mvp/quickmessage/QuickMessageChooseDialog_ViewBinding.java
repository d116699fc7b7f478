/*
 * Finds QuickMessageChooseDialog's message RecyclerView by id and clears it on unbind. The
 * dialog's fetch callback checks this field for null.
 */
package com.evveren.android.mvp.quickmessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class QuickMessageChooseDialog_ViewBinding implements Unbinder {
  private QuickMessageChooseDialog target;

  public QuickMessageChooseDialog_ViewBinding(QuickMessageChooseDialog target, View source) {
    this.target = target;

    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mMessageList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuickMessageChooseDialog target = this.target;
    // unbind can succeed only once. A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageList = null;
  }
}
