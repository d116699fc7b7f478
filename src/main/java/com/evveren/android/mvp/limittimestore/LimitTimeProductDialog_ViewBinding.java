/*
 * Looks up the dialog's views by id when ButterKnife.bind() runs in
 * LimitTimeProductDialog.onViewCreated(). The constructor assigns each view to the dialog's
 * package-private field and attaches debounced click listeners to close, buy and settings.
 * unbind() undoes all of it and may run only once.
 */
package com.evveren.android.mvp.limittimestore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class LimitTimeProductDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); once it is null the bindings are gone, and a second unbind() throws.
   */
  private LimitTimeProductDialog target;

  /**
   * The three clickable views are kept only so unbind() can remove their listeners; the settings
   * view has no field on the dialog.
   */
  private View closeView;
  private View buyNowView;
  private View settingView;

  public LimitTimeProductDialog_ViewBinding(final LimitTimeProductDialog target, View source) {
    this.target = target;

    // The findRequired calls throw if the id is missing from the layout or has the wrong type; the
    // quoted description names the field in that error.
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_limit_product_close, "field 'mClose' and method 'onMIvLimitProductCloseClicked'");
    target.mClose = Utils.castView(view, R.id.iv_limit_product_close, "field 'mClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one's frame
    // has passed, so each tap reaches the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMIvLimitProductCloseClicked();
      }
    });
    target.mTvNormalGemCount = Utils.findRequiredViewAsType(source, R.id.tv_normal_gem_count, "field 'mTvNormalGemCount'", TextView.class);
    target.mTvExtraGemCount = Utils.findRequiredViewAsType(source, R.id.tv_extra_gem_count, "field 'mTvExtraGemCount'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvProductDiscount = Utils.findRequiredViewAsType(source, R.id.tv_product_discount, "field 'mTvProductDiscount'", TextView.class);
    // The buy button is a TextView in the layout, and castView checks for that type.
    view = Utils.findRequiredView(source, R.id.btn_limit_product_buy_now, "field 'mBtnBuyNow' and method 'onMBtnLimitProductBuyNowClicked'");
    target.mBtnBuyNow = Utils.castView(view, R.id.btn_limit_product_buy_now, "field 'mBtnBuyNow'", TextView.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnLimitProductBuyNowClicked();
      }
    });
    target.mLlBuyWrapper = Utils.findRequiredViewAsType(source, R.id.ll_limit_product_buy_wrapper, "field 'mLlBuyWrapper'", LinearLayout.class);
    target.mTvGoogleInvalid = Utils.findRequiredViewAsType(source, R.id.tv_google_account_invalid, "field 'mTvGoogleInvalid'", TextView.class);
    target.mNotificationNotice = Utils.findRequiredView(source, R.id.view_notification_notice, "field 'mNotificationNotice'");
    // Only the click is bound for settings; the dialog keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onGetSettingClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetSettingClick();
      }
    });
  }


  @Override
  public void unbind() {
    LimitTimeProductDialog target = this.target;
    // Taking target first and then nulling it makes a repeated call fail fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets updateCountdown()'s null check skip views that are no longer live.
    target.mTvCountdown = null;
    target.mClose = null;
    target.mTvNormalGemCount = null;
    target.mTvExtraGemCount = null;
    target.mTvProductPrice = null;
    target.mTvProductDiscount = null;
    target.mBtnBuyNow = null;
    target.mLlBuyWrapper = null;
    target.mTvGoogleInvalid = null;
    target.mNotificationNotice = null;

    // Detaching the listeners means the old views no longer reach the dialog through the click
    // handlers.
    closeView.setOnClickListener(null);
    closeView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
