/*
 * Adds the confirmation step's input field, delete button and tip text to the base binding. The
 * base constructor runs first and binds the title and click handlers. unbind clears this class's
 * fields and then calls the base unbind.
 */
package com.evveren.android.mvp.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evveren.android.R;

public class DeleteAccountFragment_ViewBinding extends BaseDeleteAccountFragment_ViewBinding {
    private DeleteAccountFragment target;

    public DeleteAccountFragment_ViewBinding(DeleteAccountFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInput'", EditText.class);
        // The delete view that the base binding gives its click to.
        target.mDeleteBtn = Utils.findRequiredView(source, R.id.deleteBtn, "field 'mDeleteBtn'");
        target.mTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTip'", TextView.class);
    }

    @Override
    public void unbind() {
        DeleteAccountFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before super.unbind, so a repeated call throws here first.
        this.target = null;
        target.mInput = null;
        target.mDeleteBtn = null;
        target.mTip = null;
        super.unbind();
    }
}
