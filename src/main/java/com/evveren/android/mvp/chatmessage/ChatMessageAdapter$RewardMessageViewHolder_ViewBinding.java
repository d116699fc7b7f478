/*
 * Wires ChatMessageAdapter.RewardMessageViewHolder to its layout. The constructor resolves nine
 * views by id from the source view into the holder's fields, and unbind sets them to null together
 * with the stored target. A missing id throws from the constructor, and so does a view of the
 * wrong class for the typed lookups.
 */
package com.evveren.android.mvp.chatmessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evveren.android.R;

public class ChatMessageAdapter$RewardMessageViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.RewardMessageViewHolder target;

  public ChatMessageAdapter$RewardMessageViewHolder_ViewBinding(
      ChatMessageAdapter.RewardMessageViewHolder target, View source) {
    this.target = target;

    target.mRewardContent = Utils.findRequiredView(source, R.id.rewardContent, "field 'mRewardContent'");
    target.mRewardTime = Utils.findRequiredViewAsType(source, R.id.rewardTime, "field 'mRewardTime'", TextView.class);
    target.mRewardTitle = Utils.findRequiredViewAsType(source, R.id.rewardTitle, "field 'mRewardTitle'", TextView.class);
    target.mRewardDes = Utils.findRequiredViewAsType(source, R.id.rewardDes, "field 'mRewardDes'", TextView.class);
    target.mRewardCount = Utils.findRequiredViewAsType(source, R.id.rewardCount, "field 'mRewardCount'", TextView.class);
    // Claim and complete stay plain View because bind only toggles their visibility and sets the
    // claim click listener.
    target.mRewardClaim = Utils.findRequiredView(source, R.id.rewardClaim, "field 'mRewardClaim'");
    target.mRewardComplete = Utils.findRequiredView(source, R.id.rewardComplete, "field 'mRewardComplete'");
    // Both icons are ImageView because bind swaps their drawables according to the message type.
    target.mRewardTitleIcon = Utils.findRequiredViewAsType(source, R.id.rewardTitleIcon, "field 'mRewardTitleIcon'", ImageView.class);
    target.mRewardClaimIcon = Utils.findRequiredViewAsType(source, R.id.rewardClaimIcon, "field 'mRewardClaimIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatMessageAdapter.RewardMessageViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRewardContent = null;
    target.mRewardTime = null;
    target.mRewardTitle = null;
    target.mRewardDes = null;
    target.mRewardCount = null;
    target.mRewardClaim = null;
    target.mRewardComplete = null;
    target.mRewardTitleIcon = null;
    target.mRewardClaimIcon = null;
  }
}
