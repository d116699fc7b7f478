/*
 * Keeps chat messages in a list ordered newest first and binds each one into a row with an avatar,
 * the original text and an optional translation. Avatars load through Glide with a placeholder. A
 * string that StringUtils accepts as an integer is loaded through Glide's Integer overload, as a
 * resource id; any other string goes through the String overload. Every add or clear refreshes the
 * whole list.
 */
package com.evveren.android.widget.roomchat;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageViewHolder> {
    private final List<ChatMessage> messages = new ArrayList<>();

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_room_chat_message, null));
    }

    public void addMessage(ChatMessage message) {
        // Inserting at index 0 puts the newest message at adapter position 0. notifyDataSetChanged
        // rebinds every visible row, not just the new one.
        messages.add(0, message);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        ChatMessage message = messages.get(position);

        //头像
        if (StringUtils.isInteger(message.getAvatar())) {
            // The request is tied to the application context rather than to the view's screen.
            DrawableRequestBuilder result = Glide.with(CCApplication.getInstance())
                    .load(Integer.valueOf(message.getAvatar()));
            result.placeholder(R.drawable.ic_avatar_placeholder);
            result.dontAnimate();
            result.into(holder.mAvatar);

        } else {
            DrawableRequestBuilder result = Glide.with(CCApplication.getInstance())
                    .load(message.getAvatar());
            result.placeholder(R.drawable.ic_avatar_placeholder);
            result.dontAnimate();
            result.into(holder.mAvatar);
        }


        //内容
        holder.mRawText.setText(message.getText());
        // A translation is shown only when it is non-empty and differs from the original text. The
        // else branch hides the views explicitly because recycled holders may still show a
        // previous message's translation.
        if (!TextUtils.isEmpty(message.getTranslation())
                && !message.getTranslation().equals(message.getText())) {
            holder.mTranslatedText.setText(message.getTranslation());
            holder.mTranslatedText.setVisibility(View.VISIBLE);
            holder.mDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mTranslatedText.setVisibility(View.GONE);
            holder.mDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * The four view fields are package-private so the generated MessageViewHolder binding can
     * assign them during ButterKnife.bind.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mAvatar;

        TextView mRawText;

        TextView mTranslatedText;

        View mDivider;

        MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Removes all messages at once; getItemCount then returns 0.
     */
    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }
}
