/*
 * Adds the reason step's radio group, text field and delete button to the base binding, which runs
 * first. unbind nulls these fields and then delegates to the base unbind, which detaches the click
 * listeners.
 */
package com.evveren.android.mvp.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.evveren.android.R;

public class DeleteAccountReasonFragment_ViewBinding extends BaseDeleteAccountFragment_ViewBinding {
    private DeleteAccountReasonFragment target;

    public DeleteAccountReasonFragment_ViewBinding(DeleteAccountReasonFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mCheckGroup = Utils.findRequiredViewAsType(source, R.id.check_group, "field 'mCheckGroup'", RadioGroup.class);
        target.mInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInput'", EditText.class);
        // The delete view that the base binding gives its click to.
        target.mDeleteBtn = Utils.findRequiredView(source, R.id.deleteBtn, "field 'mDeleteBtn'");
    }

    @Override
    public void unbind() {
        DeleteAccountReasonFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind throws here before touching any field.
        this.target = null;
        target.mCheckGroup = null;
        target.mInput = null;
        target.mDeleteBtn = null;
        super.unbind();
    }
}
