/*
 * Shows a list of users as two horizontal carousels: a strip of small avatars on top and a pager
 * of full cards below, driven by a RecentPresenter. onCreate reads the initial users from a JSON
 * intent extra, builds a RecentPlanPresenter with them and calls init. The presenter then calls
 * back into showRecentUsers, updateButtons and onCoinCountRefresh. Swiping a card selects its
 * user, keeps the avatar strip aligned and asks the presenter for that user's button state. The
 * action buttons stay unclickable until updateButtons answers for the same uid. Selections and
 * visible avatars are reported to three analytics trackers with the same event names and keys.
 */
package com.evveren.android.mvp.spotlight.plan.recent;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.SpotlightHelper;
import com.evveren.android.data.GoddessUser;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.mvp.spotlight.plan.recent.adapter.RecentAvatarListAdapter;
import com.evveren.android.mvp.spotlight.plan.recent.adapter.RecentCardAdapter;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ItemShowTraceHelper;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.card.CardViewHolder;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;
import com.evveren.android.widget.discretescrollview.DiscreteScrollView;
import com.evveren.android.widget.discretescrollview.Orientation;
import com.evveren.android.widget.discretescrollview.transform.ScaleTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import image.loader.core.ImageLoader;
import image.loader.core.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentActivity extends CommonActivity implements RecentView {
    private RecentPresenter presenter;

    CustomTitleView mTitleView;
    TextView mSupMsgCountView;
    DiscreteScrollView mAvatarListView;
    DiscreteScrollView mCardListView;
    FrameLayout mBtnSendSupMsg;
    TextView mBtnFreeSupMsg;
    TextView mBtnSendCommonMsg;

    LinearLayout mRecentListPage;
    RelativeLayout mRecentEmptyPage;
    CircleImageView mEmptyAvatar;
    TextView mEmptyDes;
    TextView mEmptyGoBtn;

    private List<NearbyCardUser> mRecentUsers;
    private RecentCardAdapter mRecentCardAdapter;
    private DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> mCardSelectedListener;
    private DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> mAvatarSelectedListener;
    private NearbyCardUser selectedUser;
    private int coinCount;
    private boolean isScrolling;
    private RecentAvatarListAdapter mRecentAvatarListAdapter;
    private Logger logger = LoggerFactory.getLogger(RecentActivity.class);
    private long pendingUid;

    private String type = "video";
    private ItemShowTraceHelper impressionTracker;
    private DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> cardScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);
        // Binding must come before initViews, which dereferences the view fields that the binding
        // fills in.
        ButterKnife.bind(this);
        initViews();
        // Remains null when the extra is absent or empty; the presenter receives it as it is.
        ArrayList<NearbyCardUser> cardUser = null;
        if (!TextUtils.isEmpty(getIntent().getStringExtra("SPOT_LIGHT_LIST"))) {
            NearbyCardUser[] users = JsonUtil.fromJson(getIntent().getStringExtra("SPOT_LIGHT_LIST"), NearbyCardUser[].class);
            cardUser = new ArrayList<>(Arrays.asList(users));
        }
        setPresenter(new RecentPlanPresenter(this, this, cardUser));
        presenter.init();
        // A user passed with the intent is only remembered by uid here, because the list does not
        // exist yet; showRecentUsers consumes pendingUid on its next call.
        String userStr = getIntent().getStringExtra("INTENT_USER");
        if (!TextUtils.isEmpty(userStr)) {
            NearbyCardUser user = JsonUtil.fromJson(userStr, GoddessUser.class);
            if (user != null) {
                pendingUid = user.getUid();
            }
        }

    }

    /**
     * Every card action is accepted and ignored; the card adapter only needs a listener instance.
     */
    CardViewHolder.CardActionListener cardCallback = new CardViewHolder.CardActionListener() {
        @Override
        public void onLikeOrDislike(int position) {

        }

        @Override
        public void onReport(NearbyCardUser user) {

        }

        @Override
        public void onPhotoClick(List<MediaItem> mediaItems, int currentPosition, String uid, String tag) {

        }

        @Override
        public void onPopToggle(boolean showPop, View anchor, View touchContent) {

        }

        @Override
        public void onMoreInfo(NearbyCardUser user) {

        }
    };

    private void initViews() {
        mTitleView.setOnNavigationListener(new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });

        // The drawable follows type, which is initialised to "video" and not reassigned in this
        // class.
        mBtnSendCommonMsg.setBackgroundResource("video".equals(type) ? R.drawable.selector_btn_video_send_msg : R.drawable.selector_btn_voice_send_msg);

        //大卡片滑动监听器
        mCardSelectedListener = new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int position) {
                // A null holder or a negative position, such as on an empty adapter, is skipped so
                // refreshCardSelection never runs without a card.
                if (viewHolder != null && position >= 0) {
                    refreshCardSelection(position);
                    // The avatar strip follows the card pager. The reverse direction goes through
                    // avatarClickListener.
                    mAvatarListView.smoothScrollToPosition(position);
                }
            }
        };

        //大卡片滑动监听器
        cardScrollListener = new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newCurrent) {

            }

            @Override
            public void onScrollEnd(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                // Send clicks are refused while isScrolling is true, so a tap during a swipe
                // cannot target the user who is being left.
                isScrolling = false;
            }

            @Override
            public void onScrollStart(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                isScrolling = true;
            }
        };

        mCardListView.setOrientation(Orientation.HORIZONTAL);
        mCardListView.addOnItemChangedListener(mCardSelectedListener);
        mCardListView.addScrollStateChangeListener(cardScrollListener);
        mRecentCardAdapter = new RecentCardAdapter();
        mRecentCardAdapter.setCardListener(cardCallback);
        mCardListView.setAdapter(mRecentCardAdapter);
        mCardListView.setItemTransitionTimeMillis(100);

        //头像滑动监听器
        mAvatarSelectedListener = new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int position) {
                // Load more is requested when roughly half a screen of avatars remains. For
                // example, with itemCount 20 and childCount 5, position 16 gives 16+2=18 < 19 and
                // nothing happens, while position 17 gives 19 >= 19 and calls loadMoreUsers. A
                // childCount of 0 means nothing is laid out yet, so that case is excluded.
                if (position >= 0) {
                    // Despite its name, this only moves the adapter's highlighted item to
                    // position.
                    showBanDialog(position);
                    int itemCount = mAvatarListView.getAdapter().getItemCount();
                    int childCount = mAvatarListView.getChildCount();
                    boolean endReached = position + childCount / 2 >= itemCount - 1;
                    if (endReached && childCount > 0) {
                        presenter.loadMoreUsers(true);
                    }
                }
            }
        };

        mAvatarListView.setOrientation(Orientation.HORIZONTAL);
        // The selected avatar snaps to the start edge rather than to the centre.
        mAvatarListView.setSelectItemGravity(Gravity.START);
        mAvatarListView.addOnItemChangedListener(mAvatarSelectedListener);
        mRecentAvatarListAdapter = new RecentAvatarListAdapter();
        mRecentAvatarListAdapter.setListener(avatarClickListener);
        // Reports which avatars became visible under the "top_list" source. Tracing begins only
        // once showRecentUsers has data.
        impressionTracker = new ItemShowTraceHelper(mAvatarListView, "top_list") {
            @Override
            protected void onItemsVisible(int first, int last) {
                trackVisibleUsers(first, last);
            }
        };
        mAvatarListView.setItemAnimator(null);
        mAvatarListView.setSlideOnFling(true);
        mAvatarListView.setItemTransitionTimeMillis(100);
        // Avatars that are not selected shrink to as little as 85% of their size.
        mAvatarListView.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.85f).build());

    }


    /**
     * Tapping an avatar scrolls both carousels. The card pager's item-changed listener then runs
     * refreshCardSelection, so the selection itself is not set here. The uid is sent as the
     * "screen" value of PROFILE_CLICK.
     */
    private RecentAvatarListAdapter.OnAnchorSelectedListener avatarClickListener = new RecentAvatarListAdapter.OnAnchorSelectedListener() {
        @Override
        public void onAnchorSelected(int position) {
            mAvatarListView.smoothScrollToPosition(position);
            mCardListView.smoothScrollToPosition(position);
            NearbyCardUser _user = mRecentUsers.get(position);
            if (_user == null) return;
            FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("PROFILE_CLICK", "source", "top_list", "screen", String.valueOf(_user.getUid()));
            DwhAnalyticUtil.getInstance().trackEvent("PROFILE_CLICK", "source", "top_list", "screen", String.valueOf(_user.getUid()));
            AmplitudeUtils.getInstance().trackEventWithTwoKeyValues("PROFILE_CLICK", "source", "top_list", "screen", String.valueOf(_user.getUid()));
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Lifecycle calls are forwarded after the framework's own handling.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    public void setPresenter(RecentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRecentUsers(List<NearbyCardUser> users, long uidToSelected) {
        if (pendingUid != 0) {
            uidToSelected = pendingUid;
            pendingUid = 0;
        }
        mRecentUsers = users;

        int selectPosition = -1;
        boolean showEmptyPage = mRecentUsers == null || mRecentUsers.isEmpty();
        mRecentListPage.setVisibility(showEmptyPage ? View.GONE : View.VISIBLE);
        mRecentEmptyPage.setVisibility(showEmptyPage ? View.VISIBLE : View.GONE);

        if (showEmptyPage) {
            LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                @Override
                public void onFetched(final OldUser user) {
                    // The user fetch completes asynchronously and may arrive after the activity
                    // has closed, so the image load is skipped then.
                    if (IntentNavigator.isActivityGone(RecentActivity.this)) {
                        return;
                    }
                    ImageRequestBuilder requestBuilder =
                            ImageLoader.with(RecentActivity.this)
                                    .load(user.getMiniAvatar());
                    requestBuilder.centerCrop();
                    requestBuilder.noAnimate();
                    requestBuilder.into(mEmptyAvatar);
                }
            });
        } else {
            mRecentAvatarListAdapter.setData(mRecentUsers);
            // The adapter is attached again after each data refresh.
            mAvatarListView.setAdapter(mRecentAvatarListAdapter);
            impressionTracker.startTrace();
            mRecentCardAdapter.refresh(mRecentUsers);

            if (uidToSelected > 0) {
                for (NearbyCardUser user : users) {
                    if (user.getUid() == uidToSelected) {
                        selectPosition = users.indexOf(user);
                        // scrollToPosition moves the pager without animation. The item-changed
                        // listener then selects that user.
                        mCardListView.scrollToPosition(selectPosition);
                        break;
                    }
                }
            }
            logger.debug("onRecentRefresh: size = {};recoverSelection = {}", users.size(), selectPosition);
        }
    }

    /**
     * Joins the uids in the inclusive range first..last, stopping at the adapter's item count.
     * Each uid is followed by a comma, so uids 5, 9 and 12 give "5,9,12,". Indexes into
     * mRecentUsers assume it holds the list last passed to the avatar adapter.
     */
    private void trackVisibleUsers(int first, int last) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = first; i <= last; i++) {
            if (i < mRecentAvatarListAdapter.getItemCount()) {
                stringBuilder.append(mRecentUsers.get(i).getUid()).append(",");
            } else {
                break;
            }
        }
        String uidList = stringBuilder.toString();
        FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("SPOTLIGHT_USER_SHOW", "source", "top_list", "screen", uidList);
        DwhAnalyticUtil.getInstance().trackEvent("SPOTLIGHT_USER_SHOW", "source", "top_list", "screen", uidList);
        AmplitudeUtils.getInstance().trackEventWithTwoKeyValues("SPOTLIGHT_USER_SHOW", "source", "top_list", "screen", uidList);
        logger.debug("trace Uid = {}", uidList);
    }

    private void showBanDialog(int position) {
        mRecentAvatarListAdapter.setSelection(position);
    }


    private int selectedPosition;

    /**
     * Records the position, selects the user and asks the presenter for their state with
     * alreadySentCommonMsg false. The three buttons are made unclickable until updateButtons
     * arrives for this uid. An out-of-range position is only logged, but the adapter anchor is
     * still moved to it.
     */
    private void refreshCardSelection(int position) {
        selectedPosition = position;
        if (mRecentUsers != null && mRecentUsers.size() > selectedPosition && selectedPosition >= 0) {
            selectedUser = mRecentUsers.get(selectedPosition);
            presenter.setUserSelected(selectedUser, false);
            mBtnSendCommonMsg.setClickable(false);
            mBtnSendSupMsg.setClickable(false);
            mBtnFreeSupMsg.setClickable(false);

            FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("SPOTLIGHT_USER_SHOW", "source", "profile_show", "screen", String.valueOf(selectedUser.getUid()));
            DwhAnalyticUtil.getInstance().trackEvent("SPOTLIGHT_USER_SHOW", "source", "profile_show", "screen", String.valueOf(selectedUser.getUid()));
            AmplitudeUtils.getInstance().trackEventWithTwoKeyValues("SPOTLIGHT_USER_SHOW", "source", "profile_show", "screen", String.valueOf(selectedUser.getUid()));
            logger.debug("trace Uid = {}", selectedUser.getUid());
            logger.debug("refreshCardSelection: position = {},mSelectedCardItem = id:{}, name:{}", selectedPosition, selectedUser.getUid(), selectedUser.getFirstName());
        } else {
            logger.error("refreshCardSelection fail: position = {}", selectedPosition);
        }
        mRecentAvatarListAdapter.setAnchor(position);
    }

    @Override
    public void onCoinCountRefresh(int count) {
        logger.debug("onCoinCountRefresh(): count = {}", count);
        // coinCount is updated only while the count view is bound. That stored value is what the
        // send handlers pass to the presenter.
        if (mSupMsgCountView != null) {
            coinCount = count;
            mSupMsgCountView.setText(String.valueOf(count));
        }
    }

    public void onSendMsgClick(View view) {
        // ClickUtils throttles clicks in addition to the binding's debouncing listener.
        if (ClickUtils.isFastClick()) return;//按钮防重复点击
        if (selectedUser == null || isScrolling) {
            return;
        }
        presenter.sendSuperMessage(selectedUser, coinCount);
    }

    public void onFreeSupMsgClick(View view) {
        if (ClickUtils.isFastClick()) return;//按钮防重复点击
        if (selectedUser == null || isScrolling) {
            return;
        }
        // The first press of the free button only stores the flag and shows a confirm dialog.
        // Confirming calls this method again, which then takes the sending branch if the guards
        // above still pass. Later presses send directly.
        if (PreferenceHelper.getInstance().getBoolean("CHECKED_FREE_SUP_MSG", false)) {
            presenter.sendSuperMessage(selectedUser, coinCount);
        } else {
            PreferenceHelper.getInstance().putBoolean("CHECKED_FREE_SUP_MSG", true);
            showFreeSupMsgDialog();
        }
    }

    public void onSupMsgCountClick(View view) {
        if (ClickUtils.isFastClick()) return;//按钮防重复点击
        // Opens the store with "super_msg_btn" and "spotlight" as its source labels.
        IntentNavigator.openSupMsgStore(this, "", "", "super_msg_btn", "spotlight");
    }

    /**
     * 去首页
     */
    public void onGoNowClick() {
        // The main-screen target is picked from type, and this screen is then closed.
        IntentNavigator.openMainWithTargetAutoStart(this, type.equals("video") ? "GO_TO_VIDEO" : "GO_TO_VOICE", true);
        finish();
    }

    @Override
    public void updateButtons(NearbyCardUser user, boolean alreadySentCommonMsg) {
        // Replies for a user who is no longer selected are ignored by comparing uids. If a message
        // was already sent, only the common button shows. If not, the free button shows when
        // SpotlightHelper is enabled and the paid button shows when it is not. Clickability
        // returns only in this branch.
        if (user != null && this.selectedUser != null && user.getUid() == this.selectedUser.getUid()) {
            mBtnSendCommonMsg.setVisibility(alreadySentCommonMsg ? View.VISIBLE : View.GONE);
            mBtnSendSupMsg.setVisibility((alreadySentCommonMsg || SpotlightHelper.getInstance().isEnabled()) ? View.GONE : View.VISIBLE);
            mBtnFreeSupMsg.setVisibility((alreadySentCommonMsg || !SpotlightHelper.getInstance().isEnabled()) ? View.GONE : View.VISIBLE);
            mBtnSendCommonMsg.setClickable(true);
            mBtnSendSupMsg.setClickable(true);
            mBtnFreeSupMsg.setClickable(true);
        }
    }

    private void showFreeSupMsgDialog() {
        NewStyleBaseConfirmDialog confirmDialog = new NewStyleBaseConfirmDialog();
        // Title and message strings, followed by the cancel and OK button labels.
        confirmDialog.setTexts(R.string.recent_free_super_message_title, R.string.recent_free_super_message_confirm, android.R.string.cancel, android.R.string.ok);
        confirmDialog.setCallback(new NewStyleBaseConfirmDialog.DefaultConfirmCallback() {
            @Override
            public boolean canConfirm() {
                onFreeSupMsgClick(null);
                return true;
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "FreeSupMsgConfirm");
    }
}
