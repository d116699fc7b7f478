/*
 * Binds a NearbyCardUser to a swipe card: a photo area with a page indicator, a compact info bar
 * with two summary lines, and an expandable pop card with distance, education, job, introduction
 * and an optional media gallery. bind stores the user, listener and report flag in fields, resets
 * the views, loads the first photo and installs touch and click handlers, so it must run before
 * any handler fires. Tapping the info bar runs bindPopCard, which either opens the pop card at
 * once or first fetches the current user and recent media through ProfileFetchCallback and
 * InsMediaFetchCallback, which then open it. When touch is enabled, tapping the right or left half
 * of the photo steps through the picture list.
 */
package com.evveren.android.widget.card;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.mvp.nearby.adapter.NearbySwipeAdapter;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.DeviceInfo;
import com.evveren.android.util.TextSpanUtils;
import com.evveren.android.view.CustomTextView;
import com.evveren.android.widget.swipecard.card.CountDownView;
import com.evveren.android.widget.swipecard.card.GridlayoutFullHeight;
import com.evveren.android.widget.swipecard.card.PhotoIndicatorView;
import com.evveren.android.widget.swipecard.card.ShaderAbleCardView;
import com.evveren.android.widget.swipecard.swipe.SwipeConfig;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CardViewHolder extends NearbySwipeAdapter.BaseViewHolder {
    public CardView mPopCard;
    public PhotoIndicatorView mPivCardItem;
    public ImageView mIvCardItem;

    public ImageView mIvBottomLike;
    public ImageView mIvBottomDis;

    public LinearLayout mLlInformationBar;
    public ImageView mIvPopArrow;
    public CustomTextView mTvBarNameAge;
    public CustomTextView mTvPopNameAge;


    public RelativeLayout mDefaultInfoContent;
    public TextView mTvCommon_1;
    public TextView mTvCommon_2;
    public ImageView mInfoIcon;

    public TextView mTvPopDistance;
    public TextView mTvPopEducation;
    public TextView mTvPopCareer;
    public TextView mTvPopDescription;

    public CountDownView mCdvCardItem;
    public ImageView mSpotLightIcon;
    public View mGoddessOnline;

    public ImageView mIvFlag;
    public ShaderAbleCardView mShaderAbleCardView;

    public LinearLayout mLlOnlineToken;
    public ImageView mGoddessOnlineToken;
    public TextView mGoddessCallFee;
    public TextView mOfflineToken;

    public CountDownView mPopCountDown;



    public GridlayoutFullHeight mPhotoGallery;

    public ImageView mIvReport;




    /**
     * Set by bind and read later by the touch, click and fetch callbacks, including
     * ProfileFetchCallback and MediaItemClickListener in this package.
     */
    NearbyCardUser user;

    /**
     * Created on the first pop-card open and kept across rebinds; InsMediaFetchCallback fills it
     * with the fetched media.
     */
    public NearbySwipeAdapter.MediaGridAdapter photoAdapter;
    /**
     * May be null; every caller in this class checks it before use.
     */
    private CardActionListener actionListener;

    private boolean reportEnabled; //是否展示举报按钮

    /**
     * ButterKnife fills the public view fields from the item view; below Lollipop, corner-overlap
     * prevention is switched off on the shader card.
     */
    public CardViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mShaderAbleCardView.setPreventCornerOverlap(false);
        }
    }

    /**
     * Returns a reused holder to the closed state: pop card and bottom like/dislike buttons
     * hidden, info bar and default info shown, online token hidden, countdown animations
     * cancelled. It reads the user field, so bind sets that field before calling it.
     */
    private void resetCardState() {
        mGoddessOnline.setVisibility(View.GONE);
        mSpotLightIcon.setVisibility(View.GONE);
        mIvBottomLike.setVisibility(View.GONE);
        mIvBottomDis.setVisibility(View.GONE);
        mPopCard.setVisibility(View.GONE);
        mLlInformationBar.setVisibility(View.VISIBLE);
        mDefaultInfoContent.setVisibility(View.VISIBLE);

        mLlOnlineToken.setVisibility(View.GONE);

        mCdvCardItem.cancelAnimations();
        mPopCountDown.setVisibility(View.GONE);
        mPopCountDown.cancelAnimations();

        // The pop card's bottom margin is set on each bind because holders are reused: 50 dp for
        // online users, 8 dp otherwise.
        ViewGroup.MarginLayoutParams mlp
                = (ViewGroup.MarginLayoutParams) mPopCard.getLayoutParams();
        // 重置
        mlp.bottomMargin = DensityUtils.dpToPx(user.isOnline()? 50f: 8f);// 8 基础 margin
        mPopCard.setLayoutParams(mlp);


    }

    /**
     * 展示popupcard
     * @param visible 展示与否
     */
    void showPopCard(boolean visible) {
        // Swaps the default info block and the pop card; the two are never visible together after
        // this call.
        if (visible) {
            mDefaultInfoContent.setVisibility(View.GONE);
            mPopCard.setVisibility(View.VISIBLE);
        } else {
            mDefaultInfoContent.setVisibility(View.VISIBLE);
            mPopCard.setVisibility(View.GONE);
        }

        // Only for online users are the like and dislike buttons shown with the card; the listener
        // then receives !visible as popped, so opening the card reports false and closing it
        // reports true.
        if (user.isOnline()) {
            mIvBottomLike.setVisibility(visible ? View.VISIBLE : View.GONE);
            mIvBottomDis.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (actionListener != null) {
                actionListener.onPopToggle(!visible, mIvBottomLike, mIvBottomDis);
            }
        }
    }

    private static String introductionOf(NearbyCardUser user) {
        return user.getIntroduction();
    }

    private static String jobOf(NearbyCardUser user) {
        return user.getJob();
    }

    /**
     * Joins city and country with a comma, skipping empty parts: Lyon and France give Lyon,France;
     * only a city gives Lyon, with a trailing comma; neither gives an empty string.
     */
    private static String locationOf(NearbyCardUser user) {
        StringBuilder locationString = new StringBuilder();
        if (!TextUtils.isEmpty(user.getCity())) {
            locationString.append(user.getCity());
            locationString.append(",");
        }
        if (!TextUtils.isEmpty(user.getCountry())) {
            locationString.append(user.getCountry());
        }
        return locationString.toString();
    }

    private static String educationOf(NearbyCardUser user) {
        return user.getEducation();
    }

    @Override
    public View getCardView() {
        return mShaderAbleCardView;
    }

    /**
     * Disabling removes the listener so taps on the photo are ignored. Enabling installs a new
     * listener whose pictureIndex starts at 0, matching the loadPhoto(user, 0) that bind runs just
     * before.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTouchEnabled(boolean enabled) {
        if (!enabled) {
            mIvCardItem.setOnTouchListener(null);

        } else {
            mIvCardItem.setOnTouchListener(new View.OnTouchListener() {
                // Page index for this listener only; each rebind installs a new listener, so
                // paging restarts at 0.
                int pictureIndex = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    int action = event.getActionMasked();
                    // Only the finger lifting decides. A release right of centre steps forward
                    // (+1), anything else steps back (-1): for a 300 px wide view, x=200 gives +1,
                    // x=100 gives -1, and x=150 is not greater than 150, so it also gives -1.
                    if (action == MotionEvent.ACTION_UP) {

                        int direction = event.getX() > v.getWidth() / 2 ? 1 : -1;

                        // selectIndex reports whether the indicator accepted the new index; only
                        // then does pictureIndex move and the photo load, otherwise the card rocks
                        // about its Y axis by 2 degrees toward the tapped side and back.
                        if (mPivCardItem.selectIndex(pictureIndex + direction)) {
                            pictureIndex = pictureIndex + direction;
                            loadPhoto(user, pictureIndex);
                            // index 切换成功
                        } else {
                            // 如果index切换失败, 执行旋转操作
                            ObjectAnimator.ofFloat(
                                    mShaderAbleCardView,
                                    "rotationY",
                                    0,
                                    2f * direction,
                                    0
                            ).setDuration(SwipeConfig.swipeDuration).start();
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // 忽略move行为

                        return false;
                    }

                    // Returning true for ACTION_DOWN keeps the following ACTION_UP coming to this
                    // listener.
                    return true;
                }

            });
        }
    }

    /**
     * Requests go through Glide with the application context, so they are not tied to an
     * activity's lifecycle.
     */
    private void loadPhoto(NearbyCardUser user, int index) {
        // Index 0 with a null or empty picture list falls back to the avatar, with no placeholder.
        if (index == 0 && (user.getPicList() == null || user.getPicList().size() == 0)) {
            // 默认加载avatar
            DrawableRequestBuilder builder = Glide.with(CCApplication.getInstance()).load(user.getAvatar());
            builder.dontAnimate();
            builder.centerCrop();
            builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            builder.into(mIvCardItem);
        } else {
            // A non-empty full-size URL goes to Glide with a grey placeholder and full disk
            // caching; otherwise a positive resource id is set directly; anything else is still
            // passed to Glide the same way as the first branch.
            NearbyCardUser.NearbyUserPicture picture = user.getPicList().get(index);
            if (!TextUtils.isEmpty(picture.getFullsize())) {
                DrawableRequestBuilder builder = Glide.with(CCApplication.getInstance()).load(picture.getFullsize());
                builder.dontAnimate();
                builder.centerCrop();
                builder.placeholder(R.color.image_placeholder_grey);
                builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                builder.into(mIvCardItem);
            } else if (picture.getResource_id() > 0) {
                // load resource picture
                mIvCardItem.setImageResource(picture.getResource_id());
            } else {
                DrawableRequestBuilder builder = Glide.with(CCApplication.getInstance()).load(picture.getFullsize());
                builder.dontAnimate();
                builder.centerCrop();
                builder.placeholder(R.color.image_placeholder_grey);
                builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                builder.into(mIvCardItem);
            }

        }
    }

    /**
     * Order matters: the three fields are set before resetCardState, loadPhoto and the listeners,
     * all of which read them.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bind(
            final NearbyCardUser user,
            final CardActionListener actionListener,
            boolean showLikeDislike,
            boolean showGender,
            boolean reportEnabled,
            boolean shouldShowGoddessLabel,
            boolean showWhenAndWhat
    ) {
        this.actionListener = actionListener;
        this.user = user;
        this.reportEnabled = reportEnabled;

        resetCardState();

        loadPhoto(user, 0);
        // The indicator shows only with two or more pictures; one picture or none hides it and
        // sets its count to 0.
        if (user.getPicList() != null && user.getPicList().size() > 1) {
            mPivCardItem.setVisibility(View.VISIBLE);
            mPivCardItem.setCount(user.getPicList().size());
        } else {
            mPivCardItem.setVisibility(View.GONE);
            mPivCardItem.setCount(0);
        }
        // Photo paging is on only when like/dislike is shown and the user is offline.
        setTouchEnabled(shouldShowStatus(showLikeDislike, user));

        // VIP-no-age users show the first name alone; others show the name and age joined by a
        // comma, such as name,25. A 20 by 20 dp gender drawable is then appended.
        if (user.getVipNoAge())
            mTvBarNameAge.setText(user.getFirstName());
        else
            mTvBarNameAge.setText(user.getFirstName() + "," + user.getAge());
        mTvBarNameAge.appendImage(genderPlaceholder(user), DensityUtils.dpToPx(20f), DensityUtils.dpToPx(20f));

        // 设置常见字段
        if (showGender) {
            // With showGender the country flag is shown and the info icon hidden below; without it
            // the flag hides and the info icon shows.
            mIvFlag.setImageResource(user.getCountryFlag(CCApplication.getInstance()));
            mIvFlag.setVisibility(View.VISIBLE);
        } else {
            mIvFlag.setVisibility(View.GONE);
        }
        // showWhenAndWhat puts the created-at date on the first line and clears the second;
        // otherwise the first two non-empty summary items fill the lines.
        if (showWhenAndWhat) {
            bindDate(user, mTvCommon_1, mTvCommon_2);
        } else {
            bindCommonInfo(user, mTvCommon_1, mTvCommon_2);
        }
        mInfoIcon.setVisibility(showGender ? View.GONE : View.VISIBLE);


        mPopCard.setVisibility(View.GONE);

        // 设置默认详细信息界面==========================
        mLlInformationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so the listener from the latest bind is used.
                bindPopCard(CardViewHolder.this.actionListener);
            }
        });
        mIvPopArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopCard(false);
            }
        });


        mIvBottomLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CardViewHolder.this.actionListener != null) {
                    // The like button sends action code 8 and the dislike button, below, sends 4.
                    CardViewHolder.this.actionListener.onLikeOrDislike(8);
                }
            }
        });
        mIvBottomDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CardViewHolder.this.actionListener != null) {
                    CardViewHolder.this.actionListener.onLikeOrDislike(4);
                }
            }
        });

        // Subclass hook, called last so it sees a fully bound card.
        onBindDetails(user);
    }



    /**
     * Only an exact "F" picks the female drawable; anything else, null included, picks the male
     * one.
     */
    public static int genderPlaceholder(NearbyCardUser user) {
        return "F".equals(user.getGender()) ? R.drawable.ic_card_placeholder_female : R.drawable.ic_card_placeholder_male;
    }

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd,HH:mm");

    private static void bindDate(NearbyCardUser user, TextView v1, TextView v2) {

        // getCreateAt is read as epoch milliseconds by the Date constructor. The span range 0..1
        // falls on the first of the two leading spaces, so the 16 dp date icon stands before the
        // date rather than over its digits.
        v1.setText(TextSpanUtils.createDrawableSpan(
                "  " + dateFormat.format(new Date((user.getCreateAt()))),
                0,
                1,
                R.drawable.ic_card_info_date,
                DensityUtils.dpToPx(16f),
                DensityUtils.dpToPx(16f)));


        v2.setText("");

        updateVisibility(v1, v2);
    }

    /**
     * Shows or hides each view by whether it has text, but acts on the parent instead when that is
     * a LinearLayout, so the whole wrapping row goes with an empty text.
     */
    private static void updateParentVisibility(TextView... views) {
        for (TextView v : views) {
            View parentView = v;
            if (v.getParent() instanceof LinearLayout) {
                parentView = (View) v.getParent();
            }
            if (v.getText().length() > 0) {
                parentView.setVisibility(View.VISIBLE);
            } else {
                parentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Protected so subclasses can change when paging is enabled; a null user yields false.
     */
    protected boolean shouldShowStatus(boolean showLikeDislike, NearbyCardUser user) {
        return showLikeDislike && user != null && !user.isOnline();
    }

    /**
     * 展示pop来源==========================
     * 跟据有没有 callback 和 instagramId 来判断是否拉取instagram 照片
     */
    private void bindPopCard(CardActionListener callback) {
        // Same name and age rule as the info bar in bind.
        if (user.getVipNoAge())
            mTvPopNameAge.setText(user.getFirstName());
        else
            mTvPopNameAge.setText(user.getFirstName() + "," + user.getAge());
        mTvPopNameAge.appendImage(genderPlaceholder(user), DensityUtils.dpToPx(20f), DensityUtils.dpToPx(20f));
        // 计算距离显示
        StringBuilder sb = new StringBuilder();
        // Distance comes first; far distances are kept here (hideFar false), unlike in the summary
        // line. For users not matched nearby the location follows, with a newline only when a
        // distance precedes it.
        CharSequence distance = formatDistance(user, false);
        if (!TextUtils.isEmpty(distance)) {
            sb.append(distance);
        }

        if (!user.isMatchNearby()) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append("\n");
            }
            sb.append(locationOf(user));
        }
        mTvPopDistance.setText(sb.toString());
        mTvPopEducation.setText(educationOf(user));
        mTvPopCareer.setText(jobOf(user));
        mTvPopDescription.setText(introductionOf(user));
        // Each of the four fields hides its row when empty.
        updateParentVisibility(mTvPopDistance, mTvPopEducation, mTvPopCareer, mTvPopDescription);

        // Created once per holder, so reopening the card reuses the adapter.
        if (photoAdapter == null) {
            photoAdapter = new NearbySwipeAdapter.MediaGridAdapter();
            mPhotoGallery.setAdapter(photoAdapter);
        }


        // The report listener is replaced on each open; it reads the user field when clicked and
        // does nothing if callback is null.
        if (reportEnabled) {
            mIvReport.setVisibility(View.VISIBLE);
            mIvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onReport(user);
                    }
                }
            });
        } else {
            mIvReport.setVisibility(View.GONE);
        }


        // The gallery is fetched only with a listener and a non-empty Instagram id; the card then
        // opens from InsMediaFetchCallback after the fetch succeeds or fails. Otherwise the
        // gallery hides and the card opens at once.
        if (callback != null && !TextUtils.isEmpty(user.getInstagramId())) {
            LoginManager.getInstance().fetchCurrentUser(new ProfileFetchCallback(this, callback));
        } else {
            mPhotoGallery.setVisibility(View.GONE);

            showPopCard(true);
        }


    }

    /**
     * VIP-no-distance users get an empty string, which hides the distance everywhere it is used.
     */
    private static CharSequence formatDistance(NearbyCardUser user, boolean hideFar) {
        if (user.getVipNoDistance())
            return "";

        StringBuilder sb = new StringBuilder();
        double distance = user.getDistance();
        // With miles the distance is divided by 1.6 before the checks below, and the unit text
        // changes to match.
        if (DeviceInfo.useMiles()) {
            distance = distance / 1.6f;
        }
        // Values between 0 and 1 show <1; values of 1 or more show the whole number truncated,
        // unless hideFar is set and the value exceeds 50; 0 or negative shows nothing. In km, 12.7
        // gives 12km, 0.4 gives <1km, and 72 gives 72km, or nothing when hideFar is set.
        if (distance > 0 && distance < 1) { // < 1 时显示 <1
            sb.append("<1");
        } else if (distance >= 1) {
            if (distance <= 50 || !hideFar) {
                sb.append(String.valueOf((int) distance));
            }
        }

        // The unit is appended only to a non-empty number, so hidden distances stay fully empty.
        if (sb.length() > 0) {
            sb.append(DeviceInfo.useMiles() ? "miles" : "km");
        }

        return sb.toString();
    }

    /**
     * 显示通用字段
     * 数据模型为:
     * 优先显示在第一行 [距离|学历|这里为空|职业], 如果第一位没数据, 则顺延.
     */
    private static void bindCommonInfo(final NearbyCardUser user, TextView v1, TextView v2) {
        // 清空
        v1.setText("");
        v2.setText("");
        // Walks the four items in order, putting the first non-empty one in v1 and the second in
        // v2, then stops: with no distance but education and job set, v1 gets education and v2
        // gets job. Lines left blank are hidden by updateVisibility.
        TextView v = v1;
        for (int i = 0; i < 4; i++) {
            CharSequence text = commonItemText(user, i);
            if (!TextUtils.isEmpty(text)) {
                v.setText(text);
                if (v == v1) {
                    v = v2;
                } else {
                    break;
                }

            }
        }

        updateVisibility(v1, v2);
    }

    /**
     * Each index maps to one field with its own 16 dp icon span over the first of two leading
     * spaces. Empty text is returned unchanged so the caller skips it; distance hides values over
     * 50 here; indices outside 0..3 return null.
     */
    private static CharSequence commonItemText(NearbyCardUser user, int index) {
        switch (index) {
            case 0: {
                CharSequence text = formatDistance(user, true);
                CharSequence result = text;
                if (!TextUtils.isEmpty(text)) {
                    result = TextSpanUtils.createDrawableSpan("  " + text, 0, 1, R.drawable.ic_card_info_distance, DensityUtils.dpToPx(16f), DensityUtils.dpToPx(16f));
                }
                return result;

            }
            case 1: {
                CharSequence text = educationOf(user);
                CharSequence result = text;
                if (!TextUtils.isEmpty(text)) {
                    result = TextSpanUtils.createDrawableSpan("  " + text, 0, 1, R.drawable.ic_card_info_education, DensityUtils.dpToPx(16f), DensityUtils.dpToPx(16f));
                }
                return result;
            }
            case 2: {
                CharSequence text = emptyText(user);
                CharSequence result = text;
                if (!TextUtils.isEmpty(text)) {
                    result = TextSpanUtils.createDrawableSpan("  " + text, 0, 1, R.drawable.ic_card_info_empty, DensityUtils.dpToPx(16f), DensityUtils.dpToPx(16f));
                }
                return result;
            }
            case 3: {
                CharSequence text = jobOf(user);
                CharSequence result = text;
                if (!TextUtils.isEmpty(text)) {
                    result = TextSpanUtils.createDrawableSpan("  " + text, 0, 1, R.drawable.ic_card_info_job, DensityUtils.dpToPx(16f), DensityUtils.dpToPx(16f));
                }
                return result;
            }
        }

        return null;
    }

    /**
     * Unlike updateParentVisibility, acts only on the views themselves.
     */
    private static void updateVisibility(TextView... views) {
        for (TextView v : views) {
            if (v.getText().length() > 0) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Always returns an empty string, so item 2 in commonItemText never takes a line.
     */
    private static String emptyText(NearbyCardUser u) {
        return "";
    }


    /**
     * Empty here; called at the end of bind for subclasses to bind extra fields.
     */
    protected void onBindDetails(NearbyCardUser user) {

    }


    /**
     * Raised by the card: photo taps and more-info requests from MediaItemClickListener, pop
     * toggles and like/dislike codes from this holder, and reports from the pop card.
     */
    public interface CardActionListener {

        void onPhotoClick(List<MediaItem> mediaList, int position, String label, String picUrl);

        void onPopToggle(boolean popped, View viewFocus, View viewNegative);

        void onReport(NearbyCardUser user);

        void onLikeOrDislike(int action);

        void onMoreInfo(NearbyCardUser user);

    }

}
