/*
 * Fills the reward row holder with its button, content container, time, title, description,
 * sub-description, count, unread marker and check-mark views, and clears them on unbind. The
 * adapter's reward state update reads the count, button and check-mark fields. Because that update
 * returns early when the count field is null, calls made after unbind do nothing.
 */
package com.evveren.android.mvp.notification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class NotificationMessageAdapter$RewardMessageViewHolder_ViewBinding implements Unbinder {
    private NotificationMessageAdapter.RewardMessageViewHolder target;

    public NotificationMessageAdapter$RewardMessageViewHolder_ViewBinding(NotificationMessageAdapter.RewardMessageViewHolder target, View source) {
        this.target = target;

        // The button is bound as a plain View, so the adapter only enables it and sets its click
        // handler; it never sets text on it.
        target.mBtnView = Utils.findRequiredView(source, R.id.ll_btn, "field 'mBtnView'");
        // The container id goes to mRewardContent, which receives the row's margins. The similarly
        // named text id is bound to mRewardDes below.
        target.mRewardContent = Utils.findRequiredView(source, R.id.ll_recycle_chat_reward_content, "field 'mRewardContent'");
        target.mRewardTime = Utils.findRequiredViewAsType(source, R.id.tv_recycle_chat_reward_time, "field 'mRewardTime'", TextView.class);
        target.mRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_recycle_chat_reward_title, "field 'mRewardTitle'", TextView.class);
        target.mRewardDes = Utils.findRequiredViewAsType(source, R.id.tv_recycle_chat_reward_content, "field 'mRewardDes'", TextView.class);
        target.mRewardSubDes = Utils.findRequiredViewAsType(source, R.id.tv_recycle_chat_reward_sub_content, "field 'mRewardSubDes'", TextView.class);
        target.mRewardCount = Utils.findRequiredViewAsType(source, R.id.tv_recycle_chat_reward_count, "field 'mRewardCount'", TextView.class);
        target.mNewView = Utils.findRequiredView(source, R.id.tv_recycle_notification_center_reward_new, "field 'mNewView'");
        // The check mark is shown only once the reward is marked complete.
        target.ivOK = Utils.findRequiredView(source, R.id.iv_ok, "field 'ivOK'");
    }

    @Override
    public void unbind() {
        NotificationMessageAdapter.RewardMessageViewHolder target = this.target;
        // Unbind works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnView = null;
        target.mRewardContent = null;
        target.mRewardTime = null;
        target.mRewardTitle = null;
        target.mRewardDes = null;
        target.mRewardSubDes = null;
        target.mRewardCount = null;
        target.mNewView = null;
        target.ivOK = null;
    }
}
