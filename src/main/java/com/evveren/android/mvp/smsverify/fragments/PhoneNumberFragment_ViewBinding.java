/*
 * Binds PhoneNumberFragment's views by id and wires their events. Clicks on the country row, the
 * verify button and the back arrow all go to onViewClicked, and edits to the phone field go to
 * onPassWordTextChanged. The back arrow is looked up only for its click and is not stored on the
 * fragment. unbind clears the fragment's fields, detaches every listener and the text watcher, and
 * throws if called a second time.
 */
package com.evveren.android.mvp.smsverify.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PhoneNumberFragment_ViewBinding implements Unbinder {
  private PhoneNumberFragment target;

  private View backLeftView;

  private View countryGroupView;

  private View sendCodeView;

  /**
   * Held because removing the watcher in unbind needs the same instance that was added.
   */
  private TextWatcher editTextWatcher;

  private View editTextView;

  public PhoneNumberFragment_ViewBinding(final PhoneNumberFragment target, View source) {
    this.target = target;

    View view;
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTittle'", TextView.class);
    target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_country_flag, "field 'mCountryFlag'", ImageView.class);
    target.mCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_country_group, "field 'mCountryGroup' and method 'onViewClicked'");
    target.mCountryGroup = Utils.castView(view, R.id.ll_country_group, "field 'mCountryGroup'", LinearLayout.class);
    countryGroupView = view;
    // Passes the clicked view so the shared handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_button, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.tv_verify_button, "field 'mSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'mEditText' and method 'onPassWordTextChanged'");
    target.mEditText = Utils.castView(view, R.id.et_verify_code, "field 'mEditText'", EditText.class);
    editTextView = view;
    editTextWatcher = new TextWatcher() {
      // Only onTextChanged forwards; the other two callbacks are empty, so the fragment reacts
      // once per edit.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPassWordTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_des_text, "field 'mDesText'", TextView.class);
    // Back arrow has no field, so only this view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onViewClicked'");
    backLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw instead of touching views again.
    this.target = null;

    target.mTittle = null;
    target.mCountryFlag = null;
    target.mCountryCode = null;
    target.mCountryGroup = null;
    target.mSendCode = null;
    target.mEditText = null;
    target.mDesText = null;

    // Each listener added in the constructor is removed here so the views stop referencing the
    // fragment.
    countryGroupView.setOnClickListener(null);
    countryGroupView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextView = null;
    backLeftView.setOnClickListener(null);
    backLeftView = null;
  }
}
