/*
 * Butter Knife binding for GenderOptionDialog. It looks up the content frame, store view and
 * gender panel, and wires debounced clicks on the three gender buttons and the close button. The
 * gender buttons are stored as fields because setGender toggles their selected state. unbind nulls
 * those fields and removes every listener it installed; calling it twice throws.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.mvp.discover.view.GenderOptionStoreView;

public class GenderOptionDialog_ViewBinding implements Unbinder {
    private GenderOptionDialog target;

    /**
     * The clickable views are kept here so unbind can remove their listeners.
     */
    private View viewGuy;

    private View viewGirl;

    private View viewAll;

    private View viewClose;

    public GenderOptionDialog_ViewBinding(final GenderOptionDialog target, View source) {
        this.target = target;

        View view;
        target.mContentTable = Utils.findRequiredViewAsType(source, R.id.content_table, "field 'mContentTable'", FrameLayout.class);
        target.mStoreView = Utils.findRequiredViewAsType(source, R.id.store_view, "field 'mStoreView'", GenderOptionStoreView.class);
        target.mGenderView = Utils.findRequiredView(source, R.id.gender_view, "field 'mGenderView'");
        // Each gender button is stored in the dialog and also forwards its taps to the matching
        // handler.
        view = Utils.findRequiredView(source, R.id.guy_view, "field 'mGuyView' and method 'onGuyClick'");
        target.mGuyView = view;
        viewGuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGuyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.girl_view, "field 'mGirlView' and method 'onGirlClick'");
        target.mGirlView = view;
        viewGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGirlClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.all_view, "field 'mAllView' and method 'onAllClick'");
        target.mAllView = view;
        viewAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAllClick();
            }
        });
        // The close view is not stored in any field; it only forwards taps to onClose.
        view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local lets the fields be cleared after this.target is nulled, so a
        // repeated call fails at the check.
        GenderOptionDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContentTable = null;
        target.mStoreView = null;
        target.mGenderView = null;
        // With mGuyView null after unbind, setGender still updates onlineOption but skips the
        // button states.
        target.mGuyView = null;
        target.mGirlView = null;
        target.mAllView = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the dialog.
        viewGuy.setOnClickListener(null);
        viewGuy = null;
        viewGirl.setOnClickListener(null);
        viewGirl = null;
        viewAll.setOnClickListener(null);
        viewAll = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
