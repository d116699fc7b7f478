/*
 * Holds the page activity and presenter shared by registration fragments. Both stay null until
 * their setters run, and RegisterNameFragment reads the presenter through getPresenter() when its
 * next button is pressed.
 */
package com.evveren.android.mvp.pageregist.fragment;

import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.mvp.pageregist.PageRegisterActivity;
import com.evveren.android.mvp.pageregist.RegisterFragmentView;

public class BaseRegisterFragment extends BaseFragment {
    private PageRegisterActivity activity;
    private RegisterFragmentView presenter;

    public PageRegisterActivity getPageActivity() {
        return this.activity;
    }

    public void setPageActivity(PageRegisterActivity activity) {
        this.activity = activity;
    }

    public RegisterFragmentView getPresenter() {
        return this.presenter;
    }

    public void setPresenter(RegisterFragmentView presenter) {
        this.presenter = presenter;
    }
}
