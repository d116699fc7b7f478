/*
 * Holds the root, body and arm views of a what's-new overlay and gives it an empty destroy.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;

public class WhatsNewView implements DestroyableView {

    View mWhatsNewRoot;
    View mBody;
    View mArm;

    @Override
    public void destroy() {
    }

    void onClick() {
        throw null;
    }

}
