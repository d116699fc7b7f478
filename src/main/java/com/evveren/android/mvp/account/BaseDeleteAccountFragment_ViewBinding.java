/*
 * Binds the base deletion fragment to its views. The constructor finds the title view and the
 * delete and cancel buttons in the inflated layout, and attaches debounced click listeners that
 * call onDeleteClick and onCancelClick. unbind undoes this. Required lookups throw when an id is
 * absent, so every step layout must contain titleView, deleteBtn and cancelBtn.
 */
package com.evveren.android.mvp.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class BaseDeleteAccountFragment_ViewBinding implements Unbinder {

    public BaseDeleteAccountFragment_ViewBinding(final BaseDeleteAccountFragment target, View source) {
        super();
        this.target = target;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", CustomTitleView.class);

        View view
                = Utils.findRequiredView(source, R.id.deleteBtn, "method \'onDeleteClick\'");
        // Kept so that unbind can detach this listener later.
        deleteView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onDeleteClick();
                    }
                });

        view = Utils.findRequiredView(source, R.id.cancelBtn, "method \'onCancelClick\'");
        cancelView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onCancelClick();
                    }
                });
    }

    @Override
    public void unbind() {
        BaseDeleteAccountFragment target = this.target;
        // A second unbind throws rather than clearing twice. Subclass bindings reach this check
        // through super.unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleView = null;
        // Removing the listeners drops the anonymous listeners that capture the fragment, and
        // nulling the fields releases the views.
        deleteView.setOnClickListener(null);
        deleteView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }

    private BaseDeleteAccountFragment target;

    private View deleteView;

    private View cancelView;
}
