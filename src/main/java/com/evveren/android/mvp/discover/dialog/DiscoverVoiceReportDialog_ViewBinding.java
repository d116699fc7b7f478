/*
 * Extends the ReportUserDialog binding with click handlers for the above and below groups of
 * DiscoverVoiceReportDialog. The parent constructor binds the inherited fields first. unbind
 * clears this class's listeners before calling the parent's unbind.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.ReportUserDialog_ViewBinding;

public class DiscoverVoiceReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {
    private DiscoverVoiceReportDialog target;

    private View viewAbove;

    private View viewBelow;

    public DiscoverVoiceReportDialog_ViewBinding(final DiscoverVoiceReportDialog target, View source) {
        // The parent binding runs first, so the inherited fields are set before the click
        // listeners here.
        super(target, source);

        this.target = target;

        View view;
        // The two groups are not stored as fields; they only forward taps.
        view = Utils.findRequiredView(source, R.id.above_group, "method 'onAboveClick'");
        viewAbove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAboveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.below_group, "method 'onBelowClick'");
        viewBelow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBelowClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here, before reaching super.unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        viewAbove.setOnClickListener(null);
        viewAbove = null;
        viewBelow.setOnClickListener(null);
        viewBelow = null;

        // Calling the parent last clears the inherited fields after this class's listeners are
        // removed.
        super.unbind();
    }
}
