/*
 * ButterKnife binder for one report row. It fills the row's icon, text and root layout fields and
 * sends debounced clicks on the root to the holder's onItemClick.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class BaseReportDialog$ItemViewHolder_ViewBinding implements Unbinder {
  private BaseReportDialog.ItemViewHolder target;

  private View itemClickView;

  public BaseReportDialog$ItemViewHolder_ViewBinding(final BaseReportDialog.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.report_block_icon, "field 'mIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.report_block_text, "field 'mText'", TextView.class);
    // The row root is looked up once and cast to LinearLayout for the itemView field, and the same
    // view keeps the click listener.
    view = Utils.findRequiredView(source, R.id.report_block_item, "field 'itemView' and method 'onItemClick'");
    target.itemView = Utils.castView(view, R.id.report_block_item, "field 'itemView'", LinearLayout.class);
    itemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseReportDialog.ItemViewHolder target = this.target;
    // Fails on a second call. The holder's fields are cleared through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mText = null;
    target.itemView = null;

    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
