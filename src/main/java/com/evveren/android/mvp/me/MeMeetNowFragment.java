/*
 * Shows a profile screen built from whatever user the presenter passes to showUser: avatar, first
 * name and gender icon, plus rows that open notification settings, an about page, a web feedback
 * page, profile editing and a log-out confirmation. A MePresenterImpl is created in onCreate, or
 * again in onCreateView after onDestroyView has cleared it; it is told about start, stop and
 * resume, and it answers through the MeView callbacks, of which only showUser changes the screen.
 * Clicks arrive through the ButterKnife binding and go to onViewClicked or onAvatarClicked. The
 * user from showUser is kept so that an avatar tap can open MyInfoDialog with it.
 */
package com.evveren.android.mvp.me;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.event.ConversationKey;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.mvp.setting.LogOutConfirmDialog;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeMeetNowFragment extends BaseFragment implements MeView {
    private static final Logger logger = LoggerFactory.getLogger(MeMeetNowFragment.class);

    /**
     * Last user given to showUser; it is null until the presenter first calls it, and while it is
     * null onAvatarClicked does nothing.
     */
    private OldUser user;
    CustomTitleView customMeTitle;
    TextView tvName;
    ImageView ivGender;
    ImageView ivProfile;
    LinearLayout llNotification;
    LinearLayout llReview;
    LinearLayout llAbout;
    LinearLayout llSuggestion;
    LinearLayout llLogout;
    /**
     * Set through setActivity; onViewClicked dereferences it for iv_profile and ll_about, so it
     * must be set before those taps arrive.
     */
    private MeActivity activity;
    private Unbinder viewUnbinder;
    CircleImageView meAvatar;

    /**
     * Created in onCreate and cleared in onDestroyView; onStart, onStop and refreshData all go
     * through it, but only refreshData checks it for null.
     */
    private MePresenterImpl presenter;

    private void setupTitleListener() {
        customMeTitle.setOnNavigationListener(
                new CustomTitleView.NavigationListener() {
                    @Override
                    public void onLeftClicked() {
                        // Taps that ClickUtils.isFastClick flags are dropped; any other tap calls
                        // finish() on getActivity().
                        if (!ClickUtils.isFastClick()) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onRightClicked() {
                    }
                });
    }

    /**
     * Confirm handler for the log-out dialog: it asks the presenter to log out and returns false,
     * and NewStyleBaseConfirmDialog decides what that false means.
     */
    private NewStyleBaseConfirmDialog.ConfirmCallback confirmListener =
            new NewStyleBaseConfirmDialog.ConfirmCallback() {
                @Override
                public boolean canConfirm() {
                    presenter.logOut();
                    return false;
                }

                @Override
                public void onCancel() {
                }
            };

    /**
     * Fast taps are dropped, so a burst of taps opens one dialog; the dialog is a child of this
     * fragment and gets confirmListener before show().
     */
    private void showLogoutDialog() {
        if (!ClickUtils.isFastClick()) {
            LogOutConfirmDialog logOutConfirmDialog = new LogOutConfirmDialog();
            logOutConfirmDialog.setCallback(confirmListener);
            logOutConfirmDialog.show(getChildFragmentManager(), "LOG_OUT_DIALOG_FRAGMENT");
        }
    }

    public static MeMeetNowFragment newInstance() {
        return new MeMeetNowFragment();
    }

    /**
     * If no installed app can handle the view intent, ActivityNotFoundException is caught and only
     * its stack trace is printed, so the tap does nothing instead of crashing.
     */
    private void openFeedbackSite() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://feedback.example"));
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_meetnow, container, false);
        viewUnbinder = ButterKnife.bind(this, view);
        setupTitleListener();
        // onCreate does not run again when the same instance gets a new view, so after
        // onDestroyView has nulled presenter it is rebuilt here; on first creation onCreate has
        // already set it and this block is skipped.
        if (presenter == null) {
            presenter = new MePresenterImpl(getActivity(), this);
            presenter.init();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        presenter = new MePresenterImpl(getActivity(), this);
        presenter.init();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Nothing extra is saved; after re-creation onCreate builds a fresh presenter and onResume
        // reloads the user.
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy() runs before the field is cleared; the null then makes any pending refreshData
        // runnable skip, and unbind() comes last so the bound view fields stay set during the
        // steps above it.
        presenter.destroy();
        presenter = null;
        // Let subscribers know this screen has been torn down
        EventBus.getDefault().post(new ConversationKey());
        viewUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("onResume");
        // Each resume schedules a reload on the main handler rather than doing it inline.
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    public void refreshData() {
        // The runnable runs later on the main handler, possibly after onDestroyView has nulled presenter,
        // which is why it checks for null.
        ThreadUtils.getMainHandler().post(() -> {
            if (presenter == null) {
                return;
            }
            logger.debug("onResume()");
            // User info is refreshed first, then releaseResources is called, both on the main
            // handler's thread.
            presenter.refreshUserInfo();
            presenter.releaseResources();
        });
    }

    /**
     * This and the other MeView callbacks below, apart from showUser, have empty bodies, so the
     * presenter's calls to them leave the screen unchanged.
     */
    @Override
    public void showOptions(OnlineOption onlineOption, VoiceOption voiceOption) {

    }

    @Override
    public void showUser(OldUser user) {
        // user must be non-null. The small avatar is loaded centre-cropped, without animation and
        // with a grey placeholder while it loads; the object is kept for onAvatarClicked.
        this.user = user;
        com.bumptech.glide.DrawableRequestBuilder request = Glide.with(this).load(user.getMiniAvatar());
        request.dontAnimate();
        request.centerCrop();
        request.placeholder(R.drawable.bg_grey_corner8);
        request.into(meAvatar);
        tvName.setText(user.getFirstName());
        ivGender.setImageResource(user.getGenderIconSelected());
    }

    @Override
    public void showUserAtIndex(Integer pageIndex, OldUser user) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideEmptyState() {

    }

    @Override
    public void showPcGirlDailyComplete() {

    }

    public void onAvatarClicked() {
        if (user == null) return;
        String name = user.getFirstName();
        String avatar = user.getAvatar();
        String country = user.getCountry();
        String job = user.getJob();
        // Strings and resource ids are read now and passed to the dialog, so a later showUser call
        // does not change a dialog that is already open.
        int genderIconRes = user.getGenderIconSelected();
        int countryFlagRes = user.getCountryFlag(CCApplication.getInstance());
        // Checking for an existing tag keeps repeated taps from stacking a second dialog;
        // commitAllowingStateLoss lets the add go through after the state is saved instead of
        // throwing.
        if (getChildFragmentManager().findFragmentByTag("MyInfoDialog") == null) {
            MyInfoDialog dialog =
                    MyInfoDialog.newInstance(
                            name, avatar, country, job, genderIconRes, countryFlagRes);
            getChildFragmentManager().beginTransaction().add(dialog, "MyInfoDialog").commitAllowingStateLoss();
        }
    }

    /**
     * tv_name, iv_gender and ll_suggestion also call this, but they have no case and end in
     * default.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_profile:
                if (!ClickUtils.isFastClick()) {
                    activity.showEditProfileFragment();
                }
                break;
            case R.id.ll_notification:
                if (!ClickUtils.isFastClick()) {
                    IntentNavigator.openSettingNotifications(getActivity());
                }
                break;
            case R.id.ll_about:
                if (!ClickUtils.isFastClick()) {
                    activity.showAboutFragment();
                }
                break;
            case R.id.ll_review:
                if (!ClickUtils.isFastClick()) {
                    openFeedbackSite();
                }
                break;
            // No fast-click check here because showLogoutDialog applies its own.
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    public void setActivity(MeActivity activity) {
        this.activity = activity;
    }
}
