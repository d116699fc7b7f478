/*
 * Binds FirstPolicyDialog's layout views to its fields and routes taps to its handlers. The
 * constructor looks up each required view by id, assigns the description, agree image and confirm
 * fields, and attaches debounced click listeners for confirm and the agree row. unbind clears
 * those fields and listeners and may run only once.
 */
package com.evveren.android.mvp.login.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class FirstPolicyDialog_ViewBinding implements Unbinder {
    private FirstPolicyDialog target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View view2131297965;
    private View view2131297040;

    public FirstPolicyDialog_ViewBinding(final FirstPolicyDialog target, View source) {
        this.target = target;

        View view;
        target.mDes = Utils.findRequiredViewAsType(source, R.id.policy_des, "field 'mDes'", TextView.class);
        target.mAgreeView = Utils.findRequiredViewAsType(source, R.id.agree_btn, "field 'mAgreeView'", ImageView.class);
        // The confirm view serves both as a field and as the onConfirmClick target, so it is
        // looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmView' and method 'onConfirmClick'");
        target.mConfirmView = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmView'", TextView.class);
        view2131297965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        // The agree row gets only a click handler and no field, so tapping anywhere on it toggles
        // agreement.
        view = Utils.findRequiredView(source, R.id.agree_way, "method 'onAgreeClick'");
        view2131297040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAgreeClick();
            }
        });
    }

    @Override
    public void unbind() {
        FirstPolicyDialog target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDes = null;
        target.mAgreeView = null;
        target.mConfirmView = null;

        view2131297965.setOnClickListener(null);
        view2131297965 = null;
        view2131297040.setOnClickListener(null);
        view2131297040 = null;
    }
}
