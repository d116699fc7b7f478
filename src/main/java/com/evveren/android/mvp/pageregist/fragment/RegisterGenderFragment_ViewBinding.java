/*
 * Connects the gender page's layout to RegisterGenderFragment. The constructor looks up the
 * confirm button, the male and female rows and the tips text and icon, and stores them in the
 * fragment's fields. It routes clicks to onNextClick, onMaleClick and onFemaleClick, and keeps the
 * three clickable views so unbind can detach their listeners. Unbind works once and leaves the
 * fragment's fields null.
 */
package com.evveren.android.mvp.pageregist.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class RegisterGenderFragment_ViewBinding implements Unbinder {
    private RegisterGenderFragment target;
    private View nextBtnView;
    private View selectFemaleView;
    private View selectMaleView;

    public RegisterGenderFragment_ViewBinding(final RegisterGenderFragment target, View source) {
        this.target = target;
        // findRequiredView fails if the id is missing from source; the description string only
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.btn_register_gender_confirm, "field 'mNextBtn' and method 'onNextClick'");
        target.mNextBtn = view;
        this.nextBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // debounced, so a quick double tap calls onNextClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_register_page_male, "field 'mSelectMale' and method 'onMaleClick'");
        // castView checks that the view is a LinearLayout and fails with the given field name
        // otherwise.
        target.mSelectMale = Utils.castView(view2, R.id.ll_register_page_male, "field 'mSelectMale'", LinearLayout.class);
        this.selectMaleView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMaleClick();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_register_page_female, "field 'mSelectFemale' and method 'onFemaleClick'");
        target.mSelectFemale = Utils.castView(view3, R.id.ll_register_page_female, "field 'mSelectFemale'", LinearLayout.class);
        this.selectFemaleView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFemaleClick();
            }
        });
        target.mTipsText = Utils.findRequiredViewAsType(source, R.id.tv_register_tips, "field 'mTipsText'", TextView.class);
        target.mTipsIcon = Utils.findRequiredView(source, R.id.iv_register_tips_icon, "field 'mTipsIcon'");
    }

    @Override
    public void unbind() {
        RegisterGenderFragment target = this.target;
        // A second unbind throws instead of doing nothing, because target is cleared on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mNextBtn = null;
        target.mSelectMale = null;
        target.mSelectFemale = null;
        target.mTipsText = null;
        target.mTipsIcon = null;
        this.nextBtnView.setOnClickListener(null);
        this.nextBtnView = null;
        this.selectMaleView.setOnClickListener(null);
        this.selectMaleView = null;
        this.selectFemaleView.setOnClickListener(null);
        this.selectFemaleView = null;
    }
}
