/*
 * Wires a DiscoverBannedView to its layout. banned_unlock is stored as mBannedUnlock and gets a
 * click listener that calls onBannedUnlockClick(), and banned_reason is stored as mBannedDes.
 * unbind() reverses both: it clears the fields and removes the listener.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class DiscoverBannedView_ViewBinding implements Unbinder {
    private DiscoverBannedView target;

    private View viewBannedUnlock;

    public DiscoverBannedView_ViewBinding(final DiscoverBannedView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.banned_unlock, "field 'mBannedUnlock' and method 'onBannedUnlockClick'");
        target.mBannedUnlock = Utils.castView(view, R.id.banned_unlock, "field 'mBannedUnlock'", TextView.class);
        // Kept so that unbind() can detach the click listener after the target's fields are
        // cleared.
        viewBannedUnlock = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables them,
        // so a double tap calls onBannedUnlockClick() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onBannedUnlockClick();
            }
        });
        target.mBannedDes = Utils.findRequiredViewAsType(source, R.id.banned_reason, "field 'mBannedDes'", TextView.class);
    }

    @Override
    public void unbind() {
        DiscoverBannedView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannedUnlock = null;
        target.mBannedDes = null;

        // Removing the listener stops the view, which may outlive this binding, from calling into
        // the released target.
        viewBannedUnlock.setOnClickListener(null);
        viewBannedUnlock = null;
    }
}
