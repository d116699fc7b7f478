/*
 * Hosts a swipeable stack of nearby-user cards in a RecyclerView laid out by OverLayLayoutManager,
 * with a dislike and a like button beside it. Cards leave the stack through touch swipes tracked
 * by SwipeTouchHelper or through programmatic swipes sent via SwipeDirectionController. Both kinds
 * of swipe end in onCardSwiped, which edits the adapter's list directly and reports likes,
 * dislikes and the new count to SwipeCallback and to SwipeListeners. After each layout pass,
 * onCardShown runs for the new top card and decides whether the buttons slide in as click-to-swipe
 * controls and whether a guide is shown. Persisted preference values tie the swipe count and the
 * guide flags together across calls, and initLayout must bind the views before setupRecyclerView
 * uses them.
 */
package com.evveren.android.mvp.nearby.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.mvp.nearby.adapter.NearbySwipeAdapter;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.widget.swipecard.card.ShaderAbleImageView;
import com.evveren.android.widget.swipecard.swipe.OverLayLayoutManager;
import com.evveren.android.widget.swipecard.swipe.SwipeDirectionController;
import com.evveren.android.widget.swipecard.swipe.SwipeTouchHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SwipeListener is a member type of SwipeCardCallback, so implementing that interface lets this
 * class name SwipeListener without qualification.
 */
public class CardSwipeView extends FrameLayout implements SwipeTouchHelper.OnSwipeListener, SwipeCardCallback<NearbyCardUser>
{
    private NearbySwipeAdapter adapter;
    private OverLayLayoutManager layoutManager;
    /**
     * mRv, mIvLike, mIvDis, mRlSwipeCard and mGuideContainer are package-visible so
     * CardSwipeView_ViewBinding can assign them; they stay null until ButterKnife.bind runs in
     * initLayout.
     */
    RecyclerView mRv;
    ImageView mIvLike;
    ShaderAbleImageView mIvDis;

    RelativeLayout mRlSwipeCard;

    FrameLayout mGuideContainer;

    private SwipeDirectionController swipeDirController;
    private static final Logger logger = LoggerFactory.getLogger(CardSwipeView.class);
    /**
     * Set when playSwipeGuideAnimation is requested while no offline photo card is on top; the
     * layout-finished listener retries in MODE_NORMAL once a photo card is on top.
     */
    private boolean pendingGuide = false;
    /**
     * Holds the last hint animation so that a request made while it has started is ignored.
     */
    private AnimatorSet guideAnimatorSet;
    /**
     * True while the buttons are slid in and clickable; it changes only in setClickToSwipeMode,
     * which returns early when the value is unchanged.
     */
    private boolean clickToSwipeMode;
    /**
     * Cancelled before a new margin animation starts, so two animations never write the button
     * margins at the same time.
     */
    private ValueAnimator marginAnimator;

    /**
     * Events for the host: card actions forwarded from the adapter, plus like and dislike results
     * from onCardSwiped, where online users are reported without the user object.
     */
    public static interface SwipeCallback
    {
        void onCardCountChanged(int count);

        void onAvatarClicked(NearbyCardUser user);

        void onPermissionCardClicked();

        void onUserProfileClicked(NearbyCardUser user);

        void onPhotosSelected(List<MediaItem> selectedPhotos, int position, String likeItemId, String likeCommentId);

        void onUserLiked(NearbyCardUser user);

        void onOnlineUserLiked();

        void onUserDisliked(NearbyCardUser user);

        void onOnlineUserDisliked();
    }

    private SwipeTouchHelper swipeTouchHelper;
    private SwipeCallback callback;
    /**
     * Loaded from the GUIDE_POP preference, default true, and cleared after the first tap on the
     * guide container inflates the guide.
     */
    private boolean showCardGuide;

    public void setCallback(SwipeCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Turning swiping off also slides the buttons out; turning it on re-runs setupSwipeGuide,
     * which may slide them back in.
     */
    public void setSwipeAble(boolean flag)
    {
        swipeTouchHelper.setSwipeAble(flag);
        if (!flag)
        {
            setClickToSwipeMode(false);
        }
        else
        {
            setupSwipeGuide();
        }
    }

    public void setSwipeDirControlCallback(SwipeDirectionController.SwipeDirectionListener listener)
    {
        swipeDirController.setDirectionListener(listener);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void refreshCardGuide()
    {
        // The top card may be null when the stack is empty, in which case
        // updateSwipeCaseByShowCardGuide hides the guide container.
        showCardGuide = PreferenceHelper.getInstance().getBoolean(GUIDE_POP, true);
        updateSwipeCaseByShowCardGuide(getTopCardItem());
    }

    public static interface TouchCallback
    {
        void onTouch();
    }

    private TouchCallback activeCallback;

    /**
     * activeCallback is told about each touch event dispatched to this view before normal
     * dispatch, and the dispatch result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        if (activeCallback != null)
        {
            activeCallback.onTouch();
        }
        return super.dispatchTouchEvent(event);
    }

    public void setActiveCallback(TouchCallback activeCallback)
    {
        this.activeCallback = activeCallback;
    }

    /**
     * showPermissionCard is the last requested state; permissionCardCount tracks permission cards
     * in the list, and insertPermissionCard adds one only while it is zero.
     */
    boolean showPermissionCard;
    int permissionCardCount;

    /**
     * Each constructor ends in initLayout, so views, adapter and helpers exist before any public
     * method is called.
     */
    public CardSwipeView(Context context)
    {
        super(context);
        initLayout();
    }

    public CardSwipeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayout();
    }

    public CardSwipeView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CardSwipeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    /**
     * Returns 0 before the adapter exists; permission cards are counted along with user cards.
     */
    public int getCardsSize()
    {
        if (adapter == null)
        {
            return 0;
        }
        return adapter.getItemCount();
    }

    /**
     * Adapter position 0 is the card on top of the stack; returns null when the stack is empty.
     */
    public NearbyCardUser getTopCardItem()
    {
        if (getCardsSize() > 0)
        {
            return adapter.getUser(0);
        }
        return null;
    }


    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
        }
    }

    /**
     * MODE_NORMAL enables the guides and the permission card; MODE_CLICK keeps the buttons in
     * click-to-swipe. Any other value is logged but still stored.
     */
    public static final int MODE_NORMAL = 1;
    public static final int MODE_CLICK = 2;
    private int mode;

    public void setMode(int mode)
    {
        this.mode = mode;
        if (this.mode == MODE_NORMAL)
        {
            setupSwipeGuide();
            updatePermissionCard();
        }
        else if (this.mode == MODE_CLICK)
        {
            setClickToSwipeMode(true);
        }
        else
        {
            logger.error("set wrong mode :{}", mode);
        }
    }

    /**
     * Does nothing when the flag is unchanged. Hiding a permission card that is on top swipes it
     * left, so onCardSwiped removes it and decrements the count; any other permission card is
     * taken out of the list without animation.
     */
    public void setShowPermissionCard(boolean flag)
    {
        logger.debug("setShowPermissionCard:{}", flag);
        if (flag == showPermissionCard)
        {
            return;
        }
        if (flag)
        {
            // With no cards nothing is inserted, but showPermissionCard still becomes true, so
            // onCardSwiped inserts the card later once five or more cards remain.
            if (getCardsSize() > 0)
            {
                insertPermissionCard();
            }
        }
        else
        {
            if (getCardsSize() > 0 && adapter.getUser(0).getType() == NearbyCardUser.type_permission)
            {
                //top is permission card
                swipeDirController.swipe(ItemTouchHelper.LEFT);
            }
            else
            {
                removePermissionCard();
            }
        }
        showPermissionCard = flag;
    }

    private void updatePermissionCard()
    {
        // Shown while the camera or the microphone permission is not granted.
        setShowPermissionCard(!PermissionUtils.hasCameraPermission() || !PermissionUtils.hasRecordAudioPermission());
    }


    /**
     * The touch helper needs the RecyclerView and both buttons, and the direction controller wraps
     * the touch helper, so they are built in this order; preloadCardImages reads the adapter, so
     * it runs last.
     */
    private void setupRecyclerView()
    {
        layoutManager = new OverLayLayoutManager();
        layoutManager.setListener(layoutManagerListener);
        mRv.setLayoutManager(layoutManager);
        adapter = new NearbySwipeAdapter(adapterListener);
        adapter.setCardSwipeView(this);
        mRv.setAdapter(adapter);
        swipeTouchHelper = new SwipeTouchHelper(mRv);
        swipeTouchHelper.setOnSwipeListener(this);
        swipeTouchHelper.setCardViews(mIvDis, mIvLike);
        swipeDirController = new SwipeDirectionController(swipeTouchHelper);
        swipeDirController.attachToRecyclerView(mRv);
        preloadCardImages();
    }

    /**
     * Inserts at position min(4, size): with 10 cards it becomes the fifth card, with 1 card the
     * second. The whole list is refreshed because the backing list is edited directly.
     */
    private void insertPermissionCard()
    {
        if (permissionCardCount == 0)
        {
            NearbyCardUser card = new NearbyCardUser();
            card.setType(NearbyCardUser.type_permission);
            adapter.getUsers().add(Math.min(4, getCardsSize()), card);
            adapter.notifyDataSetChanged();
            permissionCardCount++;
            logger.debug("insertPermissionCard at {}",
                Math.min(4, getCardsSize()));
        }
    }

    /**
     * Before prefetching, refreshes button visibility and sends the current count to every
     * SwipeListener. Then, for photo cards among the first five positions, downloads each
     * full-size picture and the mini avatar into Glide's cache; the empty targets ignore the
     * downloaded files.
     */
    private void preloadCardImages()
    {
        updateButtonVisibility();
        if (listeners != null && listeners.size() > 0)
        {
            for (SwipeListener listener : listeners)
            {
                listener.onCardCountChanged(adapter.getItemCount());
            }
        }
        for (int i = 0; i < Math.min(5, getCardsSize()); i++)
        {
            NearbyCardUser card = adapter.getUser(i);
            if (card.getType() == NearbyCardUser.type_card)
            {
                List<NearbyCardUser.NearbyUserPicture> photos = card.getPicList();
                if (photos != null)
                {
                    for (NearbyCardUser.NearbyUserPicture photo : photos)
                    {
                        // Loading with the application context keeps these prefetch requests
                        // independent of this view's lifecycle.
                        Glide.with(CCApplication.getInstance()).load(photo.getFullsize()).downloadOnly(new SimpleTarget<File>()
                        {
                            @Override
                            public void onResourceReady(File resource, GlideAnimation<? super File> transition)
                            {

                            }
                        });
                    }
                }
                Glide.with(CCApplication.getInstance()).load(card.getMiniAvatar()).downloadOnly(new SimpleTarget<File>()
                {
                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> transition)
                    {

                    }
                });
            }
        }
    }

    /**
     * INVISIBLE rather than GONE, so the buttons keep their layout space while the stack is empty.
     */
    private void updateButtonVisibility()
    {
        if (adapter.getItemCount() > 0)
        {
            mIvLike.setVisibility(View.VISIBLE);
            mIvDis.setVisibility(View.VISIBLE);
        }
        else
        {
            mIvLike.setVisibility(View.INVISIBLE);
            mIvDis.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removes only the first permission card found and decrements permissionCardCount; when there
     * is none, the count is left untouched.
     */
    private void removePermissionCard()
    {
        List<NearbyCardUser> users = adapter.getUsers();
        if (users != null && !users.isEmpty())
        {
            for (int i = 0; i < users.size(); i++)
            {
                if (users.get(i).getType() == NearbyCardUser.type_permission)
                {
                    logger.debug("removePermissionCard: index = {};card = {}", i,
                        adapter.getUsers().get(i));
                    adapter.getUsers().remove(i);
                    permissionCardCount--;
                    break;
                }
            }
        }
    }

    /**
     * Forwards card actions to SwipeCallback and ignores them while no callback is set; a like or
     * dislike action inside a card becomes a programmatic swipe.
     */
    NearbySwipeAdapter.ActionListener adapterListener = new NearbySwipeAdapter.ActionListener()
    {

        @Override
        public void onPhotoClick(List<MediaItem> selectedPhotos,
                                     int position, String likeItemId, String likeCommentId)
        {
            if (callback != null)
            {
                callback.onPhotosSelected(selectedPhotos, position, likeItemId, likeCommentId);
            }
        }

        @Override
        public void onReport(NearbyCardUser user)
        {
            if (callback != null)
            {
                callback.onAvatarClicked(user);
            }
        }

        @Override
        public void onRequestPermission()
        {
            if (callback != null)
            {
                callback.onPermissionCardClicked();
            }
        }

        @Override
        public void onMoreInfo(NearbyCardUser user)
        {
            if (callback != null)
            {
                callback.onUserProfileClicked(user);
            }
        }

        @Override
        public void onLikeOrDislike(int swipeLeft)
        {
            // The value is passed on as the swipe direction, so it has to be an ItemTouchHelper
            // direction constant.
            swipeDirController.swipe(swipeLeft);
        }

        // called when the pop is toggled
        @Override
        public void onPopToggle(boolean status, View viewFocus, View viewNegative)
        {
            // While the pop is open, the buttons act as click-to-swipe, touchSwipeEnabled is false
            // and the overlay views are detached; on close, the pop's two views become the swipe
            // overlays.
            setClickToSwipeMode(status);
            touchSwipeEnabled = !status;
            if (status)
            {
                swipeTouchHelper.setOverlayViews(null, null);
            }
            else
            {
                swipeTouchHelper.setOverlayViews(viewFocus, viewNegative);
            }
        }
    };

    private void initLayout()
    {
        // Inflates layout_swipe_card into this view; binding also sets both buttons to call
        // onViewClicked until setClickToSwipeMode replaces their listeners.
        ButterKnife.bind(this, LayoutInflater.from(getContext())
            .inflate(R.layout.layout_swipe_card, this, true));
        setupRecyclerView();
    }

    /**
     * Created on the first addSwipeListener call; each reader checks for null first.
     */
    private Set<SwipeListener> listeners;

    public boolean isSwipeAble()
    {
        if (swipeTouchHelper != null)
        {
            return swipeTouchHelper.isSwipeAble();
        }
        return false;
    }

    /**
     * Posted because listeners remove themselves inside onCardSwiped while this view's onCardSwiped is iterating
     * the HashSet. Removing directly would throw ConcurrentModificationException.
     */
    public void removeSwipeListener(final SwipeListener listener)
    {
        post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listeners != null)
                {
                    listeners.remove(listener);
                }
            }
        });
    }

    public void addSwipeListener(SwipeListener listener)
    {
        if (listeners == null)
        {
            listeners = new HashSet<>();
        }
        // Only a repeat of the same instance is dropped, so separate listener objects each receive
        // every event.
        listeners.add(listener);
    }

    private void setupSwipeGuide()
    {
        final int swipeTimes = PreferenceHelper.getInstance().getInt(SWIPE_TIMES_FOR_GUIDE);
        // The buttons slide in when there are cards, swiping is allowed, and either fewer than 10
        // swipes are stored or the top card is online; MODE_CLICK keeps them in regardless.
        boolean flag = getCardsSize() > 0 && isSwipeAble() && (swipeTimes < 10 ||
            getTopCardItem().isOnline());
        setClickToSwipeMode(flag || mode == MODE_CLICK);
        if (flag)
        {
            addSwipeListener(new SwipeListener()
            {
                // Counts on from the stored value. With 7 stored, the third swipe stores 10,
                // slides the buttons out and removes this listener.
                int swipeCount = swipeTimes;

                @Override
                public void onCardSwiped(NearbyCardUser user, int dir)
                {
                    swipeCount++;
                    PreferenceHelper.getInstance().putInt(SWIPE_TIMES_FOR_GUIDE, swipeCount);
                    if (swipeCount >= 10)
                    {
                        setClickToSwipeMode(false);
                        removeSwipeListener(this);
                    }
                }

                @Override
                public void onCardCountChanged(int count)
                {

                }

                @Override
                public void onCardShown(NearbyCardUser user)
                {

                }
            });
        }
    }

    /**
     * Plays the touch helper's hint animation when an offline photo card is on top, with swiping
     * off and the buttons and guide hidden during it; otherwise the request is deferred through
     * pendingGuide.
     */
    public void playSwipeGuideAnimation()
    {
        if (guideAnimatorSet != null && guideAnimatorSet.isStarted())
        {
            return;
        }
        if (adapter.getItemCount() > 0 && adapter.getUser(0).getType() == NearbyCardUser.type_card
            && !adapter.getUser(0).isOnline())
        {
            setSwipeAble(false);
            guideAnimatorSet = swipeTouchHelper.createHintAnimator();
            guideAnimatorSet.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // Clearing this flag makes the layout-finished listener call refreshCardGuide
                    // from then on instead of waiting for the hint.
                    PreferenceHelper.getInstance().putBoolean(PLAY_SWIPE_GUIDE_ANIMATION, false);
                    setSwipeAble(true);
                    setupSwipeGuide();
                    refreshCardGuide();
                }

                @Override
                public void onAnimationStart(Animator animation)
                {

                }
            });
            // isStarted is already true during this delay, so a repeated request made within it is
            // ignored.
            guideAnimatorSet.setStartDelay(500);
            guideAnimatorSet.start();
            setClickToSwipeMode(false);
            mGuideContainer.setVisibility(GONE);
        }
        else
        {
            pendingGuide = true;
        }
    }

    /**
     * Runs for the top card after each layout. It re-enables swiping and notifies SwipeListeners;
     * in MODE_NORMAL an online photo card slides the buttons in while touch swiping is off, and an
     * offline one re-runs both guide checks.
     */
    public void onCardShown(NearbyCardUser user)
    {
        setSwipeAble(true);
        if (listeners != null && listeners.size() > 0)
        {
            for (SwipeListener listener : listeners)
            {
                listener.onCardShown(user);
            }
        }
        if (mode == MODE_NORMAL)
        {
            if (user.getType() == NearbyCardUser.type_card)
            {
                if (user.isOnline())
                {
                    // touchSwipeEnabled is false until a pop closes through onPopToggle, so by
                    // default online cards get click-to-swipe buttons.
                    if (!touchSwipeEnabled)
                    {
                        setClickToSwipeMode(true);
                    }
                }
                else
                {

                    setupSwipeGuide();
                    updateSwipeCaseByShowCardGuide(user);
                }
            }
        }
    }

    /**
     * Preference keys: the card guide flag, the running swipe count that ends click-to-swipe at
     * 10, and whether the hint animation is still due.
     */
    private static final String GUIDE_POP = "SHOW_CARD_GUIDE_POP";
    private static final String SWIPE_TIMES_FOR_GUIDE = "SWIPE_TIMES_FOR_GUIDE";
    private static final String PLAY_SWIPE_GUIDE_ANIMATION = "PLAY_SWIPE_GUIDE_ANIMATION";

    // the card guide is shown only for offline photo cards with more than one picture
    private void updateSwipeCaseByShowCardGuide(NearbyCardUser user)
    {
        // When enabled, the first tap inflates the guide, stores the flag as false, blocks swiping
        // and sets bottom_space to the top card's height; the next tap sees showCardGuide false,
        // restores swiping and the swipe guide, and hides the container.
        boolean enabled = showCardGuide && user != null && user.getType() == NearbyCardUser.type_card
            && !user.isOnline() && user.getPicList() != null && user.getPicList()
            .size() > 1;
        if (enabled)
        {
            mGuideContainer.setVisibility(VISIBLE);
            mGuideContainer.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (showCardGuide)
                    {
                        LayoutInflater.from(getContext())
                            .inflate(R.layout.layout_card_guide, mGuideContainer, true);
                        PreferenceHelper.getInstance().putBoolean(GUIDE_POP, false);
                        setClickToSwipeMode(false);
                        setSwipeAble(false);
                        // findViewHolderForLayoutPosition returns null when position 0 has no
                        // laid-out holder; the catch then skips only the height adjustment.
                        try
                        {
                            View item = mRv.findViewHolderForLayoutPosition(0).itemView;
                            int height = item.findViewById(R.id.card_view).getHeight();
                            ViewGroup.LayoutParams lp = mGuideContainer.findViewById(R.id.bottom_space)
                                .getLayoutParams();
                            lp.height = height;
                            mGuideContainer.findViewById(R.id.bottom_space).setLayoutParams(lp);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        showCardGuide = false;
                    }
                    else
                    {
                        setupSwipeGuide();
                        setSwipeAble(true);
                        mGuideContainer.setVisibility(GONE);
                    }
                }
            });
        }
        else
        {
            mGuideContainer.setVisibility(GONE);
        }
    }


    /**
     * Handles every finished swipe. The card is removed first, so the counts passed to callbacks
     * already exclude it. A right swipe likes a photo card or acts as a tap on the permission
     * card; a left swipe on a permission card reports nothing.
     */
    @Override
    public void onCardSwiped(RecyclerView.ViewHolder viewHolder, int direction)
    {
        int index = viewHolder.getAdapterPosition();
        NearbyCardUser user = adapter.getUser(index);
        logger.debug("onSwiped: index = {};card = {}", adapter.getUsers().indexOf(user),
            user);
        // Removed by object, so only the first equal element is removed.
        adapter.getUsers().remove(user);

        if (callback != null)
        {
            if (direction == ItemTouchHelper.RIGHT)
            {
                int type = user.getType();
                if (type == NearbyCardUser.type_card)
                {
                    if (user.isOnline())
                    {
                        callback.onOnlineUserLiked();
                    }
                    else
                    {
                        callback.onUserLiked(user);
                    }
                }
                else if (type == NearbyCardUser.type_permission)
                {
                    callback.onPermissionCardClicked();
                }
            }
            else if (direction == ItemTouchHelper.LEFT)
            {
                if (user.getType() == NearbyCardUser.type_card)
                {
                    if (user.isOnline())
                    {
                        callback.onOnlineUserDisliked();
                    }
                    else
                    {
                        callback.onUserDisliked(user);
                    }
                }
            }
            callback.onCardCountChanged(adapter.getItemCount());
        }

        preloadCardImages();

        // Decremented before the reinsertion check below, so a swiped permission card can be
        // inserted again at once while five or more cards remain.
        if (user.getType() == NearbyCardUser.type_permission)
        {
            permissionCardCount--;
        }

        if (showPermissionCard && getCardsSize() >= 5)
        {
            insertPermissionCard();
        }

        if (listeners != null && listeners.size() > 0)
        {
            for (SwipeListener listener : listeners)
            {
                listener.onCardSwiped(user, direction);
            }
        }
        // When pendingUser is null and an online photo card was swiped, the first remaining card
        // with the same uid is removed too; in every other case pendingUser is cleared.
        if (pendingUser == null && user.getType() == NearbyCardUser.type_card)
        {
            if (user.isOnline())
            {
                long pendingIndex = user.getUid();
                List<NearbyCardUser> users = adapter.getUsers();
                for (int i = 0; i < users.size(); i++)
                {
                    if (users.get(i).getUid() == pendingIndex)
                    {
                        adapter.getUsers().remove(i);
                        break;
                    }
                }
            }
        }
        else
        {
            pendingUser = null;
        }

        // The permission card hides itself once camera and microphone are both granted.
        if (showPermissionCard && PermissionUtils.hasCameraPermission() && PermissionUtils.hasRecordAudioPermission())
        {
            // If the permission card is on top now, this swipes it away through another
            // onCardSwiped call.
            setShowPermissionCard(false);
        }

        // One full refresh covers all the list edits above, because the list was changed directly.
        adapter.notifyDataSetChanged();
    }

    /**
     * Animates mIvDis's start margin from its current value to -8dp when in or -80dp when out, and
     * copies each value to mIvLike's end margin. Click listeners are set when the animation ends;
     * a cancelled animation also reaches onAnimationEnd, which reads the current flag, so the
     * listeners follow the latest call.
     */
    private void setClickToSwipeMode(boolean flag)
    {
        if (clickToSwipeMode == flag)
        {
            return;
        }
        clickToSwipeMode = flag;
        if (marginAnimator != null)
        {
            marginAnimator.cancel();
        }
        if (clickToSwipeMode)
        {
            marginAnimator = ValueAnimator.ofInt(((MarginLayoutParams) mIvDis.getLayoutParams())
                .getMarginStart(), DensityUtils.dpToPx(-8.0F));
        }
        else
        {
            marginAnimator = ValueAnimator.ofInt(((MarginLayoutParams) mIvDis.getLayoutParams())
                .getMarginStart(), -DensityUtils.dpToPx(80.0F));
        }
        marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                int val = ((Integer) animation.getAnimatedValue()).intValue();
                MarginLayoutParams lp = (MarginLayoutParams) mIvDis.getLayoutParams();
                lp.setMarginStart(val);
                mIvDis.setLayoutParams(lp);
                lp = (MarginLayoutParams) mIvLike.getLayoutParams();
                lp.setMarginEnd(val);
                mIvLike.setLayoutParams(lp);
            }
        });
        marginAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                if (clickToSwipeMode)
                {
                    mIvDis.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Taps do nothing while swiping is disabled, for example during the
                            // hint animation or while the card guide is open.
                            if (isSwipeAble())
                            {
                                swipeDirController.swipe(ItemTouchHelper.LEFT);
                            }
                        }
                    });
                    mIvLike.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (isSwipeAble())
                            {
                                swipeDirController.swipe(ItemTouchHelper.RIGHT);
                            }
                        }
                    });
                }
                else
                {
                    mIvDis.setOnClickListener(null);
                    mIvLike.setOnClickListener(null);
                }
            }
        });
        marginAnimator.start();
    }

    private boolean touchSwipeEnabled;

    /**
     * After each layout: hands queued programmatic swipes to the controller, announces the new top
     * card, and in MODE_NORMAL either starts a deferred hint on a photo card or, once the hint has
     * played, re-reads the card guide flag.
     */
    private OverLayLayoutManager.OnLayoutFinishedListener layoutManagerListener = new OverLayLayoutManager
        .OnLayoutFinishedListener()
    {
        @Override
        public void onLayoutFinished()
        {
            if (pendingDirCount > 0)
            {
                swipeDirController.applyPendingCount(pendingDirCount);
                pendingDirCount = 0;
            }
            if (getCardsSize() > 0)
            {
                onCardShown(adapter.getUser(0));
            }
            if (mode == MODE_NORMAL)
            {
                if (pendingGuide && getCardsSize() > 0 && adapter.getUser(0).getType() == NearbyCardUser.type_card)
                {
                    playSwipeGuideAnimation();
                    pendingGuide = false;
                }
                else if (!PreferenceHelper.getInstance().getBoolean(PLAY_SWIPE_GUIDE_ANIMATION, true))
                {
                    refreshCardGuide();
                }
            }
        }
    };

    /**
     * Swipe count queued for the direction controller; applied and reset to zero after the next
     * layout.
     */
    private int pendingDirCount;
    private NearbyCardUser pendingUser;

}
