/*
 * Activity for the About screen. It inflates activity_about_info, lets ButterKnife bind the
 * version text, the title bar and four clickable rows, and hands its lifecycle calls to an
 * AboutPresenterImpl. The presenter fetches the current user on start and calls back
 * showAppVersion, which builds the displayed version label from the user id. Clicks on the rows
 * open the privacy and terms pages in a web view or launch DeleteAccountActivity.
 */
package com.evveren.android.mvp.about;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.account.DeleteAccountActivity;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.view.CustomTitleView;

/**
 * 关于
 */
public class AboutInfoActivity extends CommonActivity implements AboutView {

    TextView mTvVersion;
    CustomTitleView mTitleView;

    int versionHash;
    private AboutPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_info);
        // Binding must follow setContentView so the views exist, and must precede the listener
        // setup below, which uses the mTitleView filled in here.
        ButterKnife.bind(this);
        presenter = new AboutPresenterImpl(this, this);
        presenter.init();
        mTitleView.setOnNavigationListener(new CustomTitleView.NavigationListener.NavigationListenerAdapter(){
            @Override
            public void onLeftClicked() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // destroy clears the presenter's references to this activity, so a user fetch that
        // finishes later does not reach showAppVersion here.
        presenter.destroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void showAppVersion(long uid) {
        // The label is "1.2.0." followed by the first two digits of the absolute hash, the uid and
        // the last two digits; for example, uid 42 with a hash of 123456789 gives 1.2.0.124289.
        String strVersionName = "1.2.0" + uid;
        if (strVersionName.hashCode() < 0) {
            versionHash = -strVersionName.hashCode();
        } else {
            versionHash = strVersionName.hashCode();
        }
        String strTagPrefix = versionHash + "";
        String strTagSuffix = strTagPrefix.substring(strTagPrefix.length() - 2, strTagPrefix.length());
        strTagPrefix = strTagPrefix.substring(0, 2);

        String versionNumber = "1.2.0." + strTagPrefix + uid + strTagSuffix;
        mTvVersion.setText(versionNumber);
    }

    public void onPrivacyPolicyClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        IntentNavigator.openWebView(this, ResourceUtils.getString(R.string.about_privacy_url), ResourceUtils.getString(R.string.about_privacy_title));
    }

    public void onAboutServiceClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        IntentNavigator.openWebView(this, ResourceUtils.getString(R.string.about_terms_url), ResourceUtils.getString(R.string.about_terms_title));
    }

    public void onCommunityClick() {
        if (ClickUtils.isFastClick()) {}
    }

    public void onDeleteAccount() {
        IntentNavigator.launchActivity(this, DeleteAccountActivity.class);
        overridePendingTransition(2130771994, 2130771997);
    }

}
