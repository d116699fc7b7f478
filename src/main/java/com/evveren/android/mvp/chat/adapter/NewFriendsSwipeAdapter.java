/*
 * Shows matched users in a RecyclerView, one row per OldMatchUser, and reports each row's actions
 * back through ItemActionListener. The adapter owns the users list; loadUsers, updateItem and
 * removeItem change it and then send the matching change notification so RecyclerView rebinds the
 * affected rows. Each bind fills the row from the user, resets its swipe menus and installs fresh
 * click listeners that capture that user. It also installs a swipe-state listener that chains
 * delayed menu open and close steps and records a preference once a closing step is reached.
 */
package com.evveren.android.mvp.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.TimeUtil;
import com.evveren.android.widget.swipe.SwipeHorizontalMenuLayout;
import com.evveren.android.widget.swipe.SwipeMenu;
import com.evveren.android.widget.swipe.listener.SwipeStateListener;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewFriendsSwipeAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(NewFriendsSwipeAdapter.class);
    /**
     * Never null; starts empty, and each change made here is followed by a notify call.
     */
    private List<OldMatchUser> users = new ArrayList<>();
    /**
     * May stay null; every click handler checks it before calling.
     */
    private ItemActionListener actionListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_list_layout, viewGroup, false));
    }

    /**
     * Position must be in range or List.remove throws. After the removal the rows from position to
     * the end are marked changed so they rebind at their shifted positions; for example with five
     * users, removing position 1 leaves four and refreshes positions 1 through 3.
     */
    public void removeItem(int position) {
        this.users.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, users.size() - position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ViewHolder) viewHolder).bind(users.get(i), actionListener);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * With append true, the incoming list is appended; otherwise it replaces the current users. A null
     * list makes addAll throw.
     */
    public void loadUsers(boolean append, List<OldMatchUser> list, AppConfigInformation appConfigInformation) {
        if (!append) {
            this.users.clear();
        }
        this.users.addAll(list);
        notifyDataSetChanged();
    }


    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Replaces the user at an existing position and rebinds only that row; a position outside the
     * list makes List.set throw.
     */
    public void updateItem(int position, OldMatchUser user) {
        logger.debug("change item:{}", position,user);
        users.set(position, user);
        notifyItemChanged(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Pause in milliseconds between guide animation steps.
         */
        private int delayMillis = 1000;
        CircleImageView mAvator;
        TextView mName;
        TextView mContent;
        TextView mTime;
        TextView mUnreadCount;
        TextView mUnreadMoreTenCount;
        ImageView mMute;
        View mDeleteColor;
        View mReportView;
        View mUnmatchView;
        View mVoiceView;
        View mVideoView;
        SwipeHorizontalMenuLayout mSwipeView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Runs on every bind, including for recycled holders, so each view state and listener is
         * set again here rather than in the constructor.
         */
        public void bind(OldMatchUser user, ItemActionListener listener) {
            mName.setText(user.getFirstName());

            DrawableRequestBuilder builder = Glide.with(CCApplication.getInstance()).load(user.getMiniAvatar());
            builder.placeholder(R.mipmap.ic_default_avatar);
            builder.dontAnimate();
            builder.centerCrop();
            builder.into(mAvator);

            // The row text is the formatted matched-on string followed by the smart-formatted
            // match time.
            String prefix = ResourceUtils.getString(R.string.tip_matched_on, new Object[]{user.getFirstName()});
            String suffix = TimeUtil.formatSmartSeconds(user.getMatchTime());
            String tip = prefix + suffix;

            mContent.setText(tip);
            // The same match time is scaled by 1000 here; the 1000L literal keeps the product in
            // long arithmetic so a large value does not overflow int.
            mTime.setText(TimeUtil.formatSmartDate(user.getMatchTime() *1000L));
            boolean clickMatch = user.isClickMatch();
            // The badge always reads 1; it is hidden when isClickMatch is true and shown
            // otherwise.
            mUnreadCount.setText("1");
            mUnreadCount.setVisibility(clickMatch ? View.GONE : View.VISIBLE);
            mMute.setVisibility(View.INVISIBLE);

            // A recycled holder may arrive with a menu left open by its previous item, so both
            // menus are closed before the new user is shown.
            mSwipeView.closeBeginMenu(); // reset status to closed
            mSwipeView.closeEndMenu(); // reset status to closed
            // Swiping is disabled on the row, so the menus are moved by the programmatic open and
            // close calls below.
            mSwipeView.setSwipeEnable(false);

            // item click
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //取消侧滑视图
                    mSwipeView.closeBeginMenu();
                    if (null != listener) {
                        listener.onItemClick(user);
                    }
                }
            });


            // report other
            mReportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSwipeView.closeBeginMenu();
                    if (null != listener) {
                        listener.onReportClick(user);
                    }
                }
            });

            // unmatch
            mUnmatchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSwipeView.closeEndMenu();
                    if (null != listener) {
                        listener.onUnmatchClick(user);
                    }
                }
            });

            // voice call
            mVoiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSwipeView.closeEndMenu();
                    if (null != listener) {
                        listener.onVoiceClick(user);
                    }
                }
            });

            //video call
            mVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onVideoClick(user);
                    }
                }
            });

            // guide animation: each menu state change schedules the next step
            mSwipeView.setSwipeListener(new SwipeStateListener() {
                @Override
                public void onMenuClosed(SwipeMenu swipeMenu) {
                    logger.debug("showGuideAnim endMenuClosed");
                    mSwipeView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The binding's unbind nulls mSwipeView, so a step that fires after
                            // the holder was unbound does nothing.
                            if (mSwipeView == null) return;
                            mSwipeView.smoothOpenBeginMenu();
                        }
                    }, delayMillis);
                }

                @Override
                public void onMenuClosing(SwipeMenu swipeMenu) {
                    logger.debug("showGuideAnim beginMenuClosed");
                    // Reaching a closing state stores the guide-shown flag and removes this
                    // listener, so no later callback schedules another step.
                    PreferenceHelper.getInstance().putBoolean("HAS_SHOW_CHAT_SWIPE_GUIDE", true);
                    mSwipeView.setSwipeListener(null);
                }

                @Override
                public void onMenuOpened(SwipeMenu swipeMenu) {
                    logger.debug("showGuideAnim endMenuOpened");
                    mSwipeView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mSwipeView == null) return;
                            mSwipeView.smoothCloseEndMenu();
                        }
                    }, delayMillis);
                }

                @Override
                public void onMenuOpening(SwipeMenu swipeMenu) {
                    logger.debug("showGuideAnim beginMenuOpened");
                    mSwipeView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mSwipeView == null) return;
                            mSwipeView.smoothCloseBeginMenu();
                        }
                    }, delayMillis);
                }
            });

        }
    }

    /**
     * Callbacks for a row's actions; each receives the user bound to that row when the click
     * happened.
     */
    public interface ItemActionListener {
        void onItemClick(OldMatchUser user);

        void onUnmatchClick(OldMatchUser user);

        void onVoiceClick(OldMatchUser user);

        void onVideoClick(OldMatchUser user);

        void onReportClick(OldMatchUser user);
    }
}
