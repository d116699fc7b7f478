/*
 * Binds the forced-update dialog's description text, update list and title image into its
 * package-private fields, and sends confirm button clicks to onSingleButtonClick. The button
 * itself is kept only here so that unbind can detach it. unbind clears everything once and throws
 * if called again.
 */
package com.evveren.android.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class BaseForceUpdateDialog_ViewBinding implements Unbinder {
  private BaseForceUpdateDialog target;

  private View singleButtonView;

  public BaseForceUpdateDialog_ViewBinding(BaseForceUpdateDialog target, View source) {
    this.target = target;

    target.mDesText = Utils.findRequiredViewAsType(source, R.id.base_single_des, "field 'mDesText'", TextView.class);
    target.rvUpdateContent = Utils.findRequiredViewAsType(source, R.id.rv_update_content, "field 'rvUpdateContent'", RecyclerView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    View view;
    // Bound by method only; the dialog has no field for the confirm button.
    view = Utils.findRequiredView(source, R.id.base_single_confirm, "method 'onSingleButtonClick'");
    singleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSingleButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseForceUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesText = null;
    target.rvUpdateContent = null;
    target.ivTitle = null;

    singleButtonView.setOnClickListener(null);
    singleButtonView = null;
  }
}
