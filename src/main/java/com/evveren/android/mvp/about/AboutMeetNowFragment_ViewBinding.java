/*
 * Connects AboutMeetNowFragment to its inflated view. The constructor searches the root view
 * passed as source for the version text and the title view and stores them in the fragment's
 * fields. It then attaches debounced click listeners to four rows, and each listener calls one of
 * the fragment's click methods. Each row view is kept in a field so that unbind can detach the
 * listeners, and unbind also clears the fragment's view fields.
 */
package com.evveren.android.mvp.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class AboutMeetNowFragment_ViewBinding implements Unbinder {
    private AboutMeetNowFragment target;

    private View view2131297464;

    private View view2131297465;

    private View view2131297463;

    private View view2131297489;

    public AboutMeetNowFragment_ViewBinding(final AboutMeetNowFragment target, View source) {
        this.target = target;

        View view;
        // source is the root inflated in onCreateView, so the lookups search only the fragment's
        // layout; a missing or mistyped id throws here.
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'mTvVersion'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_about_title, "field 'mTitleView'", CustomTitleView.class);
        view = Utils.findRequiredView(source, R.id.rl_about_privacy_policy, "method 'onPrivacyPolicyClick'");
        view2131297464 = view;
        // The listener captures the final target parameter, so it is removing these listeners in
        // unbind that stops the rows from calling the fragment afterwards.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyPolicyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_terms_of_service, "method 'onAboutServiceClick'");
        view2131297465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAboutServiceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_community, "method 'onCommunityClick'");
        view2131297463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommunityClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delete_account, "method 'onDeleteAccount'");
        view2131297489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteAccount();
            }
        });
    }

    @Override
    public void unbind() {
        AboutMeetNowFragment target = this.target;
        // unbind may run only once: the first call nulls target, so a repeat call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersion = null;
        target.mTitleView = null;

        view2131297464.setOnClickListener(null);
        view2131297464 = null;
        view2131297465.setOnClickListener(null);
        view2131297465 = null;
        view2131297463.setOnClickListener(null);
        view2131297463 = null;
        view2131297489.setOnClickListener(null);
        view2131297489 = null;
    }
}
