/*
 * View contract for the About screens, whose showAppVersion receives the user id that
 * AboutPresenterImpl fetched.
 */
package com.evveren.android.mvp.about;

import com.evveren.android.mvp.common.BaseView;

public interface AboutView extends BaseView<AboutPresenter> {

    void showAppVersion(long uid);

}
