/*
 * Shows the signed-in user their own profile as a card, with a link to profile editing. Each
 * onStart fetches the current user, turns it into a NearbyCardUser with toNearbyCardUser, and
 * redraws the card container from scratch through CardRenderer. The card's listener handles only
 * photo taps and the more-info action, and the ButterKnife binding class wires the edit link to
 * goEditProfile.
 */
package com.evveren.android.mvp.myperviewcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.evveren.android.R;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.UserPicture;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.card.CardRenderer;
import com.evveren.android.widget.card.CardViewHolder;
import com.evveren.android.widget.dialog.InsPhotoGalleryDialog;

import java.util.ArrayList;
import java.util.List;

public class MyPreviewCardActivity extends BaseActivity implements MyPreviewCardView {

    @BindView(R.id.title_user_profile)
    CustomTitleView mTitleView;
    @BindView(R.id.preview_card_fl)
    FrameLayout mPreviewCardContainer;
    @BindView(R.id.tv_preview_goto_edit)
    TextView mTvPreviewGoEditProfile;

    private MyPreviewCardPresenterImpl presenter;

    /**
     * Only photo taps, which open a gallery dialog at the tapped index, and more-info, which opens
     * the Instagram profile when an ID is set, have bodies; the other card actions do nothing
     * here.
     */
    private CardViewHolder.CardActionListener cardListener = new CardViewHolder.CardActionListener() {
        @Override
        public void onLikeOrDislike(int actionType) {

        }

        @Override
        public void onReport(NearbyCardUser user) {

        }

        @Override
        public void onPhotoClick(List<MediaItem> photos, int index,
                                 String nameAndAge, String time) {
            InsPhotoGalleryDialog.newInstance(photos, index, nameAndAge, time)
                    .showDialog(getSupportFragmentManager());
        }

        @Override
        public void onMoreInfo(NearbyCardUser user) {
            if (!TextUtils.isEmpty(user.getInstagramId())) {
                IntentNavigator.openInstagramProfile(MyPreviewCardActivity.this, user.getInstagramId());
            }
        }

        @Override
        public void onPopToggle(boolean isOpen, View parentView, View dropMoreView) {

        }
    };

    /**
     * Bound to the edit text view's click by MyPreviewCardActivity_ViewBinding; passes the string
     * 'me' to the editor.
     */
    public void goEditProfile() {
        IntentNavigator.openEditProfile(this, "me");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_card_edit);

        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        presenter = new MyPreviewCardPresenterImpl(this, this);
        presenter.init();

        mTitleView.setOnNavigationListener(new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
            @Override
            public void onLeftClicked() {
                onBackPressed();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed and dropped before the superclass teardown.
        presenter.destroy();
        presenter = null;

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the editor redraws with fresh data.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                // Clearing first keeps a redraw from stacking a second card on the old one.
                mPreviewCardContainer.removeAllViews();
                CardRenderer.render(MyPreviewCardActivity.this, mPreviewCardContainer, toNearbyCardUser(user), false, cardListener, false);
            }
        });
    }

    /**
     * Copies the profile fields one by one; online is always false and distance always 0.0 for
     * this card.
     */
    public NearbyCardUser toNearbyCardUser(OldUser oldUser) {
        NearbyCardUser result = new NearbyCardUser();

        result.setAvatar(oldUser.getAvatar());
        result.setMiniAvatar(oldUser.getMiniAvatar());
        result.setUid(oldUser.getUid());
        result.setFirstName(oldUser.getFirstName());
        result.setAge(oldUser.getAge());
        result.setGender(oldUser.getGender());
        result.setJob(oldUser.getJob());
        result.setEducation(oldUser.getEducation());
        result.setInstagramId(oldUser.getInstagramId());
        result.setIntroduction(oldUser.getIntroduction());
        result.setOnline(false);
        result.setRegion(oldUser.getRegion());
        result.setCountry(oldUser.getCountry());
        result.setIsVip(oldUser.getIsVip());
        result.setVipNoAge(oldUser.getVipNoAge());
        result.setVipNoDistance(oldUser.getVipNoDistance());
        result.setDistance(0.0);
        // The picture list is stored as a JSON string of UserPicture entries; when it is null or
        // empty, no picture list is set.
        String picStr = oldUser.getPictureList();
        if (!TextUtils.isEmpty(picStr)) {
            List<NearbyCardUser.NearbyUserPicture> picList = new ArrayList<>();
            List<UserPicture> userPicList = JsonUtil.fromJson(picStr, new TypeToken<List<UserPicture>>() {
            }.getType());
            // Each entry's full-size and thumbnail URLs are copied in the same order, so gallery
            // indexes match the source list.
            for (UserPicture p : userPicList) {
                NearbyCardUser.NearbyUserPicture nearbyUserPicture = new NearbyCardUser.NearbyUserPicture();
                nearbyUserPicture.setFullsize(p.getFullSize());
                nearbyUserPicture.setThumbnail(p.getThumbnail());
                picList.add(nearbyUserPicture);
            }

            result.setPicList(picList);
        }

        return result;
    }

}
