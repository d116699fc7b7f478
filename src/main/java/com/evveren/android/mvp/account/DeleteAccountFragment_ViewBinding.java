package com.evveren.android.mvp.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evveren.android.R;

/**
 * Binds the check step's own fields after the base bindings. unbind clears these fields before
 * calling the base unbind.
 */
public class DeleteAccountFragment_ViewBinding extends BaseDeleteAccountFragment_ViewBinding {
    private DeleteAccountFragment target2;

    public DeleteAccountFragment_ViewBinding(DeleteAccountFragment target3, View source) {
        super(target3, source);
        target2 = target3;
        target3.mInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInput'", EditText.class);
        // The delete view that the base binding gives its click to.
        target3.mDeleteBtn = Utils.findRequiredView(source, R.id.deleteBtn, "field 'mDeleteBtn'");
        target3.mTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTip'", TextView.class);
    }

    @Override
    public void unbind() {
        DeleteAccountFragment target3 = target2;
        // A second unbind throws, because target2 is cleared on the first call.
        if (target3 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target2 = null;
        target3.mInput = null;
        target3.mDeleteBtn = null;
        target3.mTip = null;
        super.unbind();
    }
}
