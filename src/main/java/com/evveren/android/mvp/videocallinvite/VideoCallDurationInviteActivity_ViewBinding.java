/*
 * Wires the invite activity's two click targets to its handlers and removes them again on unbind.
 * The constructor looks up each view by id and attaches a listener that calls the matching handler
 * method. unbind() clears the target and both listeners, so it may run only once.
 */
package com.evveren.android.mvp.videocallinvite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class VideoCallDurationInviteActivity_ViewBinding implements Unbinder {
    private VideoCallDurationInviteActivity target;

    private View inviteView;

    private View skipView;

    public VideoCallDurationInviteActivity_ViewBinding(final VideoCallDurationInviteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the text names the
        // handler in that error message.
        view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onInviteClick'");
        inviteView = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous click is
        // still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInviteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onSkipClick'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind() call fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        inviteView.setOnClickListener(null);
        inviteView = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
