/*
 * Shows recent cards as two horizontal scroll lists kept in step, an avatar strip and a card
 * pager, or an empty page when there are none. Selection, sending, reporting and paging are handed
 * to a RecentPresenter. onCreate reads the call type, builds adapters and listeners in initViews,
 * then creates the presenter and calls init. This order matters because showRecentCards and
 * appendCards use adapters that exist only after initViews. A card change runs
 * refreshCardSelection, which updates selectedCard, swaps the two send buttons and informs the
 * presenter. Scrolling the avatar strip near its end calls loadMore, whose results come back
 * through appendCards.
 */
package com.evveren.android.mvp.recent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RecentCardItem;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.mvp.recent.adapter.RecentAvatarListAdapter;
import com.evveren.android.mvp.recent.adapter.RecentCardAdapter;
import com.evveren.android.mvp.recent.dialog.RecentProfileReportDialog;
import com.evveren.android.mvp.supmsgstore.SupMsgStoreHelper;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.card.CardViewHolder;
import com.evveren.android.widget.discretescrollview.DiscreteScrollView;
import com.evveren.android.widget.discretescrollview.Orientation;
import com.evveren.android.widget.discretescrollview.transform.ScaleTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentActivity extends CommonActivity implements RecentView {

    private RecentPresenter presenter;
    private Logger logger = LoggerFactory.getLogger(RecentActivity.class);

    @BindView(R.id.titlebar)
    CustomTitleView mTitleView;

    @BindView(R.id.tv_coinCount)
    TextView mSupMsgCountView;

    @BindView(R.id.dsv_avatar_list)
    DiscreteScrollView mAvatarListView;

    @BindView(R.id.dsv_card_list)
    DiscreteScrollView mCardListView;

    @BindView(R.id.fl_send_sup_msg)
    FrameLayout mBtnSendSupMsg;

    @BindView(R.id.tv_send_common_msg)
    TextView mBtnSendCommonMsg;

    @BindView(R.id.ll_recent_list)
    LinearLayout mRecentListPage;
    @BindView(R.id.rl_recent_empty)
    RelativeLayout mRecentEmptyPage;
    @BindView(R.id.iv_empty_avatar)
    CircleImageView mEmptyAvatar;
    @BindView(R.id.tv_empty_des)
    TextView mEmptyDes;
    @BindView(R.id.tv_go)
    TextView mEmptyGoBtn;

    private RecentAvatarListAdapter avatarAdapter;
    private List<RecentCardItem> cardItems;
    /**
     * Index last passed to refreshCardSelection, even when it was out of range.
     */
    private int selectedPosition;
    /**
     * Keeps the last in-range card; an out-of-range position leaves the previous card (or null) in
     * place.
     */
    private RecentCardItem selectedCard;
    private RecentCardAdapter cardAdapter;
    private int coinCount;
    /**
     * Defaults to "video" and is replaced only by an intent extra of exactly "video" or "voice";
     * it picks the button colour, the screen opened from the empty page and the presenter's mode.
     */
    private String callType = "video";
    /**
     * True from onScrollStart to onScrollEnd of the card pager; onSendSupMsgClick refuses to send
     * while it is set.
     */
    private boolean cardDragging;

    /**
     * A missing or unknown "type" extra keeps the default callType and only logs an error;
     * analytics events fire only for the two accepted values.
     */
    private void parseIntentType() {
        String type = getIntent().getStringExtra("type");
        if ("video".equals(type) || "voice".equals(type)) {
            callType = type;

            FacebookAnalytics.getInstance().trackEventWithKeyValue("RECENT_HISTORY_ENTER",
                    "type", callType);
            DwhAnalyticUtil.getInstance().trackEvent("RECENT_HISTORY_ENTER",
                    "type", callType);
        } else {
            logger.error("error type");
        }

    }

    private void initViews() {
        mTitleView.setOnNavigationListener(new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });

        mBtnSendCommonMsg.setBackgroundResource("video".equals(callType)
                ? R.drawable.shape_rectangle_btn_theme_gradient_blue_universal
                : R.drawable.shape_rectangle_btn_theme_gradient_purple_universal);
        // RecyclerView滚动监听
        cardSelectedListener = new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder current, int adapterPosition) {
                // A null holder or negative position is ignored, so selection and the avatar strip
                // change only for a real card.
                if (current != null && adapterPosition >= 0) {
                    refreshCardSelection(adapterPosition);
                    // The avatar strip follows the card pager, and avatarListener moves the pager
                    // when an avatar is tapped, so both lists keep the same index.
                    mAvatarListView.smoothScrollToPosition(adapterPosition);
                }

            }
        };

        cardScrollListener = new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScroll(float position, int currentIndex, int newIndex, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {
            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                cardDragging = false;
            }

            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                cardDragging = true;
            }

        };
        mCardListView.setOrientation(Orientation.HORIZONTAL);
        mCardListView.addOnItemChangedListener(cardSelectedListener);
        mCardListView.addScrollStateChangeListener(cardScrollListener);
        cardAdapter = new RecentCardAdapter();
        cardAdapter.setListener(cardListener);
        mCardListView.setAdapter(cardAdapter);
        mCardListView.setItemTransitionTimeMillis(100);

        avatarSelectedListener = new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder current, int adapterPosition) {
                // Negative positions are skipped before the selection and paging checks.
                if (adapterPosition >= 0) {
                    showBanDialog(adapterPosition);

                    int itemCount = mAvatarListView.getAdapter().getItemCount();
                    int childCount = mAvatarListView.getChildCount();
                    // 设置一半头像时，开始加载
                    if (adapterPosition + childCount / 2 >= itemCount - 1 && childCount > 0) {
                        // The returned boolean is ignored; new items arrive later through
                        // appendCards.
                        presenter.loadMore(true);
                    }
                }
            }
        };
        mAvatarListView.setOrientation(Orientation.HORIZONTAL);
        mAvatarListView.addOnItemChangedListener(avatarSelectedListener);

        avatarAdapter = new RecentAvatarListAdapter();
        avatarAdapter.setListener(avatarListener);
        // With no item animator, setSelection and setAnchor updates redraw avatars without
        // RecyclerView change animations.
        mAvatarListView.setItemAnimator(null);
        mAvatarListView.setSlideOnFling(true);
        mAvatarListView.setItemTransitionTimeMillis(100);
        // Avatars away from the centre are scaled down, to no less than 85% of full size.
        mAvatarListView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.85f)
                .build());
    }

    private DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> avatarSelectedListener;
    private DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> cardSelectedListener;
    private DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> cardScrollListener;

    /**
     * Only passes position to avatarAdapter.setSelection.
     */
    private void showBanDialog(int position) {
        avatarAdapter.setSelection(position);
    }

    /**
     * Called from the card pager's item-changed listener with the adapter position, which matches
     * indexes in cardItems because both are filled from the same lists.
     */
    private void refreshCardSelection(int position) {
        selectedPosition = position;

        if (cardItems != null
                && cardItems.size() > selectedPosition
                && selectedPosition >= 0) {
            selectedCard = cardItems.get(selectedPosition);

            // Status 0 shows the super-message button and hides the common one; any other status
            // does the reverse.
            if (selectedCard.getStatus() == 0) {
                mBtnSendCommonMsg.setVisibility(View.GONE);
                mBtnSendSupMsg.setVisibility(View.VISIBLE);
            } else {
                mBtnSendCommonMsg.setVisibility(View.VISIBLE);
                mBtnSendSupMsg.setVisibility(View.GONE);
            }

            presenter.selectCard(selectedCard);
            logger.debug("refreshCardSelection: position = {}," +
                            "mSelectedCardItem = id:{}, name:{}",
                    selectedPosition, selectedCard.getCardUserId(), selectedCard.getUser().getFirstName());

        } else {
            // Out of range, for example position 3 with 3 cards, only logs; the avatar anchor and
            // onCardChanged below still run, using the previous selectedCard.
            logger.error("refreshCardSelection fail: position = {}", selectedPosition);
        }

        avatarAdapter.setAnchor(position);
        presenter.onCardChanged(selectedCard);
    }

    @Override
    public void appendCards(List<RecentCardItem> cardItemList) {
        logger.debug("onLoadMore: more size = {}", cardItemList.size());
        List<RecentCardItem> merged = new ArrayList<>();
        if (cardItems != null) {
            merged.addAll(cardItems);
        }
        merged.addAll(cardItemList);
        cardItems = merged;
        avatarAdapter.appendData(cardItemList);
        cardAdapter.appendData(cardItemList);
    }

    @Override
    public void showCoinCount(int coinCount) {
        logger.debug("onCoinCountRefresh(): count = {}", coinCount);

        // The count is stored and shown only while the view is bound; otherwise the value is
        // dropped.
        if (mSupMsgCountView != null) {
            this.coinCount = coinCount;
            mSupMsgCountView.setText(String.valueOf(coinCount));
        }
    }

    /**
     * Runs on the main thread and ignores the helper's contents; it fetches the current user again
     * and shows that user's super-message count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinCountUpdate(@NonNull SupMsgStoreHelper helper) {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                showCoinCount(user.getSuperMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_list);
        ButterKnife.bind(this);
        parseIntentType();

        initViews();

        // Created after initViews so that any cards the presenter delivers find both adapters
        // ready.
        setPresenter(new RecentPresenterImpl(this, this, callType));
        presenter.init();
    }

    @OnClick(R.id.tv_go)
    public void onGoNowClick() {
        // Opens the main screen with "GO_TO_VIDEO" for video and "GO_TO_VOICE" otherwise, then
        // finishes so this screen is not left under it.
        IntentNavigator.openMainWithTargetAutoStart(this,
                callType.equals("video") ? "GO_TO_VIDEO" : "GO_TO_VOICE"
                , true);
        finish();
    }

    @OnClick(R.id.tv_send_common_msg)
    public void onSendCommonMsgClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Unlike the super-message button, this send is allowed while the card pager is still
        // scrolling.
        if (selectedCard != null) {
            presenter.sendMessage(selectedCard, coinCount);
        }
    }


    @OnClick(R.id.fl_send_sup_msg)
    public void onSendSupMsgClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // While cardDragging is set, selectedCard may not yet be the card settling in view, so the
        // send is skipped.
        if (selectedCard != null && !cardDragging) {
            presenter.sendMessage(selectedCard, coinCount);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @OnClick(R.id.tv_coinCount)
    public void onSupMsgCountClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        IntentNavigator.openSupMsgStore(this, "", "", "super_msg_btn", callType);
    }

    @Override
    public void showRecentCards(List<RecentCardItem> cardItemList, long selected) {
        cardItems = cardItemList;
        boolean empty = cardItems == null || cardItems.isEmpty();
        mRecentListPage.setVisibility(empty ? View.GONE : View.VISIBLE);
        mRecentEmptyPage.setVisibility(empty ? View.VISIBLE : View.GONE);

        if (empty) {
            LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                @Override
                public void onFetched(OldUser user) {
                    // The user fetch returns asynchronously, so the image load is skipped if the
                    // activity has already gone.
                    if (IntentNavigator.isActivityGone(RecentActivity.this)) {
                        return;
                    }
                    DrawableRequestBuilder request = Glide.with(RecentActivity.this).load(user.getMiniAvatar());
                    request.dontAnimate();
                    request.centerCrop();
                    request.into(mEmptyAvatar);
                }
            });
        } else {
            avatarAdapter.setData(cardItems);
            // The avatar adapter is attached again on every full refresh, not only once in
            // initViews.
            mAvatarListView.setAdapter(avatarAdapter);
            cardAdapter.setData(cardItems);

            int recoverSelection = -1;
            if (selected > 0) {
                for (RecentCardItem item : cardItemList) {
                    if (item.getCardUserId() == selected) {
                        recoverSelection = cardItemList.indexOf(item);
                        mCardListView.scrollToPosition(recoverSelection);
                        break;
                    }
                }
            }
            logger.debug("onRefresh: size = {};recoverSelection = {}", cardItemList.size(), recoverSelection);
        }
    }

    /**
     * Only onReport acts; the other card actions do nothing on this screen.
     */
    CardViewHolder.CardActionListener cardListener = new CardViewHolder.CardActionListener() {
        @Override
        public void onLikeOrDislike(int position) {

        }

        @Override
        public void onMoreInfo(NearbyCardUser cardUser) {

        }

        @Override
        public void onReport(NearbyCardUser cardUser) {
            showReportDialog(cardUser);
        }

        @Override
        public void onPhotoClick(List<MediaItem> photos, int position, String type, String source) {
        }

        @Override
        public void onPopToggle(boolean toShow, View more, View motionView) {
        }

    };
    private RecentAvatarListAdapter.OnAvatarClickListener avatarListener = new RecentAvatarListAdapter.OnAvatarClickListener() {
        @Override
        public void onAvatarSelected(int position) {
            // Tapping an avatar scrolls both lists, and the pager's item-changed listener then
            // updates the selection.
            mAvatarListView.smoothScrollToPosition(position);
            mCardListView.smoothScrollToPosition(position);
        }
    };
    /**
     * Created on the first report and reused afterwards; only the user is replaced on each later
     * call.
     */
    private RecentProfileReportDialog reportDialog;

    private void showReportDialog(NearbyCardUser cardUser) {
        if (reportDialog == null) {
            reportDialog = new RecentProfileReportDialog();
            reportDialog.setReportChecker(this);
            reportDialog.setListener(new RecentProfileReportDialog.ActionListener() {
                @Override
                public void onBelow(NearbyCardUser user) {
                    // The two dialog choices map to the report reasons "spam" (onBelow) and
                    // "inappropriate" (onAbove).
                    presenter.reportUser(user, "spam");
                }

                @Override
                public void onAbove(NearbyCardUser user) {
                    presenter.reportUser(user, "inappropriate");
                }
            });
        }

        reportDialog.setUser(cardUser);
        reportDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public boolean isStateSaved() {
        return super.isStateSaved();
    }

    @Override
    public void setPresenter(RecentPresenter presenter) {
        this.presenter = presenter;
    }

}
