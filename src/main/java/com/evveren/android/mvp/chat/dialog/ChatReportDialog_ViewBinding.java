/*
 * Connects the two tappable areas of the chat report layout to ChatReportDialog, after the parent
 * binding has bound its own views. The constructor finds each required view, keeps a reference,
 * and attaches a debouncing click listener that calls the dialog. unbind undoes this once: it
 * clears its own listeners and references, then delegates to the parent.
 */
package com.evveren.android.mvp.chat.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.ReportUserDialog_ViewBinding;

public class ChatReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {
    private ChatReportDialog target;

    private View aboveButton;
    private View belowButton;

    public ChatReportDialog_ViewBinding(final ChatReportDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the string only names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.relative_layout_report, "method 'onAboveClick'");
        aboveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAboveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_layout_block, "method 'onBelowClick'");
        belowButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBelowClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled on the first unbind, so any second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        aboveButton.setOnClickListener(null);
        aboveButton = null;
        belowButton.setOnClickListener(null);
        belowButton = null;

        super.unbind();
    }
}
