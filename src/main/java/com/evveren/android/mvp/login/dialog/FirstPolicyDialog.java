/*
 * First-run dialog that asks the user to accept the customer agreement and the privacy policy. The
 * description text carries two clickable links that open web pages. The agree row toggles a
 * checkbox image, and confirm only becomes clickable while it is checked. Confirm records
 * HAS_SHOWN_FIRST_POLICY and dismisses. View fields are filled by FirstPolicyDialog_ViewBinding.
 * setLoginView must be called before a dismiss, because canDismiss reads loginView.
 */
package com.evveren.android.mvp.login.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.mvp.login.LoginView;
import com.evveren.android.mvp.webview.WebViewActivity;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class FirstPolicyDialog extends BaseDialogFragment {

    /**
     * Flipped by onAgreeClick and reset to false in onViewCreated.
     */
    private boolean agreed;

    TextView mDes;
    ImageView mAgreeView;
    TextView mConfirmView;
    private LoginView loginView;

    /**
     * Image, confirm clickability, text color and background always change together, so the button
     * never looks enabled while unclickable.
     */
    private void updateAgreeState(boolean isCheck) {
        mAgreeView.setImageResource(isCheck
                ? R.drawable.ic_policy_checked
                : R.drawable.ic_policy_unchecked
        );
        mConfirmView.setClickable(isCheck);
        mConfirmView.setTextColor(ResourceUtils.getColor(isCheck
                ? R.color.white_80
                : R.color.white_5
        ));
        mConfirmView.setBackgroundResource(isCheck
                ? R.drawable.shape_btn_yellow_corner_48
                : R.drawable.bg_yellow_corner
        );
    }

    /**
     * Each link name is located by its first occurrence in the description. If either name is
     * missing, the text is shown without any links.
     */
    private void getTagName() {
        String policyDes = ResourceUtils.getString(R.string.agree_policy_des);
        String firstName = ResourceUtils.getString(R.string.customer_agreement);
        String secondName = ResourceUtils.getString(R.string.privacy_policy);

        int firstIndex = policyDes.indexOf(firstName);
        int secondIndex = policyDes.indexOf(secondName);
        SpannableStringBuilder agreeDes = new SpannableStringBuilder(policyDes);
        if (firstIndex != -1 && secondIndex != -1) {
            // Example: a name found at index 10 with length 6 gets a span covering 10 to 16, with
            // the end exclusive.
            agreeDes.setSpan(new PrimaryLinkSpan(), firstIndex, firstIndex + firstName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreeDes.setSpan(new SecondaryLinkSpan(), secondIndex, secondIndex + secondName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Transparent highlight stops a colored flash on tap. LinkMovementMethod is what lets
        // ClickableSpans receive touches.
        mDes.setHighlightColor(Color.TRANSPARENT);
        mDes.setText(agreeDes);
        mDes.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openWebPage(String url, String title) {
        // The intent is built from the application context but started through the fragment's own
        // startActivity.
        Intent intent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private class PrimaryLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Clears any pressed background the tap may leave on the text view.
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage(ResourceUtils.getString(R.string.policy_url), ResourceUtils.getString(R.string.customer_agreement));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Agreement link in the brand yellow. The underline is whatever the ClickableSpan
            // default gives.
            ds.setColor(ResourceUtils.getColor(R.color.color_FFDE45));
        }
    }

    private class SecondaryLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage(ResourceUtils.getString(R.string.privacy_url), ResourceUtils.getString(R.string.privacy_policy));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtils.getColor(R.color.color_FFDE45));
            // Unlike the agreement link, the privacy link explicitly forces an underline.
            ds.setUnderlineText(true);
        }
    }

    public void onAgreeClick() {
        agreed = !agreed;
        updateAgreeState(agreed);
    }

    public void onConfirmClick() {
        // Writes the flag without checking agreed. Only updateAgreeState's clickability keeps this
        // from running before agreement.
        PreferenceHelper.getInstance().putBoolean("HAS_SHOWN_FIRST_POLICY", true);
        dismissInternal();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_first_policy_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back press may cancel the dialog.
        setCancelOnBack(true);
        getTagName();
        // Starts unchecked, so confirm is disabled until the first agree tap.
        updateAgreeState(false);
        agreed = false;
    }

    public void setLoginView(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    protected boolean canDismiss() {
        // Dismissal is allowed only when the login view reports its state as saved.
        return loginView.isStateSaved();
    }
}
