/*
 * Shows a chat conversation in a RecyclerView, backed by one list of messages. setMessages and
 * addMessage fill that list and call notifyDataSetChanged. For each row, getItemViewType
 * classifies the message by readability, message type and sender, and onCreateViewHolder inflates
 * a matching layout. onBindViewHolder then works out how the row relates to the one before it and
 * hands the list, the position and the shared settings to the holder's bind. Holders report taps
 * through MessageActionListener, which bind captures from the adapter's listener field, so
 * setListener must be called before rows are bound for their clicks to reach it.
 */
package com.evveren.android.mvp.chatmessage;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.HollaTeamRedirectMessageParameter;
import com.evveren.android.data.parameter.HollaTeamRewardMessageParameter;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.TimeUtil;
import com.evveren.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type codes are returned by getItemViewType and switched on in onCreateViewHolder;
     * NONE and UPDATE_MESSAGE both fall through to the update layout there.
     */
    private static final int VIEW_TYPE_FLAG_NONE = 0;
    private static final int VIEW_TYPE_FLAG_ME = 1;
    private static final int VIEW_TYPE_FLAG_OTHER = 2;
    private static final int VIEW_TYPE_FLAG_ACCEPT_FRIEND = 3;
    private static final int VIEW_TYPE_FLAG_UPDATE_MESSAGE = 4;

    private static final Logger LOG = LoggerFactory.getLogger(ChatMessageAdapter.class);

    /**
     * Backing list for every row. setMessages and addMessage change it in place and never reassign
     * it, and most holders receive the whole list in bind so they can compare neighbouring
     * messages.
     */
    private List<OldConversationMessage> messages = new ArrayList<>();
    /**
     * Holds the latest wrapper passed to addMessage or setMessages; only the accept-friend holder
     * receives it.
     */
    private CombinedConversationWrapper conversationWrapper;
    /**
     * Set through setListener and may be null; every click handler in the holders checks it for
     * null before calling it.
     */
    private MessageActionListener listener;
    /**
     * Changed only by setMessages; while it is false, no received row shows the translate icon.
     */
    private boolean translationEnabled;

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Four layouts cover all view types. Any code other than ME, OTHER or ACCEPT_FRIEND,
        // including NONE for unreadable messages, gets the update layout.
        switch (viewType) {
            case VIEW_TYPE_FLAG_ME:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message_send, parent, false);
                return new SendMessageViewHolder(view);

            case VIEW_TYPE_FLAG_OTHER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message_receive, parent, false);
                return new ReceiveMessageViewHolder(view);

            case VIEW_TYPE_FLAG_ACCEPT_FRIEND:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message_accept_friend, parent, false);
                return new AcceptFriendViewHolder(view);

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message_update, parent, false);
                return new UpdateMessageViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (messages.get(position).getIsReadableMessage()) {
            // These message types become accept-friend rows whatever the sender; 1029 and 1030 are
            // listed here, but the accept-friend holder then hides them.
            if (messages.get(position).getMsgType() == 4
                || messages.get(position).getMsgType() == 37
                || messages.get(position).getMsgType() == 1029
                || messages.get(position).getMsgType() == 1030
                || messages.get(position).getMsgType() == 54
                || messages.get(position).getMsgType() == 41) {

                return VIEW_TYPE_FLAG_ACCEPT_FRIEND;
            }
            // These types are chat bubbles whose side depends on the sender; of them, types 6 to 9
            // also show the video icon in both bubble holders.
            if (messages.get(position).getMsgType() == 1
                || messages.get(position).getMsgType() == 6
                || messages.get(position).getMsgType() == 7
                || messages.get(position).getMsgType() == 8
                || messages.get(position).getMsgType() == 9
                || messages.get(position).getMsgType() == 1026
                || messages.get(position).getMsgType() == 1023
                || messages.get(position).getMsgType() == 1025
                || messages.get(position).getMsgType() == 1024
                || messages.get(position).getMsgType() == 1033) {
                // A message whose sender id equals the current user's id is drawn as sent, and any
                // other as received.
                if (messages.get(position).getSenderUid() == messages.get(position).getCurrentUserId()) {
                    return VIEW_TYPE_FLAG_ME;
                } else {
                    return VIEW_TYPE_FLAG_OTHER;
                }
            }
            // Any other readable type falls back to the update row.
            return VIEW_TYPE_FLAG_UPDATE_MESSAGE;
        } else {
            return VIEW_TYPE_FLAG_NONE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // 10: first item, 11: same view type as the previous item, 12: different view type
        int groupType;
        // Classifies the row against its predecessor: for example, view types ME, ME, OTHER at
        // positions 0, 1, 2 give 10, 11, 12. getItemViewType is recomputed for both positions on
        // each bind.
        if (position == 0) {
            groupType = 10;
        } else if (getItemViewType(position) == getItemViewType(position-1)) {
            groupType = 11;
        } else {
            groupType = 12;
        }
        // Dispatches on the holder's class rather than on the view type, so each holder gets the
        // arguments its own bind needs; the accept-friend holder gets only its message and the
        // wrapper.
        if (viewHolder instanceof SendMessageViewHolder) {
            ((SendMessageViewHolder) viewHolder).bind(messages, position, groupType);
        } else if (viewHolder instanceof ReceiveMessageViewHolder) {
            ((ReceiveMessageViewHolder) viewHolder).bind(messages, position, groupType, translationEnabled, listener);
        } else if (viewHolder instanceof AcceptFriendViewHolder) {
            ((AcceptFriendViewHolder) viewHolder).bind(messages.get(position), conversationWrapper);
        } else if (viewHolder instanceof RewardMessageViewHolder) {
            ((RewardMessageViewHolder) viewHolder).bind(messages, position, groupType, listener);
        } else if (viewHolder instanceof RedirectMessageViewHolder) {
            ((RedirectMessageViewHolder) viewHolder).bind(messages, position, groupType, listener);
        } else if (viewHolder instanceof GenderVerifyViewHolder) {
            ((GenderVerifyViewHolder) viewHolder).bind(messages, position, groupType, listener);
        } else if (viewHolder instanceof UpdateMessageViewHolder) {
            ((UpdateMessageViewHolder) viewHolder).bind(messages, position, groupType, listener);
        }
    }

    /**
     * Appends one message, re-sorts the whole list, then refreshes every row; the wrapper is
     * replaced even if sorting fails.
     */
    public void addMessage(OldConversationMessage message, CombinedConversationWrapper info) {
        conversationWrapper = info;
        messages.add(message);
        try {
            Collections.sort(messages, new Comparator<OldConversationMessage>() {
                @Override
                public int compare(OldConversationMessage t1, OldConversationMessage t2) {
                    // Multiplying by -1 flips the sign of compareTo, so the list ends up in the
                    // reverse of the messages' natural order.
                    return t1.compareTo(t2) * -1;
                }
            });
        } catch (Exception e) {
            // Exceptions from the sort are caught, such as Collections.sort rejecting a comparator
            // that breaks its contract, so notifyDataSetChanged below still runs; the list then
            // keeps whatever order the failed sort left.
            e.printStackTrace();
            StringBuilder logs = new StringBuilder("conversations create at :");
            for (OldConversationMessage m: messages) {
                logs.append(m.getCreateAt()).append("\uff0c\n");
            }
            logs.append("** end **");
        }
        // Uses a full refresh rather than an item insert, because the sort can move any row.
        notifyDataSetChanged();
    }

    /**
     * Inserts a batch without sorting. With reset, the list becomes exactly the batch; otherwise
     * the batch goes ahead of the existing messages in its given order. translationEnabled and the
     * wrapper are overwritten on every call.
     */
    public void setMessages(List<OldConversationMessage> messages, CombinedConversationWrapper info, boolean reset, boolean translationEnabled) {
        conversationWrapper = info;
        this.translationEnabled = translationEnabled;
        if (reset) {
            this.messages.clear();
        }
        // Index 0 puts the new messages before the old ones; for example, existing [C, D] plus
        // batch [A, B] gives [A, B, C, D].
        this.messages.addAll(0, messages);
        notifyDataSetChanged();
    }

    /**
     * Row for messages drawn as sent by the current user; its ButterKnife binding fills the fields
     * in the constructor.
     */
    public static class SendMessageViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mSendLayout;

        TextView mSendContent;

        TextView mSendTime;

        View mVideoIcon;

        public SendMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the text, time header, video icon and margins from the message at position; group
         * is the 10, 11 or 12 code from onBindViewHolder.
         */
        public void bind(List<OldConversationMessage> messages, int position, int group) {
            OldConversationMessage message = messages.get(position);
            mSendContent.setText(message.getBody());

            // The first row always shows its time; later rows show it only when more than five
            // whole minutes separate them from the previous row.
            if (position == 0) {
                mSendTime.setText(TimeUtil.formatRelativeTime(message.getCreateAt()));
                mSendTime.setVisibility(View.VISIBLE);
            } else {
                // Both times are cut to whole minutes before subtracting, so the result depends on
                // minute boundaries. For example, 360000 ms against 59999 ms gives 6 minus 0, so
                // the time is shown, while 359999 ms against 0 gives 5 minus 0, so it is hidden. A
                // negative difference, when the previous row is newer, also hides the time.
                if ((message.getCreateAt() / 1000 / 60) - (messages.get(position - 1).getCreateAt() / 1000 / 60) > 5) {
                    mSendTime.setText(TimeUtil.formatRelativeTime(message.getCreateAt()));
                    mSendTime.setVisibility(View.VISIBLE);
                } else {
                    mSendTime.setVisibility(View.GONE);
                }
            }

            // Types 6, 7, 8 and 9 show the video icon; every other type resets it to hidden so a
            // recycled row does not keep it.
            if (message.getMsgType() == 6
                || message.getMsgType() == 7
                || message.getMsgType() == 9
                || message.getMsgType() == 8) {
                mVideoIcon.setVisibility(View.VISIBLE);
            } else {
                mVideoIcon.setVisibility(View.GONE);
            }

            // Only the last row in the list gets the 8 dp bottom margin; all other rows get none.
            int bottomMargin = (position == messages.size() - 1) ? DensityUtils.dpToPx(8) : 0;

            // The second margin argument is 16 dp for a first row, for a change of view type, or
            // for a row showing its time. It is 4 dp only when a same-type row has its time
            // hidden, which packs consecutive bubbles closer together.
            switch (group) {
                case 10:
                    ViewUtils.setLayoutMargins(mSendLayout, DensityUtils.dpToPx(40), DensityUtils.dpToPx(16), DensityUtils.dpToPx(8), bottomMargin);
                    break;
                case 11:
                    if (mSendTime.getVisibility() == View.VISIBLE) {
                        ViewUtils.setLayoutMargins(mSendLayout, DensityUtils.dpToPx(40), DensityUtils.dpToPx(16), DensityUtils.dpToPx(8), bottomMargin);
                    } else {
                        ViewUtils.setLayoutMargins(mSendLayout, DensityUtils.dpToPx(40), DensityUtils.dpToPx(4), DensityUtils.dpToPx(8), bottomMargin);
                    }
                    break;
                case 12:
                    ViewUtils.setLayoutMargins(mSendLayout, DensityUtils.dpToPx(40), DensityUtils.dpToPx(16), DensityUtils.dpToPx(8), bottomMargin);
                    break;
            }
        }
    }

    /**
     * Row for messages from other users, with an optional translate control and a loading
     * animation for a pending translation.
     */
    public static class ReceiveMessageViewHolder extends RecyclerView.ViewHolder {

        View mReceiveLayout;

        View mReceiveText;

        TextView mReceiveTime;

        TextView mReceiveContent;

        View mTranslationDivider;

        TextView mTranslationText;

        LottieAnimationView mTranslationLoading;

        View mVideoIcon;

        View mTranslationIcon;

        public ReceiveMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Follows the sent-row logic for time, video icon and margins, and adds width capping and
         * the translate action; the click handler set at the end captures the listener argument.
         */
        public void bind(List<OldConversationMessage> messages, int position, int groupType, boolean translationEnabled, MessageActionListener listener) {

            OldConversationMessage message = messages.get(position);
            mReceiveContent.setText(message.getBody());

            // The translation views are hidden on every bind because holders are recycled;
            // otherwise a row could show another message's translation or spinner.
            mTranslationDivider.setVisibility(View.GONE);
            mTranslationText.setVisibility(View.GONE);
            mTranslationLoading.setVisibility(View.GONE);
            // Posted so that the width is read later on the UI thread, once the view has had a
            // chance to be measured; the container is capped at 280 dp only if it came out wider.
            mReceiveText.post(new Runnable() {
                @Override
                public void run() {
                    // The field is null only after the binding's unbind has cleared it, which can
                    // happen before the posted task runs.
                    if (mReceiveText == null) {
                        return;
                    }
                    if (mReceiveText.getWidth() > DensityUtils.dpToPx(280)) {
                        ViewUtils.setMaxWidth(mReceiveText, DensityUtils.dpToPx(280));
                    }
                }
            });
            // The translate icon shows only for type 1 messages, and only while translation is
            // enabled for the adapter.
            boolean translationShow = translationEnabled && message.getMsgType() == 1;
            if (translationShow) {
                mTranslationIcon.setVisibility(View.VISIBLE);
            } else {
                mTranslationIcon.setVisibility(View.GONE);
            }

            if (position == 0) {
                mReceiveTime.setText(TimeUtil.formatRelativeTime(message.getCreateAt()));
                mReceiveTime.setVisibility(View.VISIBLE);
            } else {
                // Uses the same whole-minute rule against the previous row as the sent holder: a
                // gap of more than five minutes shows the time.
                if ((message.getCreateAt() / 1000 / 60) - (messages.get(position - 1).getCreateAt() / 1000 / 60) > 5) {
                    mReceiveTime.setText(TimeUtil.formatRelativeTime(message.getCreateAt()));
                    mReceiveTime.setVisibility(View.VISIBLE);
                } else {
                    mReceiveTime.setVisibility(View.GONE);
                }
            }

            if (message.getMsgType() == 6
                || message.getMsgType() == 7
                || message.getMsgType() == 9
                || message.getMsgType() == 8){
                mVideoIcon.setVisibility(View.VISIBLE);
            } else {
                mVideoIcon.setVisibility(View.GONE);
            }

            int bottomMargin = (position == messages.size() - 1) ? DensityUtils.dpToPx(8) : 0;

            // Margins follow the sent-row pattern with 8 dp first and 0 third; the second argument
            // is 4 dp only for a same-type row without a visible time.
            switch (groupType) {
                case 10:
                    ViewUtils.setLayoutMargins(mReceiveLayout, DensityUtils.dpToPx(8), DensityUtils.dpToPx(16), 0, bottomMargin);
                    break;
                case 11:
                    if (mReceiveTime.getVisibility() == View.VISIBLE) {
                        ViewUtils.setLayoutMargins(mReceiveLayout, DensityUtils.dpToPx(8), DensityUtils.dpToPx(16), 0, bottomMargin);
                    } else {
                        ViewUtils.setLayoutMargins(mReceiveLayout, DensityUtils.dpToPx(8), DensityUtils.dpToPx(4), 0, bottomMargin);
                    }
                    break;
                case 12:
                    ViewUtils.setLayoutMargins(mReceiveLayout, DensityUtils.dpToPx(8), DensityUtils.dpToPx(16), 0, bottomMargin);
                    break;
            }
            // The handler is replaced on every bind so that it holds this row's current message.
            mTranslationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickUtils.isFastClick flags are dropped before the spinner or a
                    // request starts.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // The spinner starts before the listener is called, and nothing in this
                    // adapter hides it again until the row is bound anew.
                    mTranslationLoading.setVisibility(View.VISIBLE);
                    mTranslationLoading.playAnimation();
                    if (listener != null) {
                        listener.onTranslate(message);
                    }
                }
            });
        }
    }

    /**
     * Row for the message types that getItemViewType groups as accept-friend; it either shows the
     * body text or hides itself.
     */
    public static class AcceptFriendViewHolder extends RecyclerView.ViewHolder {

        TextView mAcceptText;

        public AcceptFriendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(OldConversationMessage message, CombinedConversationWrapper info) {
            LOG.debug("setMessageInfo AcceptFriendViewHolder:{}, body:{}", message.getMsgType(), message.getBody());
            // Types 1029 and 1030 hide both the whole row and the text. Every other type resets
            // both to visible, which a recycled row needs after it was hidden.
            if (message.getMsgType() == 1029
                || message.getMsgType() == 1030) {
                itemView.setVisibility(View.GONE);
                mAcceptText.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                mAcceptText.setVisibility(View.VISIBLE);
                mAcceptText.setText(message.getBody());
            }
        }
    }

    /**
     * Fallback row for readable types that no other view type claims and for every unreadable
     * message; tapping it calls onUpdateClick.
     */
    public static class UpdateMessageViewHolder extends RecyclerView.ViewHolder {
        View mUpdateView;

        TextView mUpdateContent;

        TextView mUpdateTime;

        public UpdateMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(List<OldConversationMessage> messages, int position, int groupType, MessageActionListener listener) {
            OldConversationMessage message = messages.get(position);

            // These four types hide the whole row and skip everything below. Types 1029 and 1030
            // arrive here only as unreadable messages, because readable ones go to the
            // accept-friend row.
            if (message.getMsgType() == 1029
                || message.getMsgType() == 1030
                || message.getMsgType() == 39
                || message.getMsgType() == 52) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                mUpdateContent.setText(message.getBody());

                // Unlike the bubble rows, the time is judged against the next row. The last row
                // always shows its time, and the others show it when they are more than five whole
                // minutes after the following message; for example, 16 and 10 minutes gives 6, so
                // the time is shown.
                if (position == messages.size() - 1) {
                    mUpdateTime.setText(TimeUtil.formatSmartMillis(message.getCreateAt()));
                    mUpdateTime.setVisibility(View.VISIBLE);
                } else {
                    if ((message.getCreateAt() / 1000 / 60) - (messages.get(position + 1).getCreateAt() / 1000 / 60) > 5) {
                        mUpdateTime.setText(TimeUtil.formatSmartMillis(message.getCreateAt()));
                        mUpdateTime.setVisibility(View.VISIBLE);
                    } else {
                        mUpdateTime.setVisibility(View.GONE);
                    }
                }

                int bottomMargin = (position == messages.size() - 1) ? DensityUtils.dpToPx(8) : 0;

                // The first and third margin arguments are 8 dp and 40 dp; the second is 4 dp for
                // every same-type row, whether or not a time is shown.
                switch (groupType) {
                    case 10:
                        ViewUtils.setLayoutMargins(mUpdateView, DensityUtils.dpToPx(8), DensityUtils.dpToPx(16), DensityUtils.dpToPx(40), bottomMargin);
                        break;
                    case 11:
                        ViewUtils.setLayoutMargins(mUpdateView, DensityUtils.dpToPx(8), DensityUtils.dpToPx(4), DensityUtils.dpToPx(40), bottomMargin);
                        break;
                    case 12:
                        ViewUtils.setLayoutMargins(mUpdateView, DensityUtils.dpToPx(8), DensityUtils.dpToPx(16), DensityUtils.dpToPx(40), bottomMargin);
                        break;
                }

                // The handler is set only on visible rows and forwards the tap without any message
                // data.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUpdateClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * Reward card built from the message's JSON parameter, with a claim button and a completed
     * marker.
     */
    public static class RewardMessageViewHolder extends RecyclerView.ViewHolder {

        View mRewardContent;

        TextView mRewardTime;

        TextView mRewardTitle;

        TextView mRewardDes;

        TextView mRewardCount;

        View mRewardClaim;

        View mRewardComplete;

        ImageView mRewardTitleIcon;

        ImageView mRewardClaimIcon;

        protected RewardMessageViewHolder() {
            super(null);
        }

        /**
         * The whole bind is wrapped in try, so a bad parameter or a missing view is logged instead
         * of thrown. The steps after the failing one are skipped, which leaves those views as an
         * earlier bind set them.
         */
        public void bind(List<OldConversationMessage> messages, int position, int groupType, MessageActionListener listener) {
            OldConversationMessage message = messages.get(position);
            try {

                // Type 55 shows the gems drawable on both icons; every other type shows coins.
                if (message.getMsgType() == 55) {
                    mRewardTitleIcon.setImageResource(R.drawable.chat_reward_gems);
                    mRewardClaimIcon.setImageResource(R.drawable.chat_reward_gems);
                } else {
                    mRewardTitleIcon.setImageResource(R.drawable.chat_reward_coins);
                    mRewardClaimIcon.setImageResource(R.drawable.chat_reward_coins);
                }

                // Parses getParameter into the object that supplies the body, title, count and
                // reward id used below.
                HollaTeamRewardMessageParameter parameter = JsonUtil.fromJson(message.getParameter(), HollaTeamRewardMessageParameter.class);
                // From API 24 the body is parsed with every block separator flag, so divs,
                // headings, lists, list items, paragraphs and blockquotes each break with a single
                // newline; older versions use the one-argument call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mRewardDes.setText(Html.fromHtml(parameter.getBody(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                        | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                        | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE));
                } else {
                    mRewardDes.setText(Html.fromHtml(parameter.getBody()));
                }
                mRewardTitle.setText(parameter.getTitle());
                mRewardCount.setText(String.valueOf(parameter.getCount()));


                // The time is shown on the last row, or when this message is more than five whole
                // minutes after the next one; for example, 900000 ms against 540000 ms gives 15
                // minus 9, so it is shown.
                if (position == messages.size() - 1) {
                    mRewardTime.setText(TimeUtil.formatSmartMillis(message.getCreateAt()));
                    mRewardTime.setVisibility(View.VISIBLE);
                } else {
                    if ((message.getCreateAt() / 1000 / 60) - (messages.get(position + 1).getCreateAt() / 1000 / 60) > 5) {
                        mRewardTime.setText(TimeUtil.formatSmartMillis(message.getCreateAt()));
                        mRewardTime.setVisibility(View.VISIBLE);
                    } else {
                        mRewardTime.setVisibility(View.GONE);
                    }
                }

                // Exactly one of claim and complete is visible, chosen by the message's flag.
                if (message.getIsRewardComplete()) {
                    mRewardComplete.setVisibility(View.VISIBLE);
                    mRewardClaim.setVisibility(View.GONE);
                } else {
                    mRewardComplete.setVisibility(View.GONE);
                    mRewardClaim.setVisibility(View.VISIBLE);
                }

                int bottomMargin = (position == messages.size() - 1) ? DensityUtils.dpToPx(8) : 0;
                // Margins are fixed at 8, 12 and 8 dp plus the last-row bottom margin, applied
                // through ViewUtils.setMargins.
                ViewUtils.setMargins(mRewardContent, DensityUtils.dpToPx(8), DensityUtils.dpToPx(12), DensityUtils.dpToPx(8), bottomMargin);
                mRewardClaim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }

                        // The row switches to completed at once, before the listener runs. The
                        // message flag is not changed here, so a later bind shows whatever
                        // getIsRewardComplete then returns.
                        if (mRewardComplete != null) {
                            mRewardComplete.setVisibility(View.VISIBLE);
                            mRewardClaim.setVisibility(View.GONE);
                        }
                        if (listener != null) {
                            listener.onClaimReward(parameter.getRewardId());
                        }
                    }
                });
            } catch (Exception error) {
                LOG.error("chat message reward error:{}", error.toString());
            }
        }
    }

    /**
     * Card that links elsewhere. Its title, HTML body and button text come from the message's JSON
     * parameter, and its button passes the parameter's jump URL to onRedirect.
     */
    public static class RedirectMessageViewHolder extends RecyclerView.ViewHolder {

        View mContent;

        TextView mTime;

        TextView mTitle;

        TextView mDes;

        TextView mCount;

        View mRedirectBtn;

        protected RedirectMessageViewHolder() {
            super(null);
        }

        public void bind(List<OldConversationMessage> messages, int position, int groupType, MessageActionListener listener) {
            OldConversationMessage message = messages.get(position);

            // This bind has no try, so a parse failure or a null parameter propagates out of bind.
            HollaTeamRedirectMessageParameter parameter = JsonUtil.fromJson(message.getParameter(), HollaTeamRedirectMessageParameter.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mDes.setText(Html.fromHtml(parameter.getBody(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE));
            } else {
                mDes.setText(Html.fromHtml(parameter.getBody()));
            }

            mTitle.setText(parameter.getTitle());
            // Here mCount holds the button title, not a number.
            mCount.setText(parameter.getButtonTitle());

            // Uses the same next-row rule as the reward card: the time shows on the last row, or
            // when the message is more than five whole minutes after the following one.
            if (position == messages.size() - 1) {
                mTime.setText(TimeUtil.formatSmartMillis(message.getCreateAt()));
                mTime.setVisibility(View.VISIBLE);
            } else {
                if ((message.getCreateAt() / 1000 / 60) - (messages.get(position + 1).getCreateAt() / 1000 / 60) > 5) {
                    mTime.setText(TimeUtil.formatSmartMillis(message.getCreateAt()));
                    mTime.setVisibility(View.VISIBLE);
                } else {
                    mTime.setVisibility(View.GONE);
                }
            }

            int bottomMargin = (position == messages.size() - 1) ? DensityUtils.dpToPx(8) : 0;
            ViewUtils.setMargins(mContent, DensityUtils.dpToPx(8), DensityUtils.dpToPx(12), DensityUtils.dpToPx(8), bottomMargin);
            // The URL comes from the parameter parsed in this bind, so each new bind points the
            // button at the current message.
            mRedirectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onRedirect(parameter.getJumpUrl());
                    }
                }
            });
        }
    }

    /**
     * Card for gender-verify messages that shows the body and an option bar whose look and tap
     * depend on getGenderVerifyStatus.
     */
    public static class GenderVerifyViewHolder extends RecyclerView.ViewHolder {

        View mVerifyContent;

        TextView mVerifyDes;

        View mVerifyOptionBar;

        TextView mVerifyOptionBarText;

        protected GenderVerifyViewHolder() {
            super(null);
        }

        public void bind(List<OldConversationMessage> messages, int position, int groupType, MessageActionListener listener) {
            OldConversationMessage message = messages.get(position);

            mVerifyDes.setText(message.getBody());

            int bottomMargin = (position == messages.size() - 1) ? DensityUtils.dpToPx(8) : 0;
            ViewUtils.setMargins(mVerifyContent, DensityUtils.dpToPx(8), DensityUtils.dpToPx(12), DensityUtils.dpToPx(8), bottomMargin);

            LOG.debug("GenderVerifyViewHolder :{}", message.getGenderVerifyStatus());
            // Status 0 makes the bar fully opaque and wires its text to onGenderVerify. Statuses
            // 1, 2 and 3 dim it to half opacity without setting a handler. Any other status leaves
            // the alpha and the handler as they were.
            switch (message.getGenderVerifyStatus()) {
                case 0:
                    mVerifyOptionBar.setAlpha(1f);
                    mVerifyOptionBarText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onGenderVerify(message);
                            }
                        }
                    });
                    break;
                case 1:
                    mVerifyOptionBar.setAlpha(0.5f);
                    break;
                case 2:
                    mVerifyOptionBar.setAlpha(0.5f);
                    break;
                case 3:
                    mVerifyOptionBar.setAlpha(0.5f);
                    break;
            }
        }
    }

    /**
     * Affects only rows bound after this call, because each bind captures the listener value at
     * that moment.
     */
    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks raised by row taps: update rows call onUpdateClick, received bubbles call
     * onTranslate, reward cards call onClaimReward with the parsed reward id, redirect cards call
     * onRedirect with the jump URL, and gender cards call onGenderVerify.
     */
    public interface MessageActionListener {
        void onUpdateClick();
        void onClaimReward(long id);
        void onTranslate(OldConversationMessage message);
        void onRedirect(String url);
        void onGenderVerify(OldConversationMessage message);
    }
}
