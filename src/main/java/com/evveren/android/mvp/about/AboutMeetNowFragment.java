/*
 * Fragment form of the About screen, shown inside MeActivity. It inflates the same
 * activity_about_info layout, binds views with ButterKnife and drives an AboutPresenterImpl
 * created with the host activity. The presenter's user fetch calls back showAppVersion, which
 * builds the version label from the user id in the same way AboutInfoActivity does. The title
 * bar's left button asks MeActivity to hide this fragment, and clicks on the rows open web pages
 * or DeleteAccountActivity through getActivity().
 */
package com.evveren.android.mvp.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.account.DeleteAccountActivity;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.mvp.me.MeActivity;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.view.CustomTitleView;

public class AboutMeetNowFragment extends BaseFragment implements AboutView {
    TextView mTvVersion;
    CustomTitleView mTitleView;
    private AboutPresenterImpl presenter;
    private int versionHash;

    /**
     * Set through setMeActivity; it must be set before the title's left button is pressed, because
     * onLeftClicked calls it without a null check.
     */
    private MeActivity meActivity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_about_info, container, false);
        ButterKnife.bind(this,rootView);
        mTitleView.setOnNavigationListener(new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
            @Override
            public void onLeftClicked() {
               meActivity.hideAboutFragment();
            }

            @Override
            public void onRightClicked() {

            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreate has built the presenter, so the user fetch starts each time the view
        // is created, rather than in onStart as in the activity.
        presenter.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);;
        // getActivity() returns the host here because onCreate runs after attach, and the
        // presenter uses it to skip its callback once the activity is gone.
        presenter = new AboutPresenterImpl(getActivity(), this);
        presenter.init();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void showAppVersion(long uid) {
        String strVersionName = "1.2.0" + uid;
        if (strVersionName.hashCode() < 0) {
            versionHash = -strVersionName.hashCode();
        } else {
            versionHash = strVersionName.hashCode();
        }
        String strTagPrefix = versionHash + "";
        // Same derivation as in AboutInfoActivity: uid 7 with a hash of 4051236 gives the prefix
        // 40, the suffix 36 and the label 1.2.0.40736.
        String strTagSuffix = strTagPrefix.substring(strTagPrefix.length() - 2, strTagPrefix.length());
        strTagPrefix = strTagPrefix.substring(0, 2);

        String versionNumber = "1.2.0." + strTagPrefix + uid + strTagSuffix;
        mTvVersion.setText(versionNumber);
    }

    public void onPrivacyPolicyClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        IntentNavigator.openWebView(getActivity(), ResourceUtils.getString(R.string.about_privacy_url), ResourceUtils.getString(R.string.about_privacy_title));
    }

    public void onAboutServiceClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        IntentNavigator.openWebView(getActivity(), ResourceUtils.getString(R.string.about_terms_url), ResourceUtils.getString(R.string.about_terms_title));
    }

    public void onCommunityClick() {
        if (ClickUtils.isFastClick()) {}
    }

    public void onDeleteAccount() {
        IntentNavigator.launchActivity(getActivity(), DeleteAccountActivity.class);
        // A fragment has no overridePendingTransition of its own, so the host activity's method is
        // called.
        getActivity().overridePendingTransition(2130771994, 2130771997);
    }

    public void setMeActivity(MeActivity meActivity) {
        this.meActivity = meActivity;
    }
}
