package com.evveren.android.mvp.chat.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.evveren.android.R;
import com.evveren.android.data.AbstractUser;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the greeting grid. Each card shows the sender's avatar, name and greeting; a long
 * press shows a mask over the card with unmatch and report buttons, which a touch anywhere else
 * hides again.
 */
public class GreetingAdapter extends RecyclerView.Adapter<GreetingAdapter.ViewHolder> {
    private final List<CombinedConversationWrapper> conversations = new ArrayList<>();
    private final ConversationActionListener listener;
    /** The mask that is showing, or null. */
    private View shownMask;

    public GreetingAdapter(ConversationActionListener listener) {
        this.listener = listener;
    }

    public void setConversations(List<CombinedConversationWrapper> list) {
        conversations.clear();
        conversations.addAll(list);
        hideMask();
        notifyDataSetChanged();
    }

    /**
     * Hides the shown mask when the touch falls outside it, so its buttons still get their taps.
     */
    public void hideMaskOnOutsideTouch(MotionEvent e) {
        if (shownMask == null) {
            return;
        }
        Rect bounds = new Rect();
        shownMask.getGlobalVisibleRect(bounds);
        if (!bounds.contains((int) e.getRawX(), (int) e.getRawY())) {
            hideMask();
        }
    }

    private void hideMask() {
        if (shownMask != null) {
            shownMask.setVisibility(View.GONE);
            shownMask = null;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_greeting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CombinedConversationWrapper item = conversations.get(position);
        holder.name.setText(item.getRelationUser().getAvailableName());
        OldConversationMessage latest = item.getLatestMessage();
        holder.content.setText(latest == null ? "" : latest.getBody());
        DrawableRequestBuilder builder = Glide.with(holder.itemView.getContext()).load(item.getRelationUser().getMiniAvatar());
        builder.placeholder(AbstractUser.getDefaultAvatar());
        builder.centerCrop();
        builder.into(holder.avatar);

        // A recycled card must not keep the mask of its previous conversation.
        if (holder.mask == shownMask) {
            shownMask = null;
        }
        holder.mask.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConversationClick(item);
            }
        });
        final View mask = holder.mask;
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                hideMask();
                mask.setVisibility(View.VISIBLE);
                shownMask = mask;
                return true;
            }
        });
        holder.unmatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMask();
                listener.onUnmatchClick(item);
            }
        });
        holder.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMask();
                listener.onReportClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView content;
        View mask;
        View unmatch;
        View report;

        ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_avatar);
            name = view.findViewById(R.id.tv_name);
            content = view.findViewById(R.id.tv_last_content);
            mask = view.findViewById(R.id.ll_greeting_mask);
            unmatch = view.findViewById(R.id.btn_unmatch);
            report = view.findViewById(R.id.btn_report);
        }
    }

    public interface ConversationActionListener {
        void onConversationClick(CombinedConversationWrapper conversationWrapper);

        void onUnmatchClick(CombinedConversationWrapper conversationWrapper);

        void onReportClick(CombinedConversationWrapper conversationWrapper);
    }
}
