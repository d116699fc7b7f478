/*
 * Connects AboutInfoActivity to its layout. The constructor looks up the version text and the
 * title view by id and assigns them to the activity's fields. It then finds the four row views and
 * gives each a debounced click listener that calls the matching activity method. Each row view is
 * also kept in a field so that unbind can remove its listener, and unbind clears those fields
 * along with the activity's view fields.
 */
package com.evveren.android.mvp.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class AboutInfoActivity_ViewBinding implements Unbinder {
    private AboutInfoActivity target;

    private View view2131297464;

    private View view2131297465;

    private View view2131297463;

    private View view2131297489;

    public AboutInfoActivity_ViewBinding(final AboutInfoActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if an id is missing from the layout or has the wrong
        // type, so the layout must contain all six ids.
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'mTvVersion'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_about_title, "field 'mTitleView'", CustomTitleView.class);
        view = Utils.findRequiredView(source, R.id.rl_about_privacy_policy, "method 'onPrivacyPolicyClick'");
        view2131297464 = view;
        // DebouncingOnClickListener drops a further tap that arrives before the previous one has
        // been handled, on top of the isFastClick check that some of the handlers make.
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
        AboutInfoActivity target = this.target;
        // target is nulled on the first call, so a second unbind fails here instead of touching
        // fields that are already cleared.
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
