/*
 * Reason step. A radio group offers preset reasons plus an "other" option with a free-text field.
 * The chosen reason is kept in a field that the host reads through getReason when the user
 * confirms on the last step. The selected id and the reason survive recreation through the
 * saved-state bundle. The delete (next) button is enabled only while the reason is non-empty.
 */
package com.evveren.android.mvp.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evveren.android.R;

public class DeleteAccountReasonFragment extends BaseDeleteAccountFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_delete_reason;
    }

    @Override
    public String getStepName() {
        return "reasons";
    }

    protected void updateDeleteButton() {
        mDeleteBtn.setEnabled(!TextUtils.isEmpty(reason));
    }

    public String getReason() {
        return reason;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys are read back in onViewCreated.
        outState.putString("reason", reason);
        outState.putInt("selection", checkedId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores before the listeners are attached, so check and setText do not fire them and
        // overwrite the restored reason.
        if (savedInstanceState != null) {
            reason = savedInstanceState.getString("reason");
            checkedId = savedInstanceState.getInt("selection");
            // -1 is RadioGroup's id for no selection, and also this field's default.
            if (checkedId != -1) {
                mCheckGroup.check(checkedId);
                if (checkedId == R.id.rb_other) {
                    mInput.setText(reason);
                }
            }
        }

        mCheckGroup.setOnCheckedChangeListener(checkListener);
        mInput.addTextChangedListener(inputWatcher);
        // Focusing the text field selects "other", so typed text becomes the reason.
        mInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mCheckGroup.check(R.id.rb_other);
                }
            }
        });
        updateDeleteButton();
    }

    private int checkedId = -1;
    private String reason;

    private RadioGroup.OnCheckedChangeListener checkListener
            = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Qualified because the parameter hides the field of the same name.
            DeleteAccountReasonFragment.this.checkedId = checkedId;

            if (checkedId != -1) {

                if (checkedId == R.id.rb_other) {

                    // For "other" the reason is the current text. An empty field leaves the button
                    // disabled until something is typed.
                    reason = String.valueOf(mInput.getText());
                } else {

                    group.requestFocus();
                    RadioButton button = group.findViewById(checkedId);
                    // A preset reason is the label text of the selected button.
                    reason = button.getText().toString();
                }
            } else {

                reason = null;
            }

            updateDeleteButton();
        }
    };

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
            // Edits change the reason only while "other" is selected. Text typed under a preset
            // choice stays in the field but is ignored.
            if (checkedId == R.id.rb_other) {

                reason = String.valueOf(s);
                updateDeleteButton();
            }
        }
    };

    RadioGroup mCheckGroup;
    EditText mInput;
    View mDeleteBtn;
}
