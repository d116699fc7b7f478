/*
 * Binds ResumeAccountActivity to its layout. The constructor finds the tips text and the resume
 * and cancel buttons, and gives each button a debounced click listener that calls onResumeClick or
 * onCancelClick. unbind detaches those listeners and nulls every reference. Required lookups throw
 * if the layout lacks tipsView, resumeBtn or cancelBtn.
 */
package com.evveren.android.mvp.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class ResumeAccountActivity_ViewBinding implements Unbinder {
    private ResumeAccountActivity target;
    /**
     * Kept so that unbind can remove the click listener.
     */
    private View resumeView;
    private View cancelView;

    public ResumeAccountActivity_ViewBinding(final ResumeAccountActivity target, View source) {

        super();
        this.target = target;
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tipsView, "field 'mTipsView'", TextView.class);

        View view
                = Utils.findRequiredView(source, R.id.resumeBtn, "method \'onResumeClick\'");
        resumeView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onResumeClick();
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
        ResumeAccountActivity target = this.target;
        // Repeated unbinding throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTipsView = null;
        resumeView.setOnClickListener(null);
        resumeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
