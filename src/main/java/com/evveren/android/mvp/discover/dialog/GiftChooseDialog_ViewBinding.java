/*
 * Connects the gift dialog's RecyclerView and close button to its fields and routes close-button
 * clicks to onCloseClick, which dismisses the dialog. unbind() undoes both the field assignments
 * and the click listener.
 */
package com.evveren.android.mvp.discover.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class GiftChooseDialog_ViewBinding implements Unbinder {
  private GiftChooseDialog target;

  private View viewCloseBtn;

  public GiftChooseDialog_ViewBinding(final GiftChooseDialog target, View source) {
    this.target = target;

    target.mGiftsRecView = Utils.findRequiredViewAsType(source, R.id.rec_gift, "field 'mGiftsRecView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.exit_gift, "field 'mCloseBtn' and method 'onCloseClick'");
    target.mCloseBtn = Utils.castView(view, R.id.exit_gift, "field 'mCloseBtn'", ImageView.class);
    // The close view is kept so that unbind() can remove the click listener it is given here.
    viewCloseBtn = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so a quick
    // double tap reaches onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    GiftChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftsRecView = null;
    target.mCloseBtn = null;

    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
  }
}
