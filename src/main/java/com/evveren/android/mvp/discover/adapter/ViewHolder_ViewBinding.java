package com.evveren.android.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

/**
 * Sets the icon and label fields from the row view. unbind() clears them and throws if it is called a
 * second time.
 */
public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  public ViewHolder_ViewBinding(ViewHolder target, View view) {
    this.target = target;

    target.mIvFilterIcon = Utils.findRequiredViewAsType(view,
        R.id.iv_filter_icon, "field 'mIvFilterIcon'", ImageView.class);
    target.mTvFilterText = Utils.findRequiredViewAsType(view,
        R.id.tv_filter_text, "field 'mTvFilterText'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFilterIcon = null;
    target.mTvFilterText = null;
  }
}
