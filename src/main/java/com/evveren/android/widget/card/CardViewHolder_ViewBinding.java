package com.evveren.android.widget.card;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTextView;
import com.evveren.android.widget.swipecard.card.CountDownView;
import com.evveren.android.widget.swipecard.card.GridlayoutFullHeight;
import com.evveren.android.widget.swipecard.card.PhotoIndicatorView;
import com.evveren.android.widget.swipecard.card.ShaderAbleCardView;

/**
 * Binds the views of item_nearby_card into the card holder. A missing id or a wrong view type
 * makes construction throw.
 */
public class CardViewHolder_ViewBinding implements Unbinder {
  private CardViewHolder target;

  public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
    this.target = target;

    target.mPopCard = Utils.findRequiredViewAsType(source, R.id.pop_card, "field 'mPopCard'", CardView.class);
    target.mPivCardItem = Utils.findRequiredViewAsType(source, R.id.piv_card_item, "field 'mPivCardItem'", PhotoIndicatorView.class);
    target.mIvCardItem = Utils.findRequiredViewAsType(source, R.id.iv_card_item, "field 'mIvCardItem'", ImageView.class);
    target.mIvBottomLike = Utils.findRequiredViewAsType(source, R.id.iv_bottom_like, "field 'mIvBottomLike'", ImageView.class);
    target.mIvBottomDis = Utils.findRequiredViewAsType(source, R.id.iv_bottom_dis, "field 'mIvBottomDis'", ImageView.class);
    target.mLlInformationBar = Utils.findRequiredViewAsType(source, R.id.ll_information_bar, "field 'mLlInformationBar'", LinearLayout.class);
    target.mIvPopArrow = Utils.findRequiredViewAsType(source, R.id.iv_pop_arrow, "field 'mIvPopArrow'", ImageView.class);
    target.mTvBarNameAge = Utils.findRequiredViewAsType(source, R.id.tv_bar_name_age, "field 'mTvBarNameAge'", CustomTextView.class);
    target.mTvPopNameAge = Utils.findRequiredViewAsType(source, R.id.tv_pop_name_age, "field 'mTvPopNameAge'", CustomTextView.class);
    target.mDefaultInfoContent = Utils.findRequiredViewAsType(source, R.id.rl_default_info_content, "field 'mDefaultInfoContent'", RelativeLayout.class);
    target.mTvCommon_1 = Utils.findRequiredViewAsType(source, R.id.tv_common_text_1, "field 'mTvCommon_1'", TextView.class);
    target.mTvCommon_2 = Utils.findRequiredViewAsType(source, R.id.tv_common_text_2, "field 'mTvCommon_2'", TextView.class);
    target.mInfoIcon = Utils.findRequiredViewAsType(source, R.id.iv_info_icon, "field 'mInfoIcon'", ImageView.class);
    target.mTvPopDistance = Utils.findRequiredViewAsType(source, R.id.tv_pop_distance, "field 'mTvPopDistance'", TextView.class);
    target.mTvPopEducation = Utils.findRequiredViewAsType(source, R.id.tv_pop_education, "field 'mTvPopEducation'", TextView.class);
    target.mTvPopCareer = Utils.findRequiredViewAsType(source, R.id.tv_pop_career, "field 'mTvPopCareer'", TextView.class);
    target.mTvPopDescription = Utils.findRequiredViewAsType(source, R.id.tv_pop_description, "field 'mTvPopDescription'", TextView.class);
    target.mCdvCardItem = Utils.findRequiredViewAsType(source, R.id.cdv_card_item, "field 'mCdvCardItem'", CountDownView.class);
    target.mSpotLightIcon = Utils.findRequiredViewAsType(source, R.id.iv_spot_light_icon, "field 'mSpotLightIcon'", ImageView.class);
    target.mGoddessOnline = Utils.findRequiredView(source, R.id.ll_goddess_online, "field 'mGoddessOnline'");
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    target.mShaderAbleCardView = Utils.findRequiredViewAsType(source, R.id.shader_card_view, "field 'mShaderAbleCardView'", ShaderAbleCardView.class);
    target.mLlOnlineToken = Utils.findRequiredViewAsType(source, R.id.ll_online_token, "field 'mLlOnlineToken'", LinearLayout.class);
    target.mGoddessOnlineToken = Utils.findRequiredViewAsType(source, R.id.iv_goddess_online, "field 'mGoddessOnlineToken'", ImageView.class);
    target.mGoddessCallFee = Utils.findRequiredViewAsType(source, R.id.tv_goddess_call_fee, "field 'mGoddessCallFee'", TextView.class);
    target.mOfflineToken = Utils.findRequiredViewAsType(source, R.id.tv_offline_token, "field 'mOfflineToken'", TextView.class);
    target.mPopCountDown = Utils.findRequiredViewAsType(source, R.id.pop_count_down, "field 'mPopCountDown'", CountDownView.class);
    target.mPhotoGallery = Utils.findRequiredViewAsType(source, R.id.photo_gallery, "field 'mPhotoGallery'", GridlayoutFullHeight.class);
    target.mIvReport = Utils.findRequiredViewAsType(source, R.id.iv_pop_report, "field 'mIvReport'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopCard = null;
    target.mPivCardItem = null;
    target.mIvCardItem = null;
    target.mIvBottomLike = null;
    target.mIvBottomDis = null;
    target.mLlInformationBar = null;
    target.mIvPopArrow = null;
    target.mTvBarNameAge = null;
    target.mTvPopNameAge = null;
    target.mDefaultInfoContent = null;
    target.mTvCommon_1 = null;
    target.mTvCommon_2 = null;
    target.mInfoIcon = null;
    target.mTvPopDistance = null;
    target.mTvPopEducation = null;
    target.mTvPopCareer = null;
    target.mTvPopDescription = null;
    target.mCdvCardItem = null;
    target.mSpotLightIcon = null;
    target.mGoddessOnline = null;
    target.mIvFlag = null;
    target.mShaderAbleCardView = null;
    target.mLlOnlineToken = null;
    target.mGoddessOnlineToken = null;
    target.mGoddessCallFee = null;
    target.mOfflineToken = null;
    target.mPopCountDown = null;
    target.mPhotoGallery = null;
    target.mIvReport = null;
  }
}
