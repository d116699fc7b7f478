/*
 * Base for discover child fragments that can remove themselves from a host's child fragment
 * manager. The host is a ChatFragmentView given through setDialogHost, which must run before
 * removeFragment, since removeFragment reads it without a null check.
 */
package com.evveren.android.mvp.discover.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;

import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.mvp.common.CommonActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DiscoverBaseFragment extends DiscoverOneChildFragment {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverBaseFragment.class);

    private ChatFragmentView dialogHost;

    public void removeFragment() {
        // Skips removal while the host is saving state, because a fragment commit after state
        // saving throws IllegalStateException.
        if (dialogHost.isSavingState()) {
            return;
        }
        // Removal only runs while this fragment is added; otherwise the call does nothing.
        if (isAdded()) {
            FragmentTransaction ft = dialogHost.getChildFragmentManager().beginTransaction();
            ft.remove(this);
            // Putting the removal on the back stack lets back navigation bring this fragment back.
            ft.addToBackStack((String) null);
            ft.commit();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CommonActivity) {
            CommonActivity commonActivity = (CommonActivity) activity;
        }
    }

    public void onPageReset() {}

    public void setDialogHost(ChatFragmentView chatView) {
        this.dialogHost = chatView;
    }
}
