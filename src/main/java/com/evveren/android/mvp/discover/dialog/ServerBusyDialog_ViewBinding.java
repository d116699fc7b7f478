/*
 * Wires ServerBusyDialog's update and continue buttons to onUpdateClicked and onContinueClicked
 * through debouncing listeners, passing the clicked view along. It binds no dialog fields, only
 * listeners. unbind removes both listeners and throws IllegalStateException if it is called a
 * second time.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class ServerBusyDialog_ViewBinding implements Unbinder {
    private ServerBusyDialog target;

    private View updateView;
    private View continueView;

    public ServerBusyDialog_ViewBinding(ServerBusyDialog target, View source) {
        this.target = target;

        View view;
        // The required lookup throws if the button id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.update_button, "method 'onUpdateClicked'");
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener passes the clicked view on, matching the handler's View parameter.
                target.onUpdateClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueClicked'");
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target first marks the binding as cleared, so a repeat unbind throws.
        target = null;

        // Detaching the listeners stops the buttons from calling the dialog after unbinding.
        updateView.setOnClickListener(null);
        updateView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
