/*
 * Connects the chat screen's layout to a ChatFragment: the constructor finds each view in the
 * inflated source, stores it in the fragment's package-visible fields, and attaches click
 * listeners and a search text watcher that call the fragment's handler methods. Views that carry a
 * listener are also kept in this object's private fields, so unbind can detach every listener even
 * after the fragment's fields are cleared. Construct it once per inflated view and call unbind
 * once when that view goes away. A second unbind throws, because target doubles as the "still
 * bound" flag.
 */
package com.evveren.android.mvp.chat;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind reads it, then sets it to null to
   * mark the bindings as cleared.
   */
  private ChatFragment target;

  /**
   * This field and the view fields below exist only so unbind can reach each listener-bearing
   * view, including three views that have no matching field on the fragment.
   */
  private View recentMatchTittleView;

  private View beforeSearchView;

  private View searchTextView;

  /**
   * Kept because removeTextChangedListener must receive the same watcher instance that was added.
   */
  private TextWatcher searchTextWatcher;

  private View searchBackgroundView;

  private View nearbyEntranceView;

  private View clearView;

  private View cancelView;

  private View nearbyButtonView;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted description names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mMainRecyclerView'", RecyclerView.class);
    // The description names both a field and a method because this one view fills the field and
    // also receives the click handler.
    view = Utils.findRequiredView(source, R.id.ll_matches_tittle, "field 'mRecentMatchTittleView' and method 'onRecentMsgTittleClicked'");
    target.mRecentMatchTittleView = view;
    recentMatchTittleView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, and doClick forwards the
    // rest to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecentMsgTittleClicked();
      }
    });
    target.mRecentMatchUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_matches_unread_count, "field 'mRecentMatchUnreadCount'", TextView.class);
    // Typed as a plain View, so no cast is needed and any view type with this id is accepted.
    target.mConversationsTittleView = Utils.findRequiredView(source, R.id.fl_conversations_tittle, "field 'mConversationsTittleView'");
    target.mConversationsUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_conversations_unread_count, "field 'mConversationsUnreadCount'", TextView.class);
    target.mConversationsTittleDivider = Utils.findRequiredView(source, R.id.fl_conversations_tittle_divider, "field 'mConversationsTittleDivider'");
    view = Utils.findRequiredView(source, R.id.searchview_before_search, "field 'mBeforeSearchView' and method 'onSearchClick'");
    // The lookup returns a plain View, which is cast for the typed field; the uncast reference is
    // the one kept for listener removal.
    target.mBeforeSearchView = Utils.castView(view, R.id.searchview_before_search, "field 'mBeforeSearchView'", LinearLayout.class);
    beforeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    target.mSearchView = Utils.findRequiredView(source, R.id.searchview, "field 'mSearchView'");
    view = Utils.findRequiredView(source, R.id.et_input_search_query, "field 'mSearchText' and method 'onTextChanged'");
    target.mSearchText = Utils.castView(view, R.id.et_input_search_query, "field 'mSearchText'", EditText.class);
    searchTextView = view;
    // Only afterTextChanged forwards anything. The fragment therefore gets the whole current text
    // once per edit: typing "a" then "b" delivers "a", then "ab".
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // castParam casts the Editable to the CharSequence parameter; the method names and indices
        // serve only the error message if the cast fails.
        target.onTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.ctl_chat_search_content, "field 'mSearchContent'", AppBarLayout.class);
    // The page mask view becomes a plain View field and also takes a click handler.
    view = Utils.findRequiredView(source, R.id.ll_chat_page_mask, "field 'mSearchBackground' and method 'onSearchBackground'");
    target.mSearchBackground = view;
    searchBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchBackground();
      }
    });
    target.mNearbyContent = Utils.findRequiredView(source, R.id.ll_chat_nearby_content, "field 'mNearbyContent'");
    view = Utils.findRequiredView(source, R.id.iv_nearby_icon, "field 'mNearbyEntrance' and method 'onNearbyIconClick'");
    target.mNearbyEntrance = Utils.castView(view, R.id.iv_nearby_icon, "field 'mNearbyEntrance'", ImageView.class);
    nearbyEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNearbyIconClick();
      }
    });
    // The clear, cancel and nearby-button views fill no fragment field; they are found only so
    // their click handlers can be attached.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClearClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nearby_button, "method 'onNearbyClick'");
    nearbyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNearbyClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and nulls the field before any cleanup, so a repeated unbind
    // fails at the check instead of clearing twice.
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment view field so the fragment stops referencing views from the destroyed
    // layout.
    target.mTitleView = null;
    target.mMainRecyclerView = null;
    target.mRecentMatchTittleView = null;
    target.mRecentMatchUnreadCount = null;
    target.mConversationsTittleView = null;
    target.mConversationsUnreadCount = null;
    target.mConversationsTittleDivider = null;
    target.mBeforeSearchView = null;
    target.mSearchView = null;
    target.mSearchText = null;
    target.mSearchContent = null;
    target.mSearchBackground = null;
    target.mNearbyContent = null;
    target.mNearbyEntrance = null;

    // Each listener is detached before the reference is dropped, so the views no longer call back
    // into the fragment.
    recentMatchTittleView.setOnClickListener(null);
    recentMatchTittleView = null;
    beforeSearchView.setOnClickListener(null);
    beforeSearchView = null;
    ((TextView) searchTextView).removeTextChangedListener(searchTextWatcher);
    // Dropped only after the removal above, which needs this exact instance.
    searchTextWatcher = null;
    searchTextView = null;
    searchBackgroundView.setOnClickListener(null);
    searchBackgroundView = null;
    nearbyEntranceView.setOnClickListener(null);
    nearbyEntranceView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    nearbyButtonView.setOnClickListener(null);
    nearbyButtonView = null;
  }
}
