/*
 * Connects ChatActivity's four view fields to views in the inflated layout and clears them again
 * on unbind. The constructor looks up each view by id through Utils.findRequiredViewAsType, whose
 * description string names the field in the error if the view is missing or of another type.
 * unbind works once, and a second call throws IllegalStateException.
 */
package com.evveren.android.mvp.chat;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.xtablayout.XTabLayout;

public class ChatActivity_ViewBinding implements Unbinder {

  private ChatActivity activity;


  public ChatActivity_ViewBinding(ChatActivity activity, View source) {
    this.activity = activity;
    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_chat, "field 'tabLayout'", XTabLayout.class);
    activity.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_chat, "field 'vpPager'",
        ViewPager.class);
    activity.customChatTitle = Utils.findRequiredViewAsType(source, R.id.custom_chat_title, "field 'customChatTitle'",
        CustomTitleView.class);
    activity.llNoDataAtAll = Utils.findRequiredViewAsType(source, R.id.ll_no_data_at_all, "field 'llNoDataAtAll'",
        LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A null reference means unbind already ran, so the call fails.
    ChatActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a repeated call fails even if clearing the
    // fields goes wrong.
    this.activity = null;

    activity.tabLayout = null;
    activity.vpPager = null;
    activity.customChatTitle = null;
    activity.llNoDataAtAll = null;

  }
}
