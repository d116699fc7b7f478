/*
 * Shows the code-entry step of SMS verification. It reads a SecurityCodeInfo from the "data"
 * argument, lets the user type a four-digit code, and runs a 60-second countdown before resending
 * is allowed. Filling every digit enables the verify button. Pressing verify copies the code into
 * the SecurityCodeInfo and pushes a VerifyingFragment with type 2. Resend instead blanks the code,
 * pushes one with type 3 and removes this fragment. The countdown Handler is created in
 * onViewCreated and emptied in onDestroyView, so no tick runs against views that are gone.
 */
package com.evveren.android.mvp.smsverify.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.SecurityCodeInfo;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.KeyboardUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.TextSpanUtils;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.widget.SecurityCodeView;

public class InputCodeFragment extends BaseFragment {

    TextView mTittle;
    ImageView ivBackLeft;
    SecurityCodeView mCodeView;
    TextView mVerifyCode;
    TextView mDesText;
    TextView mResendCode;
    /**
     * Parcelled state passed in under "data"; its code is overwritten before each hand-off to
     * VerifyingFragment.
     */
    private SecurityCodeInfo securityCodeInfo;
    /**
     * Set by startResendCountdown and cleared in onDestroyView; each message posted on it drives
     * one countdown update.
     */
    private Handler countdownHandler;
    /**
     * Wall-clock time in milliseconds when resending becomes allowed; each tick recomputes the
     * remaining time from it, so late ticks do not make the count drift.
     */
    private long resendDeadline;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_code, container, false);
    }

    /**
     * Finds the two linked phrases inside the description by substring search and makes them
     * clickable; if either phrase is missing from the translated text, neither span is added and
     * the text is shown plain.
     */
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

        // Transparent highlight hides the color LinkMovementMethod paints on a tapped span; the
        // movement method itself is what lets the spans receive clicks.
        mDesText.setHighlightColor(Color.TRANSPARENT);
        mDesText.setText(spannableBuilder);
        mDesText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Disables the resend button for 60 seconds, updating the remaining time once per second.
    private void startResendCountdown() {
        resendDeadline = System.currentTimeMillis() + 60000L;
        countdownHandler = new Handler(msg -> {
            // Returning without rescheduling once the views are unbound ends the tick chain.
            if (mResendCode == null) {
                return false;
            }
            // Remaining time is rounded up, e.g. 59.2 s left shows 60 and 0.3 s shows 1; the
            // button re-enables only when ceil gives 0 or less, that is after the deadline.
            float seconds = (resendDeadline - System.currentTimeMillis()) / 1000.0f;
            int nextTick = (int) Math.ceil(seconds);
            if (nextTick > 0) {
                mResendCode.setEnabled(false);
                mResendCode.setText(ResourceUtils.getString(R.string.resend_code) + "(" + nextTick + ")");
                // Reschedules itself; the chain stops only in the else branch or when the views
                // are gone.
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                mResendCode.setEnabled(true);
                mResendCode.setText(R.string.resend_code);
            }
            return false;
        });
        // First tick runs at once, so the button is disabled and labelled without waiting a
        // second.
        countdownHandler.sendEmptyMessage(1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first, because every view field used below is null until it runs.
        unbinder = ButterKnife.bind(this, view);
        mTittle.setText(ResourceUtils.getString(R.string.phone_number) + " " + ResourceUtils.getString(R.string.enter_verify_code_title));

        setupDescriptionText();
        mCodeView.setDigitCount(4);
        // getArguments() is dereferenced directly, so the fragment must be created with arguments;
        // without a "data" entry the host activity is closed.
        securityCodeInfo = getArguments().getParcelable("data");
        if (securityCodeInfo == null) {
            getActivity().finish();
            return;
        }
        // Verify button is enabled only while every digit cell is filled.
        mCodeView.setOnInputChangeListener((finished, code) -> mVerifyCode.setEnabled(finished));

        // Countdown starts after the null check, so an early finish never creates the Handler.
        startResendCountdown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countdownHandler != null) {
            // Drops pending ticks so none fire after the views are unbound.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus moves after a 200 ms delay; the null check covers the view being unbound in the
        // meantime.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (mCodeView != null) {
                mCodeView.focusFirstEmpty();
            }
        }, 200);
    }

    public void onViewClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        getFragmentManager().popBackStack();
    }

    public void onVerifyCode(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Proceeds only when the verify button's alpha is exactly 1.
        if (mVerifyCode.getAlpha() != 1f) {
            return;
        }
        securityCodeInfo.setSecurityCode(mCodeView.getCode());
        // Code is read before clearing, since clear empties the input.
        mCodeView.clear();
        Fragment fragment = new VerifyingFragment();
        Bundle bundle = new Bundle();
        // Type 2 marks a submit from this screen; PhoneNumberFragment sends 1 and resend sends 3.
        bundle.putInt("type", 2);
        bundle.putParcelable("data", securityCodeInfo);
        fragment.setArguments(bundle);

        getFragmentManager().beginTransaction()
                .add(R.id.container_layout, fragment)
                .addToBackStack((String) null)
                .commit();
        KeyboardUtils.hideKeyboard(getActivity());
    }

    public void onViewResendCodeClicked() {
        // Matches the countdown: the resend button stays disabled until the deadline passes.
        if (mResendCode == null || !mResendCode.isEnabled()) {
            return;
        }
        mCodeView.clear();
        // Code is blanked before the object is handed on for a resend.
        securityCodeInfo.setSecurityCode("");
        Fragment fragment = new VerifyingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putParcelable("data", securityCodeInfo);
        fragment.setArguments(bundle);

        getFragmentManager().beginTransaction()
                .add(R.id.container_layout, fragment)
                .addToBackStack((String) null)
                .commit();
        // Removal is a separate transaction that is not added to the back stack, so going back
        // pops the VerifyingFragment without restoring this screen.
        getFragmentManager().beginTransaction()
                .remove(this)
                .commit();
        KeyboardUtils.hideKeyboard(getActivity());
    }
}
