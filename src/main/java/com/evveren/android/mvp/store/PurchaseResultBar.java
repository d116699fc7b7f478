/*
 * A transient bottom bar that shows a purchase result icon and text. create inflates the layout,
 * makes the bar background transparent and sets a display time. The bar starts in the failure
 * state until updateIcon is called with a positive count.
 */
package com.evveren.android.mvp.store;

import android.support.design.widget.BaseTransientBottomBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;

public class PurchaseResultBar extends BaseTransientBottomBar<PurchaseResultBar> {

  /**
   * Both animate methods are empty, so the content view has no animation of its own beyond the
   * bar's.
   */
  private static ContentViewCallback defaultCallback =
      new ContentViewCallback() {
        @Override
        public void animateContentIn(int delay, int duration) {
        }

        @Override
        public void animateContentOut(int delay, int duration) {
        }
      };

  ImageView mIcon;
  TextView mText;

  private PurchaseResultBar(ViewGroup parent,
      View content,
      ContentViewCallback contentViewCallback) {
    super(parent, content, contentViewCallback);
    // Binding must come before updateIcon, which writes to mIcon and mText.
    ButterKnife.bind(this, content);
    // A count of 0 puts the failure icon and text in place initially.
    updateIcon(0);
  }

  public static PurchaseResultBar create(ViewGroup parent) {

    final View content = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_bottom_bar_purchase_result, parent, false);

    PurchaseResultBar bar =
        new PurchaseResultBar(parent, content, defaultCallback);

    // 隐藏背景
    bar.getView().setBackgroundColor(0);
    // Duration in milliseconds.
    bar.setDuration(3000);

    return bar;
  }

  /**
   * A positive count shows the checked icon and leaves the text unchanged; 0 or less shows the
   * failure icon and text. For example, updateIcon(3) changes only the icon.
   */
  public void updateIcon(int resultCount) {
    if (resultCount > 0) {
      mIcon.setImageResource(R.drawable.icon_checkbox_checked);
    } else {
      mIcon.setImageResource(R.drawable.icon_purchase_failed);
      mText.setText(R.string.failed_to_recharge);
    }
  }
}
