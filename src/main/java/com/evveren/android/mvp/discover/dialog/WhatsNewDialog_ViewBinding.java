/*
 * Binds WhatsNewDialog's list, text and close image views by id, and wires the close image to
 * onCloseClick through a debouncing listener. Each required lookup throws if its id is missing or
 * the view has the wrong type. unbind clears the three fields and the listener, and it throws
 * IllegalStateException if it is called twice.
 */
package com.evveren.android.mvp.discover.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class WhatsNewDialog_ViewBinding implements Unbinder {
    private WhatsNewDialog target;

    private View closeView;

    public WhatsNewDialog_ViewBinding(WhatsNewDialog target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'mRecycleView'", RecyclerView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'mTextView'", TextView.class);
        View view;
        // The close image is looked up once and serves both as mImageView and as the click target;
        // castView throws if it is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mImageView' and method 'onCloseClick'");
        target.mImageView = Utils.castView(view, R.id.iv_close, "field 'mImageView'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on to match the handler's View parameter.
                target.onCloseClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can be cleared after this.target is nulled.
        WhatsNewDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRecycleView = null;
        target.mTextView = null;
        target.mImageView = null;
        // Detaching the listener stops the close image from calling the dialog after unbinding.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
