/*
 * Shows the other party's avatar, name with age, gender icon, country flag and city in an overlay,
 * and animates it in and out. Data arrives three ways: showInfo draws values directly, setUserInfo
 * stores them for a later showSavedInfo, and bindMatch stores a match whose first matched user is
 * read by showMatchUser. hide animates the bottom view and sets the root gone once that animation
 * ends. Taps on the mask reach hide through onViewClicked.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.ResourceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoOppositeInfoView implements DestroyableView {
    private final Logger logger = LoggerFactory.getLogger(VideoOppositeInfoView.class);

    private final View rootView;
    /**
     * Set by bindMatch; showMatchUser does nothing while it is null.
     */
    private OldMatch match;
    /**
     * These fields hold values from setUserInfo until showSavedInfo draws them; before any
     * setUserInfo call they are null or 0.
     */
    private String miniAvatar;
    private String displayName;
    private int age;
    private int genderIcon;
    private int countryFlagRes;
    private String city;

    View bottomView;
    CircleImageView mAvatar;
    TextView mName;
    ImageView mGender;
    ImageView mCountryFlag;
    TextView mCountry;

    public VideoOppositeInfoView(View rootView) {
        this.rootView = rootView;

        ButterKnife.bind(this, rootView);

    }

    public void showInfo(String miniAvatar, String displayName, int age,
                         int genderIcon, int countryFlag, String city) {
        // Glide loads the avatar against the application context, shows a placeholder until it
        // arrives, center-crops it and skips the transition animation.
        DrawableRequestBuilder builder = Glide.with(CCApplication.getInstance()).load(miniAvatar);
        builder.dontAnimate();
        builder.centerCrop();
        builder.placeholder(R.drawable.ic_avatar_placeholder);
        builder.into(mAvatar);
        // Name and age are joined with a full-width comma, so name Sam with age 25 reads Sam，25.
        mName.setText(displayName + "，" + age);
        mGender.setImageResource(genderIcon);
        mCountryFlag.setImageResource(countryFlag);
        mCountry.setText(city);
        // The root is made visible before the bottom view animates, so the entry animation can be
        // seen.
        rootView.setVisibility(View.VISIBLE);
        bottomView.startAnimation(ResourceUtils.loadAnimation(2130772024));
    }

    public void showSavedInfo() {
        showInfo(miniAvatar, displayName, age, genderIcon, countryFlagRes, city);
    }

    @Override
    public void destroy() {

    }

    public void onViewClicked() {
        // Rapid repeat taps are dropped before hide runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        hide();
    }

    public void bindMatch(OldMatch match, OldUser user) {
        this.match = match;
    }

    public void setUserInfo(String miniAvatar, String displayName, int age, int genderIcon, int countryFlagRes, String city) {
        this.miniAvatar = miniAvatar;
        this.displayName = displayName;
        this.age = age;
        this.genderIcon = genderIcon;
        this.countryFlagRes = countryFlagRes;
        this.city = city;
    }

    public void showMatchUser() {
        if (match == null) {
            return;
        }
        // Only the room's first matched user is shown.
        OtherUserWrapper toUser = match.getMatchRoom().getFirstMatchUserWrapper();
        showInfo(toUser.getMiniAvatar(), toUser.getAvailableName(), toUser.getAge(),
                toUser.getGenderIconSelected(), toUser.getCountryFlag(CCApplication.getInstance()),
                toUser.getCity());
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        // Only a visible overlay is animated out.
        if (rootView.getVisibility() != View.VISIBLE) {
            return;
        }

        Animation slideOutAnim = ResourceUtils.loadAnimation(2130772035);
        slideOutAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.setVisibility(View.GONE);
            }
        });

        // The animation runs on bottomView, while its end callback hides the whole root.
        bottomView.startAnimation(slideOutAnim);
    }
}
