/*
 * Shows the signed-in user's profile summary and sends taps to other screens. The presenter is
 * created in onCreate and driven from onStart, onStop and onResume. It calls back through the
 * MeView methods to fill the views bound by MeFragment_ViewBinding. The femaleSupply flag set in
 * showUser picks between the normal panels and the coin dashboard. Every click handler first drops
 * rapid repeat taps through ClickUtils.isFastClick.
 */
package com.evveren.android.mvp.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.data.AbstractUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.redeem.RedeemInfoActivity;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PreferenceHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import image.loader.core.ImageLoader;
import image.loader.core.ImageRequestBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeFragment extends MainActivity.AbstractMainFragment implements MeView {

    private static final Logger logger = LoggerFactory.getLogger(MeFragment.class);

    /**
     * View fields are assigned in onCreateView by the binding and set to null again on unbind, so
     * callbacks that write to views need a live view.
     */
    CircleImageView mAvatar;

    TextView mNameView;
    ImageView mImageviewMeGenderIcon;

    ImageView mPointerIcon;
    LinearLayout mLlAboveContent;
    TextView mTvPoint;
    LinearLayout mLlPoint;
    TextView mTvGems;

    LinearLayout mLlGems;
    TextView mTvSettings;
    LinearLayout mLlSettings;
    RelativeLayout mVipEntranceView;
    TextView mVipEntranceText;
    View mVIPRedDot;
    View mLgbtqIcon;
    View mDailyTaskRedDot;
    View mNormalUserContent;
    View mNormalUserVipContent;
    View mPcGirlDashboardContent;
    TextView mPcGirlCoins;
    View mPcGirlDot;
    /**
     * Set by showUser; false until the first user arrives.
     */
    private boolean femaleSupply;

    private MePresenterImpl presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        // Assigns all the view fields from rootView before the view is returned.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onStart, onStop, onGemsClicked, onPcGirlEntranceClicked and
        // onDestroy use presenter without a null check. They must not run before this
        // assignment or after onDestroy.
        presenter = new MePresenterImpl(getMainActivity(), this);
        presenter.init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is posted so it runs after the current resume work. By then the fragment may
        // have been destroyed, which the presenter null check handles.
        ThreadUtils.getMainHandler().post(
                () -> {
                    if (presenter == null) {
                        return;
                    }
                    logger.debug("onResume()");
                    presenter.refreshUserInfo();
                    presenter.releaseResources();
                }
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        // The presenter stops before super, the reverse of onStart where super runs
        // first.
        presenter.onStop();
        super.onStop();
    }

    /**
     * After the superclass handling, repeats the same refresh that onResume posts, provided the
     * presenter still exists.
     */
    @Override
    public void showLoggedOtherDeviceDialog() {
        super.showLoggedOtherDeviceDialog();
        if (presenter == null) {
            return;
        }
        logger.debug("onViewDidAppear()");
        presenter.refreshUserInfo();
        presenter.releaseResources();
    }

    @Override
    public void onFragmentHidden() {

    }

    @Override
    public void showUser(OldUser user) {
        // user must be non-null, since its fields are read without a guard.
        logger.debug("onUserInfoInit user = {}", user.getIntroduction());
        // Loads the mini avatar centre-cropped with no fade, showing the default avatar until it
        // arrives.
        ImageRequestBuilder requestBuilder = ImageLoader.with(this)
                .load(user.getMiniAvatar());
        requestBuilder.centerCrop();
        requestBuilder.dontAnimate();
        requestBuilder.placeholder(AbstractUser.getDefaultAvatar());
        requestBuilder.into(mAvatar);
        // Shows the first name, a comma and the age, for example "…, 25".
        mNameView.setText(user.getFirstName() + ", " + user.getAge());
        mImageviewMeGenderIcon.setImageResource(user.getGenderIconSelected());
        femaleSupply = user.isFemaleSupply();
        if (femaleSupply) {
            mPointerIcon.setImageResource(R.drawable.ic_earnings);
        } else {
            mPointerIcon.setImageResource(R.drawable.ic_random);
            // Points show praise when it is positive and the match score otherwise: praise 0 with
            // match score 87 shows "87". For femaleSupply users mTvPoint keeps its previous text.
            if (user.getPraise() > 0) {
                mTvPoint.setText(String.valueOf(user.getPraise()));
            } else {
                mTvPoint.setText(String.valueOf(user.getMatchScore()));
            }
        }
        mTvGems.setText(String.valueOf(user.getMoney()));
        mPcGirlCoins.setText(String.valueOf(user.getPcGirlCoins()));
        // femaleSupply users see the coin dashboard; everyone else sees the normal panels.
        mNormalUserContent.setVisibility(femaleSupply ? View.GONE : View.VISIBLE);
        mNormalUserVipContent.setVisibility(femaleSupply ? View.GONE : View.VISIBLE);
        mPcGirlDashboardContent.setVisibility(femaleSupply ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void showEmptyState() {
        // An empty state opens the store from this fragment with the me channel and the common
        // tip.
        IntentNavigator.openStoreFromFragment(this, StoreChannel.me, StoreTip.common, false);
    }

    public void onDailyRewardsClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        IntentNavigator.openDailyRewards(getActivity());
    }

    public void onEditClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        IntentNavigator.openEditProfile(getContext(), "me");
    }

    public void onGemsClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        presenter.openWebStore();
    }

    public void onPcGirlEntranceClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        presenter.openPcGirlDashboard();
        // The dot is hidden right after opening the dashboard; the next hideEmptyState call sets
        // it again from the preference.
        mPcGirlDot.setVisibility(View.GONE);
    }

    public void onPointsClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        IntentNavigator.launchActivity(getActivity(),
                femaleSupply ? RedeemInfoActivity.class : RedeemInfoActivity.class);
    }

    public void onPreviewClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        IntentNavigator.openMyPreviewCard(getActivity());
    }

    public void onSettingsClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        IntentNavigator.openSettings(getActivity());
    }

    public void onVipEntranceClicked() {
        if (!ClickUtils.isFastClick()) {
            IntentNavigator.openVipStoreWithSource(getActivity(), "me");
        }
    }

    @Override
    public void hideEmptyState() {
        // The preference defaults to true, so the dot stays hidden unless the flag has been stored
        // as false.
        boolean hasEnteredDashboard = PreferenceHelper.getInstance().getBoolean("HAS_ENTER_PC_GIRL_DASHBOARD", true);
        mPcGirlDot.setVisibility(hasEnteredDashboard ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Nulling after destroy makes the posted refresh in onResume return early.
        presenter.destroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void showOptions(OnlineOption onlineOption, VoiceOption voiceOption) {
        // The icon is visible when either option reports an LGBTQ gender.
        mLgbtqIcon.setVisibility(onlineOption.isLgbtqGender() || voiceOption.isLgbtqGender() ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void showUserAtIndex(Integer index, OldUser user) {
        // index is unboxed, so it must be non-null. The dot shows only for a positive index with a
        // normal user: index 2 with a normal user shows it and notifies the host MainActivity with
        // true, while index 0 hides it.
        boolean hasNewTask = index > 0 && user != null && user.isNormalUser();
        mDailyTaskRedDot.setVisibility(hasNewTask ? View.VISIBLE : View.GONE);
        if (hasNewTask) {
            ((MainActivity) getActivity())
                    .onNetworkChanged(hasNewTask);
        }
    }

    @Override
    public void showMessage(String message) {
        // The message goes into the points text, so the next showUser overwrites it for users
        // without femaleSupply.
        mTvPoint.setText(message);
    }

    @Override
    public void showPcGirlDailyComplete() {

    }
}
