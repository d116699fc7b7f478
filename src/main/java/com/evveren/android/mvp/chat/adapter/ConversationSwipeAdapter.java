package com.evveren.android.mvp.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.AbstractUser;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.util.StringUtils;
import com.evveren.android.util.TimeUtil;
import com.evveren.android.widget.swipe.SwipeHorizontalMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the conversation list. Each row shows one CombinedConversationWrapper (avatar, name,
 * latest message, its time, unread badge and mute icon) with swipe menus for report, unmatch,
 * voice and video actions.
 */
public class ConversationSwipeAdapter extends RecyclerView.Adapter<ConversationSwipeAdapter.ViewHolder> {
    private final List<CombinedConversationWrapper> conversations = new ArrayList<>();
    private OldUser currentUser;
    private OnConversationActionListener listener;

    /**
     * Replaces the rows with the given list; a null list empties it.
     */
    public void setData(List<CombinedConversationWrapper> data, OldUser user) {
        conversations.clear();
        if (data != null) {
            conversations.addAll(data);
        }
        currentUser = user;
        notifyDataSetChanged();
    }

    public void setListener(OnConversationActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(conversations.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mAvatar;
        TextView mName;
        TextView mContent;
        TextView mTime;
        TextView mUnreadCount;
        TextView mUnreadMoreTenCount;
        ImageView mMute;
        View mDeleteView;
        View mReportView;
        View mUnmatchView;
        View mVoiceView;
        View mVideoView;
        SwipeHorizontalMenuLayout mSwipeView;

        ViewHolder(View view) {
            super(view);
            mAvatar = view.findViewById(R.id.avator);
            mName = view.findViewById(R.id.tv_user_name);
            mContent = view.findViewById(R.id.tv_last_content);
            mTime = view.findViewById(R.id.tv_chat_body_time);
            mUnreadCount = view.findViewById(R.id.unread_count);
            mUnreadMoreTenCount = view.findViewById(R.id.unread_count10);
            mMute = view.findViewById(R.id.chat_ns_mute);
            mDeleteView = view.findViewById(R.id.btn_delete_color);
            mReportView = view.findViewById(R.id.btn_report);
            mUnmatchView = view.findViewById(R.id.btn_unmatch);
            mVoiceView = view.findViewById(R.id.btn_voice);
            mVideoView = view.findViewById(R.id.btn_video);
            mSwipeView = view.findViewById(R.id.swipe_view);
        }

        /**
         * Holders are recycled, so every view state and listener is set again for the current
         * conversation.
         */
        void bind(final CombinedConversationWrapper item, final OnConversationActionListener l) {
            mName.setText(item.getRelationUser().getAvailableName());
            DrawableRequestBuilder builder = item.isHollaTeam()
                    ? Glide.with(CCApplication.getInstance()).load(R.drawable.ic_cc_official_avatar)
                    : Glide.with(CCApplication.getInstance()).load(item.getRelationUser().getMiniAvatar());
            builder.placeholder(AbstractUser.getDefaultAvatar());
            builder.dontAnimate();
            builder.centerCrop();
            builder.into(mAvatar);

            OldConversationMessage latest = item.getLatestMessage();
            mContent.setText(latest == null ? "" : latest.getBody());
            mTime.setText(latest == null ? "" : TimeUtil.formatSmartDate(latest.getCreateAt()));

            // Counts up to 9 use the round badge, larger ones the wide one.
            int unread = item.getUnreadCount();
            mUnreadCount.setText(StringUtils.formatBadgeCount(unread));
            mUnreadMoreTenCount.setText(StringUtils.formatBadgeCount(unread));
            mUnreadCount.setVisibility(unread > 0 && unread < 10 ? View.VISIBLE : View.GONE);
            mUnreadMoreTenCount.setVisibility(unread >= 10 ? View.VISIBLE : View.GONE);
            mMute.setVisibility(item.isNotificationMuted() ? View.VISIBLE : View.INVISIBLE);

            // A recycled row may still have a menu open from its previous bind.
            mSwipeView.closeBeginMenu();
            mSwipeView.closeEndMenu();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSwipeView.closeBeginMenu();
                    if (l != null) {
                        l.onItemClick(item);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (l != null) {
                        l.onItemLongClick(item);
                    }
                    return l != null;
                }
            });
            mReportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSwipeView.closeBeginMenu();
                    if (l != null) {
                        l.onReportClick(item);
                    }
                }
            });
            mDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSwipeView.closeBeginMenu();
                    if (l != null) {
                        l.onDeleteClick(item);
                    }
                }
            });
            mUnmatchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSwipeView.closeEndMenu();
                    if (l != null) {
                        l.onUnmatchClick(item);
                    }
                }
            });
            mVoiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSwipeView.closeEndMenu();
                    if (l != null) {
                        l.onVoiceClick(item);
                    }
                }
            });
            mVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSwipeView.closeEndMenu();
                    if (l != null) {
                        l.onVideoClick(item);
                    }
                }
            });
        }
    }

    /**
     * Row actions. Each screen handles the ones it offers; the rest do nothing.
     */
    public interface OnConversationActionListener {
        default void onItemClick(CombinedConversationWrapper item) {
        }

        default void onItemLongClick(CombinedConversationWrapper item) {
        }

        default void onReportClick(CombinedConversationWrapper item) {
        }

        default void onDeleteClick(CombinedConversationWrapper item) {
        }

        default void onPinClick(CombinedConversationWrapper item) {
        }

        default void onUnmatchClick(CombinedConversationWrapper item) {
        }

        default void onVoiceClick(CombinedConversationWrapper item) {
        }

        default void onVideoClick(CombinedConversationWrapper item) {
        }
    }
}
