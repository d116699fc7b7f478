/*
 * Shows OldConversationMessage rows in a RecyclerView, choosing one of five row layouts from each
 * message's type. getItemViewType turns the message type into a view-type code, onCreateViewHolder
 * inflates the layout for that code, and onBindViewHolder dispatches on the holder class to its
 * bind method. Each bind reads the shared messages list and a position, parses the message's JSON
 * parameter where the row needs one, and fills text, unread marker, time and margins. Clicks go to
 * the one MessageActionListener given through setListener, which is null until set.
 */
package com.evveren.android.mvp.notification;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.HollaTeamImageJumpMessageParameter;
import com.evveren.android.data.parameter.HollaTeamRedirectMessageParameter;
import com.evveren.android.data.parameter.HollaTeamRewardMessageParameter;
import com.evveren.android.data.parameter.HollaTeamThumbnailJumpMessageParameter;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.util.TimeUtil;
import com.evveren.android.util.ViewUtils;

import image.loader.core.ImageLoader;
import image.loader.core.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger logger = LoggerFactory.getLogger(NotificationMessageAdapter.class);

    /**
     * The list is changed in place but never reassigned, so all binds read the current contents.
     * Index 0 is the top row.
     */
    private List<OldConversationMessage> messages = new ArrayList<>();

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int messageInfoType) {
        // These cases must stay in step with getItemViewType. Codes 2 to 5 pick the four special
        // layouts, and any other code, including 1, falls back to the receive layout. Inflating
        // with attachToRoot false leaves it to RecyclerView to attach the row.
        switch (messageInfoType) {
            case 2:
                View itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_notification_redirect, viewGroup, false);
                return new RedirectMessageViewHolder(itemView);
            case 3:
                itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_notification_thumb_jump, viewGroup, false);
                return new ThumbJumpMessageViewHolder(itemView);
            case 4:
                itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_notification_image_jump, viewGroup, false);
                return new ImageJumpMessageViewHolder(itemView);
            case 5:
                itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_notification_reward, viewGroup, false);
                return new RewardMessageViewHolder(itemView);

            default:
                itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_notification_receive, viewGroup, false);
                return new ReceiveMessageViewHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Type 65 maps to 2 (redirect), 66 to 3 (thumbnail jump), 67 to 4 (image jump) and 55 to 5
        // (reward). Any other type maps to 1, which onCreateViewHolder renders with the receive
        // layout.
        if (messages.get(position).getMsgType() == 65) {
            return 2;
        } else if (messages.get(position).getMsgType() == 66) {
            return 3;
        } else if (messages.get(position).getMsgType() == 67) {
            return 4;
        } else if (messages.get(position).getMsgType() == 55) {
            return 5;
        } else {
            return 1;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatch is by holder class. The final else casts without a check, so any holder not
        // matched above must be a ReceiveMessageViewHolder. Each bind gets the whole list so it
        // can read the previous message and the list size.
        if (viewHolder instanceof RedirectMessageViewHolder) {
            ((RedirectMessageViewHolder) viewHolder)
                    .bind(messages, i, listener);
        } else if (viewHolder instanceof ThumbJumpMessageViewHolder) {
            ((ThumbJumpMessageViewHolder) viewHolder)
                    .bind(messages, i, listener);
        } else if (viewHolder instanceof ImageJumpMessageViewHolder) {
            ((ImageJumpMessageViewHolder) viewHolder)
                    .bind(messages, i, listener);
        } else if (viewHolder instanceof RewardMessageViewHolder) {
            ((RewardMessageViewHolder) viewHolder)
                    .bind(messages, i, listener);
        } else {
            ((ReceiveMessageViewHolder) viewHolder)
                    .bind(messages, i, listener);
        }
    }

    /**
     * After inserting at the top, every row is redrawn. This also recomputes the last-row bottom
     * margin and the positions captured by earlier binds.
     */
    public void prependMessage(OldConversationMessage message) {
        messages.add(0, message);
        notifyDataSetChanged();
    }

    public void setMessages(List<OldConversationMessage> messages,
                            boolean isFirstPage) {
        logger.debug("getConversationMessages end");
        if (isFirstPage) {
            this.messages.clear();
        }
        // On a first page the old rows are dropped first; otherwise the new batch goes before the
        // current rows. Example: holding [C], setMessages([A, B], false) leaves [A, B, C].
        this.messages.addAll(0, messages);
        notifyDataSetChanged();

    }

    /**
     * Row with an HTML body, a button caption, a time and an unread marker. A tap anywhere on the
     * root passes the parameter's jump URL to the listener.
     */
    public static class RedirectMessageViewHolder extends RecyclerView.ViewHolder {

        View mNewView;
        TextView mTime;
        TextView mContent;

        TextView mBtnView;

        View mRootView;

        public RedirectMessageViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the fields above through the matching ViewBinding class; they
            // are null until this call.
            ButterKnife.bind(this, itemView);
        }

        public void bind(List<OldConversationMessage> infos, final int position, MessageActionListener listener) {
            final OldConversationMessage info = infos.get(position);

            // The message's parameter string is parsed as JSON on every bind. Its body, button
            // title and jump URL drive this row.
            final HollaTeamRedirectMessageParameter parameter = JsonUtil
                    .fromJson(info.getParameter(), HollaTeamRedirectMessageParameter.class);

            // The Html.fromHtml overload that takes flags exists from API 24 (N); older releases
            // use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mContent.setText(Html.fromHtml(parameter.getBody(),
                        Html.FROM_HTML_MODE_COMPACT
                                | Html.FROM_HTML_MODE_LEGACY
                ));
            } else {
                mContent.setText(Html.fromHtml(parameter.getBody()));
            }

            // GONE rather than INVISIBLE, so a read row's marker takes no space.
            mNewView.setVisibility(info.isRead() ? View.GONE : View.VISIBLE);
            mBtnView.setText(parameter.getButtonTitle());
            mTime.setText(TimeUtil.formatSmartMillis(info.getCreateAt()));
            // A fresh click listener is set on every bind, so a recycled holder opens the URL of
            // the message it now shows rather than the one it showed before.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickUtils.isFastClick judges too quick are dropped before they
                    // reach the listener.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onUrlClick(parameter.getJumpUrl());
                    }
                }
            });

            // Only the last row gets a 16dp bottom margin, and every row keeps 12dp above.
            // Resetting the margin on every bind removes the extra space a recycled holder kept
            // from an earlier last position.
            int margin_bottom = position == infos.size() - 1 ? DensityUtils.dpToPx(16f) : 0;
            ViewUtils.setMargins(mRootView, 0, DensityUtils.dpToPx(12f), 0, margin_bottom);
        }
    }

    /**
     * Like the redirect row, but with a title and a centre-cropped thumbnail loaded from the
     * parameter's image URL; it has no button.
     */
    public static class ThumbJumpMessageViewHolder extends RecyclerView.ViewHolder {
        View mNewView;
        TextView mTime;
        TextView mTitle;
        TextView mContent;
        ImageView mIcon;
        View mRootView;

        public ThumbJumpMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(List<OldConversationMessage> infos, final int position, MessageActionListener listener) {
            final OldConversationMessage
                    info = infos.get(position);

            final HollaTeamThumbnailJumpMessageParameter parameter = JsonUtil
                    .fromJson(info.getParameter(), HollaTeamThumbnailJumpMessageParameter.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mContent.setText(Html.fromHtml(parameter.getBody(),
                        Html.FROM_HTML_MODE_COMPACT
                                | Html.FROM_HTML_MODE_LEGACY
                ));
            } else {
                mContent.setText(Html.fromHtml(parameter.getBody()));
            }

            mTitle.setText(parameter.getTitle());

            // The image load is tied to the application instance, not to the row's context.
            ImageRequestBuilder builder = ImageLoader.with(CCApplication.getInstance())
                    .load(parameter.getImageUrl());
            builder.centerCrop();
            builder.into(mIcon);

            mNewView.setVisibility(info.isRead() ? View.GONE : View.VISIBLE);
            mTime.setText(TimeUtil.formatSmartMillis(info.getCreateAt()));
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onUrlClick(parameter.getJumpUrl());
                    }
                }
            });
            // This row uses the same last-row margin rule as the redirect row.
            int margin_bottom = position == infos.size() - 1 ? DensityUtils.dpToPx(16f) : 0;
            ViewUtils.setMargins(mRootView, 0, DensityUtils.dpToPx(12f), 0, margin_bottom);
        }
    }

    /**
     * Full-width image row with a title. The image height is computed from the screen width, so
     * every row of this type has the same size.
     */
    public static class ImageJumpMessageViewHolder extends RecyclerView.ViewHolder {
        TextView mTime;
        View mNewView;
        TextView mTitle;
        ImageView mIcon;
        View mRootView;

        public ImageJumpMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(List<OldConversationMessage> infos, final int position, MessageActionListener listener) {
            final OldConversationMessage info = infos.get(position);

            final HollaTeamImageJumpMessageParameter parameter = JsonUtil
                    .fromJson(info.getParameter(), HollaTeamImageJumpMessageParameter.class);

            mTitle.setText(parameter.getTitle());

            // Width left for the image after 16dp and 12dp on each side. Example: on a 1080px
            // screen where dpToPx gives 48 for 16dp and 36 for 12dp, maxWidth = 1080 − 96 − 72 =
            // 912.
            int maxWidth = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(16f)
                            * 2 - DensityUtils.dpToPx(12f)
                            * 2;

            // the image keeps a 304:160 aspect ratio
            int itemWidth = maxWidth;
            // Multiplying before dividing keeps integer precision, and the result is truncated.
            // Example: 912 × 160 / 304 = 480.
            int itemHeight = maxWidth * 160 / 304;

            ViewUtils.setSize(mIcon, itemWidth, itemHeight);

            ImageRequestBuilder builder = ImageLoader.with(CCApplication.getInstance())
                    .load(parameter.getImageUrl());
            builder.centerCrop();
            builder.into(mIcon);

            mNewView.setVisibility(info.isRead() ? View.GONE : View.VISIBLE);
            mTime.setText(TimeUtil.formatSmartMillis(info.getCreateAt()));
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onUrlClick(parameter.getJumpUrl());
                    }
                }
            });

            int margin_bottom = position == infos.size() - 1 ? DensityUtils.dpToPx(16f) : 0;
            ViewUtils.setMargins(mRootView, 0, DensityUtils.dpToPx(12f), 0, margin_bottom);
        }
    }

    /**
     * A plain row filled from the message's own body rather than a parsed parameter. It receives
     * the listener but sets no click handler.
     */
    public static class ReceiveMessageViewHolder extends RecyclerView.ViewHolder {

        TextView mReceiveTime;
        View mReceiveNew;
        TextView mReceiveContent;
        View mRootView;

        public ReceiveMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(List<OldConversationMessage> infos, int position, MessageActionListener listener) {
            final OldConversationMessage info = infos.get(position);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mReceiveContent.setText(Html.fromHtml(info.getBody(),
                        Html.FROM_HTML_MODE_COMPACT
                                | Html.FROM_HTML_MODE_LEGACY
                ));
            } else {
                mReceiveContent.setText(Html.fromHtml(info.getBody()));

            }


            mReceiveNew.setVisibility(info.isRead() ? View.GONE : View.VISIBLE);
            mReceiveTime.setText(TimeUtil.formatSmartMillis(info.getCreateAt()));
            // The last-row margin rule is the same as in the other non-reward rows.
            int margin_bottom = position == infos.size() - 1 ? DensityUtils.dpToPx(16f) : 0;
            ViewUtils.setMargins(mRootView, 0, DensityUtils.dpToPx(12f), 0, margin_bottom);
        }
    }

    /**
     * Binds pass the listener's current value into each row's click handler. Rows bound before
     * this call keep the old value, possibly null, until they are bound again.
     */
    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reward row with a title, an HTML description, a reward summary, and a claim button plus
     * count label whose state follows the message's completion flag.
     */
    public static class RewardMessageViewHolder extends RecyclerView.ViewHolder {


        View mBtnView;
        View mRewardContent;
        TextView mRewardTime;
        TextView mRewardTitle;

        TextView mRewardDes;
        TextView mRewardSubDes;
        TextView mRewardCount;

        View mNewView;
        View ivOK;

        public RewardMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(List<OldConversationMessage> infos,
                      final int position, MessageActionListener listener) {
            final OldConversationMessage info = infos.get(position);

            logger.debug("RewardMessageViewHolder messageInfo:{}", info);
            // Any exception while binding, such as from parsing the parameter, is logged and the
            // rest of the bind is skipped. The row's texts and button listener are then cleared.
            try {
                mNewView.setVisibility(info.isRead() ? View.GONE : View.VISIBLE);
                info.getMsgType();

                final HollaTeamRewardMessageParameter parameter = JsonUtil
                        .fromJson(info.getParameter(), HollaTeamRewardMessageParameter.class);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mRewardDes.setText(Html.fromHtml(parameter.getBody(),
                            Html.FROM_HTML_MODE_COMPACT
                                    | Html.FROM_HTML_MODE_LEGACY
                    ));
                } else {
                    mRewardDes.setText(Html.fromHtml(parameter.getBody()));
                }

                // The summary is a fixed label, then the count from the parameter, then a fixed
                // symbol.
                mRewardSubDes.setText("奖励：免费" + parameter.getCount() + "\ud83c\udf6c");
                mRewardTitle.setText(parameter.getTitle());

                // the time is only shown when more than 5 minutes lie between this and the previous message
                if (position == 0) {
                    // The first row has no message before it, so its time is always hidden.
                    mRewardTime.setVisibility(View.GONE);
                } else {
                    // Both times are reduced to whole minutes by integer division before
                    // comparing. Example: a previous message at 600000 ms is minute 10 and this
                    // one at 1000000 ms is minute 16; 16 − 10 = 6 > 5, so the time shows. A gap of
                    // exactly 5 minutes stays hidden.
                    long compareTime = infos.get(position - 1).getCreateAt() / 1000 / 60;
                    long currentTime = info.getCreateAt() / 1000 / 60;

                    if (currentTime - compareTime > 5) {
                        mRewardTime.setText(TimeUtil.formatRelativeTime(info.getCreateAt()));
                        mRewardTime.setVisibility(View.VISIBLE);
                    } else {
                        mRewardTime.setVisibility(View.GONE);
                    }
                }

                // Reapplied on every bind from the stored flag, so a recycled holder does not keep
                // an earlier row's claimed state.
                updateRewardState(info.getIsRewardComplete(), parameter.getCount());

                // The last reward row gets 8dp below. Every reward row gets 8dp left and right and
                // 12dp above, all applied to the content container.
                int margin_bottom = position == infos.size() - 1 ? DensityUtils.dpToPx(8f) : 0;
                ViewUtils.setMargins(mRewardContent,
                        DensityUtils.dpToPx(8f),
                        DensityUtils.dpToPx(12f),
                        DensityUtils.dpToPx(8f),
                        margin_bottom);


                // A tap marks the row claimed at once, before the listener gets the parameter's
                // reward id. This handler has no fast-click check.
                mBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        logger.debug("onClicked");
                        updateRewardState(true, parameter.getCount());

                        if (listener != null) {
                            listener.onRewardClick(parameter.getRewardId());
                        }
                    }
                });
            } catch (Exception e) {
                logger.error("chat message reward error:{}", e.toString());
                // With the handler removed, a recycled holder cannot send the reward id of the
                // message it showed before.
                mBtnView.setOnClickListener(null);
                mRewardTitle.setText("");
                mRewardDes.setText("");
                mRewardSubDes.setText("");
                mRewardCount.setText("");
                mRewardTime.setVisibility(View.GONE);
            }

        }

        /**
         * The button and count label are enabled only while isOk is false, and the check mark is
         * shown only when it is true. It returns early if mRewardCount is null, which is the case
         * once unbind has cleared the fields.
         */
        private void updateRewardState(boolean isOk, int rewardCount) {

            if (this.mRewardCount == null) {
                return;
            }

            this.mBtnView.setEnabled(!isOk);
            this.mRewardCount.setEnabled(!isOk);

            this.ivOK.setVisibility(isOk ? View.VISIBLE : View.GONE);

            if (isOk) {
                // The claimed text is read from app resources through Utils.getApp(), not through
                // the row's own context.
                this.mRewardCount.setText(
                        Utils.getApp().getResources().getString(R.string.reward_claimed));
            } else {
                // The unclaimed label is a fixed prefix, then the count, then a fixed symbol.
                this.mRewardCount.setText("免费奖励" + rewardCount + "\ud83c\udf6c");
            }
        }
    }

    /**
     * Passed to every holder on each bind; null until setListener is called.
     */
    private MessageActionListener listener;

    /**
     * Row actions: a jump URL from redirect, thumbnail and image rows, and a reward id from reward
     * rows.
     */
    public interface MessageActionListener {
        void onUrlClick(String url);

        void onRewardClick(long rewardId);
    }
}
