/*
 * Wires a SelectCountryAdapterHolder to its item views: the constructor looks up five views by ID
 * in the inflated row and stores them in the holder's fields, and unbind clears them again. The
 * holder's constructor reaches it through ButterKnife.bind.
 */
package com.evveren.android.mvp.smsverify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class SelectCountryAdapter$SelectCountryAdapterHolder_ViewBinding implements Unbinder {
  private SelectCountryAdapter.SelectCountryAdapterHolder target;

  public SelectCountryAdapter$SelectCountryAdapterHolder_ViewBinding(SelectCountryAdapter.SelectCountryAdapterHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the row or the view has another type, and the
    // quoted field name appears in that error.
    target.mGroupView = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroupView'", TextView.class);
    target.mFlagView = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlagView'", ImageView.class);
    target.mCountryNameView = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'mCountryNameView'", TextView.class);
    target.mCountryCodeView = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'mCountryCodeView'", TextView.class);
    target.mCountryItem = Utils.findRequiredViewAsType(source, R.id.country_item, "field 'mCountryItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectCountryAdapter.SelectCountryAdapterHolder target = this.target;
    // A second unbind call fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupView = null;
    target.mFlagView = null;
    target.mCountryNameView = null;
    target.mCountryCodeView = null;
    target.mCountryItem = null;
  }
}
