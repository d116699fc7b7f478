/*
 * Binds RequestLimitDialog's description and prime text views and wires three clicks: prime_text,
 * gender_text and btn_close call onPrimeClicked, onGenderClicked and onCloseClicked with the
 * clicked view. A missing id, or a prime_text that is not a CustomTextView, throws with the quoted
 * description. unbind clears both fields and all three listeners, and a second call throws
 * IllegalStateException.
 */
package com.evveren.android.widget.dialog;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTextView;

public class RequestLimitDialog_ViewBinding implements Unbinder {
  private RequestLimitDialog target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View primeView;

  private View genderView;

  private View closeView;

  public RequestLimitDialog_ViewBinding(final RequestLimitDialog target, View source) {
    this.target = target;

    View view;
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.des_text, "field 'mDesText'", CustomTextView.class);
    // prime_text is looked up once and serves both as the mPrimeText field, after a checked cast,
    // and as a click target.
    view = Utils.findRequiredView(source, R.id.prime_text, "field 'mPrimeText' and method 'onPrimeClicked'");
    target.mPrimeText = Utils.castView(view, R.id.prime_text, "field 'mPrimeText'", CustomTextView.class);
    primeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrimeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_text, "method 'onGenderClicked'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RequestLimitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesText = null;
    target.mPrimeText = null;

    primeView.setOnClickListener(null);
    primeView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
