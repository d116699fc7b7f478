/*
 * Feeds a card stack with NearbyCardUser entries and turns each entry's type into one of four
 * holders: a user card (0), a permission card (1), a guide card (2) or a party picture card (3).
 * Binding tints the top card differently from the rest. When the top entry is online or flagged to
 * slide down, CardAnimator drops it in from above while fading and shifting the card bound at
 * position 1, and it locks swiping on the CardSwipeView until the drop ends. The permission card
 * runs its own timed page scroll. MediaGridAdapter is a separate list adapter for a capped grid of
 * media thumbnails.
 */
package com.evveren.android.mvp.nearby.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.mvp.login.LoginPagerAdapter;
import com.evveren.android.mvp.nearby.swipe.CardSwipeView;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.imageapi.ImageLoaderManager;
import com.evveren.android.view.HorizontalViewPager;
import com.evveren.android.view.SquareCornerImageView;
import com.evveren.android.widget.card.CardViewHolder;
import com.evveren.android.widget.swipecard.card.ShaderTarget;
import com.evveren.android.widget.swipecard.swipe.SwipeConfig;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbySwipeAdapter extends RecyclerView.Adapter<NearbySwipeAdapter.BaseViewHolder> {
    /**
     * Extends the card callbacks with a permission request, which the permission card's enable
     * buttons fire.
     */
    public interface ActionListener extends CardViewHolder.CardActionListener{
        void onRequestPermission();
    }
    /**
     * May stay null; CardAnimator then skips locking and unlocking swipe.
     */
    private CardSwipeView cardSwipeView; //外层的card容器
    private static final Logger logger = LoggerFactory.getLogger(NearbySwipeAdapter.class);
    /**
     * Stack order: index 0 is the top card, the only one that can get the entry animation.
     * getUsers returns this same list, so whoever changes it must notify the adapter.
     */
    protected final List<NearbyCardUser> users = new ArrayList<>();

    private final ActionListener listener;
    /**
     * Shared for the adapter's lifetime; animateCard recreates it only if it is null.
     */
    private NearbySwipeAdapter.CardAnimator cardAnimator = new NearbySwipeAdapter.CardAnimator(); // 卡片过渡动画

    @Override
    public int getItemViewType(int position) {
        // The entry's own type picks the holder; only 0 to 3 are accepted by onCreateViewHolder
        // and bindItem, and any other value throws.
        return users.get(position).getType();
    }

    public List<NearbyCardUser> getUsers() {
        return users;
    }

    /**
     * Returns null instead of throwing when position is at or past the end; onBindViewHolder turns
     * that null into its own exception.
     */
    public NearbyCardUser getUser(int position) {
        if (users != null && position < users.size()) {
            return users.get(position);
        }
        return null;
    }

    public NearbySwipeAdapter(ActionListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * Needed before an animation for swipe to be locked during it; without it the animation still
     * runs.
     */
    public void setCardSwipeView(CardSwipeView cardSwipeView) {
        this.cardSwipeView = cardSwipeView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        logger.debug("nearby card onCreateViewHolder");
        if (viewType == 0) { // 用户Item
            return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_card, parent, false));
        } else if (1 == viewType) { // 权限Item
            return new NearbySwipeAdapter.PermissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_permission, parent, false));
        } else if (2 == viewType) { // 引导Item
            return new NearbySwipeAdapter.GuideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_guide, parent, false));
        } else if (3 == viewType) { // party卡片
            return new NearbySwipeAdapter.PartyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_party, parent, false));
        } else {
            // Unknown types fail here, before any layout is inflated.
            throw new IllegalArgumentException("wrong view type when onCreateViewHolder");
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        NearbyCardUser bean = getUser(position);
        if (bean == null) {
            throw new NullPointerException("bean can't be null");
        }

        // getCardView is cast to ShaderTarget, so each holder's card view must implement it. The
        // top card gets shader 0 and every other card the fixed tint value.
        if (holder.getCardView() != null) {
            if (position == 0) {
                ((ShaderTarget) holder.getCardView()).setShader(0);
            } else {
                ((ShaderTarget) holder.getCardView()).setShader(-1647849);
            }
        } else {
            logger.error("item don't have ShaderAbleCardView");
        }

        bindItem(holder, bean, position);

        // Only the top card animates in, and only if it is online or flagged to slide down. The
        // card bound at position 1 is handed to the animator so that it fades and shifts with the
        // same progress.
        if (position == 0 && (bean.isOnline() || bean.isNeedSlideDown())) {
            animateCard(holder.itemView);
        } else if (position == 1) {
            if (cardAnimator != null) {
                cardAnimator.setHolder(holder);
            }
        }
    }

    /**
     * Restarts instead of stacking. A running animation is cancelled first, and through
     * onAnimationEnd this snaps the old target to its end position and re-enables swiping before
     * the new target is set.
     */
    private void animateCard(View itemView) {
        if (cardAnimator == null) {
            cardAnimator = new NearbySwipeAdapter.CardAnimator();
        } else {
            if (cardAnimator.isAnimating()) {
                cardAnimator.reset();
            }
        }

        cardAnimator.setTarget(itemView);
        cardAnimator.startAnimation();
    }


    private void bindItem(RecyclerView.ViewHolder holder, NearbyCardUser bean, int position) {
        // The stored type and the holder class must agree; a holder of another class for this
        // position throws instead of being bound.
        if (getItemViewType(position) == 0 && holder instanceof CardViewHolder) {
            CardViewHolder userCardHolder = (CardViewHolder) holder;
            userCardHolder.bind(bean, listener, position == 0, false, !bean.isOnline(), true,false);
        } else if (getItemViewType(position) == 1 && holder instanceof PermissionViewHolder) {
            NearbySwipeAdapter.PermissionViewHolder viewHolder = (NearbySwipeAdapter.PermissionViewHolder) holder;
            viewHolder.bindPermissionState(listener);
        } else if (getItemViewType(position) == 2 && holder instanceof GuideViewHolder) {
            bindGuideHolder((GuideViewHolder) holder, bean, listener);
        } else if (getItemViewType(position) == 3 && holder instanceof PartyViewHolder) {
            bindPartyHolder((PartyViewHolder) holder, bean, listener);
        } else {
            throw new IllegalArgumentException("wrong view type when bindItemData");
        }
    }


    private void bindPartyHolder(PartyViewHolder partyViewHolder, NearbyCardUser bean, ActionListener listener) {
        // Loads through Glide with the application context, so the request is not tied to an
        // activity lifecycle. The picture is centre-cropped and shown without fade, with a grey
        // placeholder, and both original and transformed images are cached on disk.
        DrawableRequestBuilder loader = Glide.with(CCApplication.getInstance()).load(bean.getPartyPic());
        loader.dontAnimate();
        loader.centerCrop();
        loader.placeholder(R.color.image_placeholder_grey);
        loader.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        loader.into(partyViewHolder.mPic);
    }

    /**
     * Party card: a single picture, with the whole item view serving as the card view.
     */
    public static class PartyViewHolder extends NearbySwipeAdapter.BaseViewHolder {
        ImageView mPic;

        public PartyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getCardView() {
            return itemView;
        }
    }

    @Override
    public int getItemCount() {
        // users is final and initialized at construction, so this is simply its size.
        return users == null ? 0 : users.size();
    }


    private void bindGuideHolder(GuideViewHolder holderGuide, NearbyCardUser bean, ActionListener listener) {
    }

    /**
     * Permission card: shows camera and microphone state with enable buttons, above a pager moved
     * by arrow buttons and by a timer.
     */
    public static class PermissionViewHolder extends NearbySwipeAdapter.BaseViewHolder {
        ImageView mIvCameraState;
        TextView mEnableCamera;
        TextView mEnableMicro;
        ImageView mIvMicrophoneState;
        HorizontalViewPager mPermissionViewpager;
        ImageView mPermissionLast;
        ImageView mPermissionNext;
        /**
         * Null when the item's context is not a CommonActivity; the arrow handlers then do
         * nothing.
         */
        private LoginPagerAdapter pagerAdapter;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mPermissionViewpager.setEnableSwipe(false);
            Context context = itemView.getContext();
            // The pager adapter needs the activity's fragment manager, so without a CommonActivity
            // context setup stops here and no auto-scroll starts.
            if (context == null || !(context instanceof CommonActivity)) {
                return;
            }

            FragmentActivity activity = (CommonActivity) context;
            pagerAdapter = new LoginPagerAdapter(activity.getSupportFragmentManager());
            mPermissionViewpager.setAdapter(pagerAdapter);
            // Starting on page 0 with the back arrow hidden and the forward arrow shown matches
            // what onPageSelected does for page 0.
            mPermissionViewpager.setCurrentItem(0);
            mPermissionLast.setVisibility(View.GONE);
            mPermissionNext.setVisibility(View.VISIBLE);
            mPermissionViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Arrows follow the page index modulo 3: the first page hides back, the third
                    // hides forward, and the middle shows both. For example, page 4 gives 4 % 3 =
                    // 1 and shows both arrows.
                    switch (position % 3) {
                        case 0: {
                            mPermissionLast.setVisibility(View.GONE);
                            mPermissionNext.setVisibility(View.VISIBLE);
                        }
                        break;
                        case 1: {
                            mPermissionLast.setVisibility(View.VISIBLE);
                            mPermissionNext.setVisibility(View.VISIBLE);
                        }
                        break;
                        case 2: {
                            mPermissionLast.setVisibility(View.VISIBLE);
                            mPermissionNext.setVisibility(View.GONE);
                        }
                        break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            startAutoScroll();
        }

        /**
         * Auto-scroll state. A Timer thread ticks while page changes run on the handler's thread,
         * and stopAutoScroll nulls all three fields.
         */
        private Timer scrollTimer;
        private Handler handler;
        private Runnable scrollRunnable;

        private void startAutoScroll() {
            // Read once, so later adapter changes do not move the stop point.
            final int pageCount = pagerAdapter.getCount();
            // The Handler binds to the looper of the thread running the constructor, so
            // setCurrentItem runs there and not on the Timer thread.
            handler = new Handler();
            scrollRunnable = new Runnable() {
                @Override
                public void run() {
                    // The binding's unbind nulls this field, which turns late ticks into no-ops.
                    if (mPermissionViewpager == null) {
                        return;
                    }
                    int currentpos = mPermissionViewpager.getCurrentItem();
                    // Stops once it leaves the second-to-last page, so the pager ends on the last
                    // page. With 3 pages, page 0 moves to 1; then page 1 equals 3 - 2, so the
                    // timer is cancelled and the pager moves to 2. The modulo wraps to 0 only if
                    // the current page is already the last.
                    if (currentpos == pageCount - 2) {
                        stopAutoScroll();
                    }
                    mPermissionViewpager.setCurrentItem((++currentpos) % (pageCount));
                }
            };
            scrollTimer = new Timer();
            // Ticks every 4000 ms after a first 4000 ms wait, and each tick posts the page change
            // with a further 4000 ms delay. The first move therefore comes about 8 seconds in, and
            // later ones about every 4 seconds.
            scrollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Copied to locals because stopAutoScroll on the other thread may null the
                    // fields between the check and the post.
                    Handler tickHandler = handler;
                    Runnable tickRunnable = scrollRunnable;
                    if (tickHandler == null || tickRunnable == null) {
                        return;
                    }
                    tickHandler.postDelayed(tickRunnable, 4000);
                }
            }, 4000, 4000);
        }

        /**
         * Cancels the timer and any page change that is posted but not yet run, then drops the
         * references; a repeat call finds nulls and does nothing.
         */
        private void stopAutoScroll() {
            if (scrollTimer != null) {
                scrollTimer.cancel();
            }
            if (handler != null && scrollRunnable != null) {
                handler.removeCallbacks(scrollRunnable);
            }
            scrollTimer = null;
            handler = null;
            scrollRunnable = null;
        }

        @Override
        public View getCardView() {
            return itemView;
        }


        /**
         * Ignored without an adapter or on the first page; otherwise steps back one page, and the
         * page change listener then updates the arrows.
         */
        public void onSelectLastClick() {
            if (pagerAdapter == null) {
                return;
            }
            int currentItem = mPermissionViewpager.getCurrentItem();
            if (currentItem == 0) {
                return;
            }
            mPermissionViewpager.setCurrentItem(--currentItem);
        }

        /**
         * Mirror of onSelectLastClick: stays put on the last page and otherwise advances one page.
         */
        public void onSelectNextClick() {

            if (pagerAdapter == null) {
                return;
            }
            int currentItem = mPermissionViewpager.getCurrentItem();
            if (currentItem == pagerAdapter.getCount() - 1) {
                return;
            }
            mPermissionViewpager.setCurrentItem(++currentItem);
        }

        /**
         * Re-reads both permissions on every bind. After one is granted, the next bind shows its
         * state icon and hides its enable button. Both buttons call the same onRequestPermission,
         * and their listeners are replaced on each bind.
         */
        public void bindPermissionState(ActionListener listener) {
            boolean tempCameraEnable = PermissionUtils.hasCameraPermission();
            boolean tempMicEnable = PermissionUtils.hasRecordAudioPermission();
            if (tempCameraEnable) {
                mIvCameraState.setVisibility(View.VISIBLE);
                mEnableCamera.setVisibility(View.GONE);
            } else {
                mIvCameraState.setVisibility(View.GONE);
                mEnableCamera.setVisibility(View.VISIBLE);
            }

            if (tempMicEnable) {
                mIvMicrophoneState.setVisibility(View.VISIBLE);
                mEnableMicro.setVisibility(View.GONE);
            } else {
                mIvMicrophoneState.setVisibility(View.GONE);
                mEnableMicro.setVisibility(View.VISIBLE);
            }

            mEnableCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRequestPermission();
                    }
                }
            });

            mEnableMicro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRequestPermission();
                    }
                }
            });
        }
    }

    /**
     * Guide card with picture, title, message and confirm views; the whole item view serves as the
     * card view.
     */
    public static class GuideViewHolder extends NearbySwipeAdapter.BaseViewHolder {
        ImageView mPic;
        TextView mTittle;
        TextView mMsg;
        TextView mConfirm;

        public GuideViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getCardView() {
            return this.itemView;
        }
    }

    /**
     * Common base so that onBindViewHolder can tint and animate any card. getCardView must return
     * a view that implements ShaderTarget, because both the tint step and the animator cast it.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract View getCardView();
    }

    /**
     * Grid of media thumbnails capped at maxCount. For an offline user whose list fills the cap,
     * the last slot becomes a "more" tile.
     */
    public static class MediaGridAdapter extends BaseAdapter {
        List<MediaItem> items;
        boolean offline = false;
        /**
         * Cap on shown cells; it also marks which slot is the offline "more" tile.
         */
        int maxCount = SwipeConfig.rotationAngle;

        /**
         * bean must be non-null; offline is taken from it before the grid is refreshed.
         */
        public void setItems(List<MediaItem> items, NearbyCardUser bean) {
            this.items = items;
            this.offline = !bean.isOnline();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            }
            // Never more than maxCount cells, however many items are given.
            return Math.min(items.size(), maxCount);
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two types, so that recycled image views and "more" tiles are not handed back for
            // each other as convertView.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (offline) {
                // position + 1 < maxCount keeps every slot except the final one, position maxCount
                // - 1, as an image. Online users get images in every slot.
                return position + 1 < maxCount ? 0 : 1;
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int viewType = getItemViewType(position);
            if (viewType == 0) {
                if (convertView == null) {
                    // New image cells have a 4 dp corner radius, fill their grid cell and are
                    // centre-cropped.
                    SquareCornerImageView imageView = new SquareCornerImageView(parent.getContext());
                    convertView = imageView;
                    imageView.setCornerRadius(DensityUtils.dpToPx(4.0F));
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                MediaItem item = (MediaItem) getItem(position);
                // Falls back to the full uri when the thumbnail uri string is empty. A null result
                // skips loading, so a recycled view keeps its previous picture.
                Uri portrait = TextUtils.isEmpty(item.thumbnailUri.toString()) ? item.uri : item.thumbnailUri;
                if (portrait != null) {
                    ImageLoaderManager.getInstance().load((ImageView) convertView, portrait.toString());
                }
            } else if (viewType == 1) {
                if (convertView == null) {
                    // The "more" tile has no per-item data, so a recycled one is returned as it
                    // is.
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_photo_more, parent, false);
                }
            }

            return convertView;
        }
    }

    //进入动画，卡片从上方平移进入
    public class CardAnimator implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Runs from 0 to 1 over 250 ms; the same instance is reused for every entry animation.
         */
        private ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        private View target;
        private BaseViewHolder holder;

        public CardAnimator() {
            animator.setDuration(250);
            animator.addUpdateListener(this);
            // Start locks swiping on the outer container and end unlocks it. End also fires on
            // cancel, so either way the card lands in its final place and both references are
            // cleared.
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    applyProgress(1);
                    target = null;
                    holder = null;
                    if (cardSwipeView != null) {
                        cardSwipeView.setSwipeAble(true);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (cardSwipeView != null) {
                        cardSwipeView.setSwipeAble(false);
                    }
                }
            });
        }

        public boolean isAnimating() {
            return animator != null && animator.isStarted();
        }

        public void startAnimation() {
            if (animator != null)
                animator.start();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            applyProgress(animation.getAnimatedFraction());
        }

        public void setTarget(View itemView) {
            target = itemView;
        }

        public void setHolder(BaseViewHolder holder) {
            this.holder = holder;
        }

        /**
         * translationY = height * (progress - 1): a 400 px card sits at -400 at progress 0, -200
         * at 0.5 and 0 at the end, so it slides down from one card height above. X translation and
         * rotation are zeroed on every frame, so no sideways offset or tilt remains. The second
         * card's shader alpha and downward offset scale with the same progress.
         */
        private void applyProgress(float progress) {
            if (target != null) {
                target.setTranslationY(target.getHeight() * (progress - 1));
                target.setTranslationX(0);
                target.setRotation(0);

                if (holder != null) {
                    ((ShaderTarget) (holder.getCardView())).setShaderAlpha(progress);
                    if (holder.itemView != null) {
                        holder.itemView.setTranslationY(SwipeConfig.translateOffset * progress);
                    }

                }
            }
        }

        /**
         * Cancelling runs onAnimationEnd first, which snaps the card to its end state and
         * re-enables swipe; the references are then cleared again.
         */
        public void reset() {
            if (animator != null) {
                animator.cancel();
            }
            target = null;
            holder = null;
        }
    }
}
