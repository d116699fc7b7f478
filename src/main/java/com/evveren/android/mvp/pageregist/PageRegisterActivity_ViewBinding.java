/*
 * Binds PageRegisterActivity's view fields by resource id. Clicks on the title's left control, the
 * cancel button and the open button go to onTitleLeftClick, onPermissionCancelClicked and
 * requestPermission. Every lookup uses a findRequired method, so a layout lacking any of these ids
 * fails at bind time. unbind nulls the activity's fields and removes the click listeners it set,
 * and it can succeed only once.
 */
package com.evveren.android.mvp.pageregist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.HorizontalViewPager;

public class PageRegisterActivity_ViewBinding implements Unbinder {
    private PageRegisterActivity target;

    /**
     * Kept so unbind can remove the listeners attached here.
     */
    private View viewTitleLeft;
    private View viewPermissionCancel;
    private View viewRequestPermission;

    public PageRegisterActivity_ViewBinding(final PageRegisterActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_register, "field 'mViewPager'", HorizontalViewPager.class);
        target.mRegisterContent = Utils.findRequiredViewAsType(source, R.id.register_content, "field 'mRegisterContent'", LinearLayout.class);
        target.mRegisterPermission = Utils.findRequiredViewAsType(source, R.id.register_permission, "field 'mRegisterPermission'", RelativeLayout.class);
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_left, "field 'mTitleLeft' and method 'onTitleLeftClick'");
        target.mTitleLeft = view;
        viewTitleLeft = view;
        // DebouncingOnClickListener filters rapid repeated clicks; onTitleLeftClick also checks
        // for fast double clicks itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleLeftClick();
            }
        });
        target.mBarText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'mBarText'", TextView.class);
        target.mBottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onPermissionCancelClicked'");
        viewPermissionCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPermissionCancelClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_open, "method 'requestPermission'");
        viewRequestPermission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestPermission();
            }
        });
    }

    @Override
    public void unbind() {
        PageRegisterActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mRegisterContent = null;
        target.mRegisterPermission = null;
        target.mTitleRight = null;
        target.mTitleLeft = null;
        target.mBarText = null;
        target.mBottomBar = null;

        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewPermissionCancel.setOnClickListener(null);
        viewPermissionCancel = null;
        viewRequestPermission.setOnClickListener(null);
        viewRequestPermission = null;
    }
}
