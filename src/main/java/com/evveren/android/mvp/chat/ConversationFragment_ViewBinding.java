/*
 * Finds the conversation list and its scroll container in the inflated layout and stores them in
 * ConversationFragment's package-visible fields. unbind clears both fields and marks the binding
 * cleared, so calling it a second time throws.
 */
package com.evveren.android.mvp.chat;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  /**
   * Each lookup throws, naming the quoted field, if the id is missing or the view has another
   * type.
   */
  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    target.mMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mMainRecyclerView'", RecyclerView.class);
    target.llScrollView = Utils.findRequiredViewAsType(source, R.id.ll_scroll_content, "field 'llScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainRecyclerView = null;
    target.llScrollView = null;
  }
}
