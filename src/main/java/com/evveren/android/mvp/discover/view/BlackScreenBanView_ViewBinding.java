/*
 * Connects a BlackScreenBanView to its layout. The constructor looks up the banned text view by
 * id, checks that it is a TextView and stores it in the target's field; unbind() clears that field
 * and forgets the target.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class BlackScreenBanView_ViewBinding implements Unbinder {
    private BlackScreenBanView target;

    public BlackScreenBanView_ViewBinding(BlackScreenBanView target, View source) {
        this.target = target;

        target.mBlackScreenBannedTextView = Utils.findRequiredViewAsType(source, R.id.black_screen_banned_tv, "field 'mBlackScreenBannedTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        BlackScreenBanView target = this.target;
        // A second unbind() fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBlackScreenBannedTextView = null;
    }
}
