/*
 * Collects the phone number and country calling code that start SMS verification. The country
 * comes from CountryManager's current country on first creation, or from SelectCountryDialog
 * later. updateCountry shows the country's flag and "+code". Tapping verify with a non-blank
 * number reads the code back from the label, minus its plus sign, and bundles it with the number
 * into a SecurityCodeInfo for a VerifyingFragment with type 1. Text changes enable or disable that
 * button, and the keyboard is shown on resume and hidden on pause.
 */
package com.evveren.android.mvp.smsverify.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.Country;
import com.evveren.android.data.SecurityCodeInfo;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.mvp.smsverify.CountryManager;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.KeyboardUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.TextSpanUtils;

public class PhoneNumberFragment extends BaseFragment {

  /**
   * Kept across view recreation so a country picked in the dialog survives; it is filled from
   * CountryManager only while still null.
   */
  private Country selectedCountry;
  /**
   * Created on first use and then reused, keeping the listener it was given.
   */
  private SelectCountryDialog countryDialog;

  TextView mTittle;
  ImageView mCountryFlag;
  TextView mCountryCode;
  LinearLayout mCountryGroup;
  TextView mSendCode;
  EditText mEditText;
  TextView mDesText;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_phone_login, container, false);
  }

  private void setupDescriptionText() {
    String termsAndService = ResourceUtils.getString(R.string.terms_of_service);
    String privacyPolicy = ResourceUtils.getString(R.string.privacy_policy);
    String allString = ResourceUtils.getString(R.string.verify_code_description);

    int indexA = allString.indexOf(termsAndService);
    int indexB = allString.indexOf(privacyPolicy);

    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(allString);
    if (indexA != -1 && indexB != -1) {
      spannableBuilder.setSpan(new TextSpanUtils.PlainClickableSpan(getActivity()), indexA,
          indexA + termsAndService.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      spannableBuilder.setSpan(new TextSpanUtils.UnderlineClickableSpan(getActivity()), indexB,
          indexB + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    mDesText.setHighlightColor(Color.TRANSPARENT);
    mDesText.setText(spannableBuilder);
    mDesText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    unbinder = ButterKnife.bind(this, view);
    mTittle.setText(ResourceUtils.getString(R.string.phone_number) + " " + ResourceUtils.getString(R.string.enter_verify_code_title));
    if (selectedCountry == null) {
      selectedCountry = CountryManager.getInstance().getCurrentCountry();
    }
    updateCountry(selectedCountry);

    setupDescriptionText();
  }

  private void updateCountry(Country selectedCountry) {
    this.selectedCountry = selectedCountry;
    // The country is stored before this guard, so a choice made while views are unbound is applied
    // at the next onViewCreated.
    if (mCountryCode == null || selectedCountry == null) {
      return;
    }
    // Flag drawable is looked up by the name the country supplies; getIdentifier returns 0 when no
    // drawable has that name.
    int countryId = getResources().getIdentifier(selectedCountry.getIcon(),
        "drawable", CCApplication.getInstance().getPackageName());
    mCountryFlag.setImageResource(countryId);
    // This label is the only source of the code at submit time, where the "+" is stripped again.
    mCountryCode.setText("+" + selectedCountry.getCode());
  }

  private void showCountryDialog() {
    KeyboardUtils.hideKeyboard(getActivity());
    if (countryDialog == null) {
      countryDialog = new SelectCountryDialog();
      countryDialog.setCountrySelectedListener((country) -> updateCountry(country));
    }
    countryDialog.showDialog(getChildFragmentManager());
  }

  @Override
  public void onPause() {
    super.onPause();
    KeyboardUtils.hideKeyboard(mEditText);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Keyboard is shown 100 ms after resume, posted on the field itself; the null check covers
    // unbinding in between.
    mEditText.postDelayed(() -> {
      if (mEditText != null) {
        KeyboardUtils.showKeyboard(mEditText);
      }
    }, 100);
  }

  public void onViewClicked(View view) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    // One handler serves the back arrow, the country row and the verify button, told apart by view
    // id.
    switch (view.getId()) {
      case R.id.iv_back_left:
        getActivity().onBackPressed();
        break;
      case R.id.ll_country_group:
        showCountryDialog();
        break;
      case R.id.tv_verify_button:
        if (mEditText != null) {
          String phoneNumber = mEditText.getText().toString().trim();
          // Blank or whitespace-only input is ignored without feedback.
          if (!TextUtils.isEmpty(phoneNumber)) {
            // E.g. a label of "+1" yields "1".
            String countryCode = mCountryCode.getText().toString().replace("+", "");
            SecurityCodeInfo securityCodeInfo = new SecurityCodeInfo(countryCode, phoneNumber);
            Fragment fragment = new VerifyingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putParcelable("data", securityCodeInfo);
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction()
                .add(R.id.container_layout, fragment)
                .addToBackStack((String) null)
                .commit();
            KeyboardUtils.hideKeyboard(mEditText);
          }
        }
        break;
    }
  }

  /**
   * Runs on each text change and enables the button only while the trimmed text is non-empty; e.g.
   * "  " leaves it disabled.
   */
  public void onPassWordTextChanged() {
    if (mEditText == null) {
      return;
    }
    String  passAfterChanged = mEditText.getText().toString().trim();
    if (TextUtils.isEmpty(passAfterChanged)) {
      mSendCode.setEnabled(false);
      mSendCode.setClickable(false);
    } else {
      mSendCode.setEnabled(true);
      mSendCode.setClickable(true);
    }
  }

}
