/*
 * Connects the name page's layout to RegisterNameFragment, which calls ButterKnife.bind on its
 * root view. The constructor fills the fragment's view fields and sends taps on the name field to
 * onEditClick, every text change to onInputMessageChanged and confirm taps to onNextClick. It
 * keeps the name field, confirm button and text watcher so unbind can detach them. Unbind works
 * once and nulls the fragment's fields, which the fragment's posted runnables and keyboard
 * listener guard against by checking mScrollView for null.
 */
package com.evveren.android.mvp.pageregist.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class RegisterNameFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can remove exactly this watcher from the field.
     */
    private TextWatcher nameTextWatcher;
    private RegisterNameFragment target;
    private View nextBtnView;
    private View nameEditView;

    public RegisterNameFragment_ViewBinding(final RegisterNameFragment target, View source) {
        this.target = target;
        // The same view takes both a click listener and a text watcher. It is stored once as
        // nameEditView and cast to EditText for the field and to TextView for the watcher.
        View viewName = Utils.findRequiredView(source, R.id.et_register_name, "field 'mNameEdit', method 'onEditClick', and method 'onInputMessageChanged'");
        target.mNameEdit = Utils.castView(viewName, R.id.et_register_name, "field 'mNameEdit'", EditText.class);
        this.nameEditView = viewName;
        viewName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditClick();
            }
        });
        this.nameTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only onTextChanged forwards, once per edit, including text set in code.
                target.onInputMessageChanged();
            }
        };
        ((TextView) viewName).addTextChangedListener(this.nameTextWatcher);
        target.mValidView = Utils.findRequiredView(source, R.id.tv_register_name_valid, "field 'mValidView'");
        target.mContentView = Utils.findRequiredView(source, R.id.ll_register_name_content, "field 'mContentView'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_register_name, "field 'mScrollView'", ScrollView.class);
        View view = Utils.findRequiredView(source, R.id.btn_register_name_confirm, "field 'mNextBtn' and method 'onNextClick'");
        target.mNextBtn = view;
        this.nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        target.mTipsText = Utils.findRequiredViewAsType(source, R.id.tv_register_tips, "field 'mTipsText'", TextView.class);
        target.mTipsIcon = Utils.findRequiredView(source, R.id.iv_register_tips_icon, "field 'mTipsIcon'");
        target.mLine = Utils.findRequiredView(source, R.id.view_register_name_line, "field 'mLine'");
    }

    @Override
    public void unbind() {
        RegisterNameFragment target = this.target;
        // A second call throws because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mNameEdit = null;
        target.mValidView = null;
        target.mContentView = null;
        target.mScrollView = null;
        target.mNextBtn = null;
        target.mTipsText = null;
        target.mTipsIcon = null;
        target.mLine = null;
        // The listeners are detached before the view reference is dropped; without the stored
        // watcher, removeTextChangedListener could not find it.
        this.nameEditView.setOnClickListener(null);
        ((TextView) this.nameEditView).removeTextChangedListener(this.nameTextWatcher);
        this.nameTextWatcher = null;
        this.nameEditView = null;
        this.nextBtnView.setOnClickListener(null);
        this.nextBtnView = null;
    }
}
