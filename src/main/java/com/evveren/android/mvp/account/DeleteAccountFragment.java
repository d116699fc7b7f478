/*
 * Last deletion step. The delete button stays disabled until the text field holds exactly
 * "DELETE", which is rechecked after every edit and once when the view is created. Pressing delete
 * reaches the host's onNext through the base class.
 */
package com.evveren.android.mvp.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evveren.android.R;

public class DeleteAccountFragment extends BaseDeleteAccountFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_delete_account;
    }

    @Override
    public String getStepName() {
        return "check";
    }

    protected void updateDeleteButton() {
        // The comparison is exact and case-sensitive. For example, "delete" or "DELETE " keeps the
        // button disabled.
        String input = String.valueOf(mInput.getText());
        mDeleteBtn.setEnabled("DELETE".equals(input));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInput.addTextChangedListener(inputWatcher);
        // Sets the starting state: disabled for an empty field, or enabled if the field already
        // holds DELETE.
        updateDeleteButton();
    }

    private TextWatcher inputWatcher
            = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateDeleteButton();
        }
    };

    protected View mDeleteBtn;
    protected EditText mInput;
    protected TextView mTip;
}
