/*
 * Full-screen payment confirmation dialog that shows a send label with the given price and hands
 * the confirm tap to the caller's listener. onCreate picks a slide-up or fade animation from the
 * constructor flag and turns off background dimming. It then sets the layout and binds the views
 * before filling in the label.
 */
package com.evveren.android.mvp.discover.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.util.ResourceUtils;

public class PayWayDialog extends Dialog {

  View container;
  ImageView payBack;
  TextView payConfirm;
  private View.OnClickListener confirmListener;
  private String price;
  private final boolean useSlideAnimation;

  public PayWayDialog(Context context, String price, boolean useSlideAnimation, View.OnClickListener confirmListener) {
    super(context, R.style.PacksDialog);
    this.useSlideAnimation = useSlideAnimation;
    this.price = price;
    this.confirmListener = confirmListener;
  }

  public void back() {
    dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    getWindow().getAttributes().windowAnimations = useSlideAnimation ? R.style.dialogSlideBottomIn : R.style.dialogFadeIn;
    getWindow().setDimAmount(0f);
    setContentView(R.layout.dialog_pay_way);
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    // Binding must follow setContentView, because the views are looked up in the window's content.
    ButterKnife.bind(this);

    // The price is appended straight after the string with no separator; a null price is appended
    // as the text null.
    payConfirm.setText(ResourceUtils.getString(R.string.bag_send) + price);
    // The confirm tap goes straight to the caller's listener, and nothing here dismisses the
    // dialog for it.
    payConfirm.setOnClickListener(confirmListener);
  }
}
