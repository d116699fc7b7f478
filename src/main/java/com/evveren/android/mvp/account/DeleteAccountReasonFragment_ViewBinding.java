package com.evveren.android.mvp.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.evveren.android.R;

/**
 * Binds the reason step's group, input and delete button after the base bindings. unbind clears
 * them before calling the base unbind.
 */
public class DeleteAccountReasonFragment_ViewBinding extends BaseDeleteAccountFragment_ViewBinding {
    private DeleteAccountReasonFragment target3;

    public DeleteAccountReasonFragment_ViewBinding(DeleteAccountReasonFragment target4, View source) {
        super(target4, source);
        target3 = target4;
        target4.mCheckGroup = Utils.findRequiredViewAsType(source, R.id.check_group, "field 'mCheckGroup'", RadioGroup.class);
        target4.mInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInput'", EditText.class);
        // The delete view that the base binding gives its click to.
        target4.mDeleteBtn = Utils.findRequiredView(source, R.id.deleteBtn, "field 'mDeleteBtn'");
    }

    @Override
    public void unbind() {
        DeleteAccountReasonFragment target4 = target3;
        // A second unbind throws, because target3 is cleared on the first call.
        if (target4 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target3 = null;
        target4.mCheckGroup = null;
        target4.mInput = null;
        target4.mDeleteBtn = null;
        super.unbind();
    }
}
