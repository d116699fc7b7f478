/*
 * Connects a ChatMessageFragment to the views of its inflated layout and later releases that link.
 * The constructor finds each view by resource id inside the source view and stores it in the
 * fragment's fields. For views that trigger fragment methods, it also installs listeners that
 * forward each event to the matching method. Every view that receives a listener is kept in a
 * field here, so unbind can detach exactly those listeners after clearing the fragment's fields.
 * The constructor must run before unbind, and unbind works only once; a second call throws.
 */
package com.evveren.android.mvp.chatmessage;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.mvp.chatmessage.view.PtrMaterialFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements the Butter Knife Unbinder contract; its only state is the target fragment and the
 * views that carry listeners.
 */
public class ChatMessageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as already
   * released.
   */
  private ChatMessageFragment target;

  /**
   * Each View field below holds a view that got a listener, so unbind can still reach it after the
   * fragment's own fields are nulled.
   */
  private View view2131297474;

  private View view2131296515;

  /**
   * Kept as its own field because a TextWatcher is removed by passing the same instance, unlike
   * the setter-style listeners that are cleared with null.
   */
  private TextWatcher view2131296515TextWatcher;

  private View view2131297479;

  private View view2131296704;

  private View view2131296705;

  private View view2131296702;

  private View view2131296387;

  private View view2131298183;

  private View view2131296709;

  private View view2131296711;

  public ChatMessageFragment_ViewBinding(final ChatMessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type; the quoted text names the field in that error message.
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mPullToRefresh'", PtrMaterialFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_msg, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputBarView = Utils.findRequiredViewAsType(source, R.id.layout_input_bar, "field 'mInputBarView'", LinearLayout.class);
    // The input field gets four listeners, so it is looked up once as a plain View and then cast,
    // instead of through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.edittext_input, "field 'mEtInputText', method 'onEditClick', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputTextChange'");
    target.mEtInputText = Utils.castView(view, R.id.edittext_input, "field 'mEtInputText'", EditText.class);
    view2131296515 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a rapid double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's return value is passed back unchanged, so the fragment decides whether
        // the IME action counts as consumed.
        return target.onEditImeOptionsClick(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // castParam checks that the view whose focus changed is an EditText before handing it on;
        // the indices and method names only feed its error message.
        target.onInputFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), p1);
      }
    });
    // Only afterTextChanged forwards to the fragment; the other two callbacks are required by the
    // interface and do nothing.
    view2131296515TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onInputTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296515TextWatcher);
    target.mIvInputSend = Utils.findRequiredViewAsType(source, R.id.imageview_send, "field 'mIvInputSend'", ImageView.class);
    // mInputSend is a plain View field, so the found view is stored directly without a cast.
    view = Utils.findRequiredView(source, R.id.textview_send, "field 'mInputSend' and method 'onSendMessageClick'");
    target.mInputSend = view;
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_title_back, "field 'mTitleBack' and method 'onTitleBackClick'");
    target.mTitleBack = Utils.castView(view, R.id.link_title_back, "field 'mTitleBack'", ImageView.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_title_more, "field 'mTitleMore' and method 'onTitleMoreClick'");
    target.mTitleMore = Utils.castView(view, R.id.link_title_more, "field 'mTitleMore'", ImageView.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleMoreClick();
      }
    });
    target.mTitleAvatar = Utils.findRequiredViewAsType(source, R.id.civ_chat_message_title_avatar, "field 'mTitleAvatar'", CircleImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.textview_chat_title, "field 'mTitleName'", TextView.class);
    target.mTitleMute = Utils.findRequiredViewAsType(source, R.id.link_title_mute, "field 'mTitleMute'", ImageView.class);
    target.mPreviewCardContainer = Utils.findRequiredViewAsType(source, R.id.layout_card_content, "field 'mPreviewCardContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.link_close_card, "field 'mCloseCardView' and method 'onCloseClick'");
    target.mCloseCardView = Utils.castView(view, R.id.link_close_card, "field 'mCloseCardView'", ImageView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.mPreviewLayer = Utils.findRequiredViewAsType(source, R.id.layout_preview, "field 'mPreviewLayer'", LinearLayout.class);
    target.mMatchContent = Utils.findRequiredView(source, R.id.layout_match_preview, "field 'mMatchContent'");
    target.mMatchDes = Utils.findRequiredViewAsType(source, R.id.textview_des, "field 'mMatchDes'", TextView.class);
    target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.textview_time, "field 'mMatchTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.link_match_user_head, "field 'mMatchAvatar' and method 'onMatchAvatarClick'");
    target.mMatchAvatar = Utils.castView(view, R.id.link_match_user_head, "field 'mMatchAvatar'", CircleImageView.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchAvatarClick();
      }
    });
    target.mVideoCallRestrictView = Utils.findRequiredView(source, R.id.textview_videocall_restrict, "field 'mVideoCallRestrictView'");
    target.mRestriction = Utils.findRequiredViewAsType(source, R.id.textview_restriction, "field 'mRestriction'", TextView.class);
    target.mInputBar = Utils.findRequiredView(source, R.id.linearlayout_inputblank, "field 'mInputBar'");
    target.mMatchTitle = Utils.findRequiredView(source, R.id.textview_title, "field 'mMatchTitle'");
    view = Utils.findRequiredView(source, R.id.textview_coin_count, "field 'mCoinCountText' and method 'onProductCountClick'");
    target.mCoinCountText = Utils.castView(view, R.id.textview_coin_count, "field 'mCoinCountText'", TextView.class);
    view2131298183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductCountClick(p0);
      }
    });
    // The chained assignment stores one view both in the fragment field and in the local variable
    // that receives the click listener.
    target.mInputVideoView = view = Utils.findRequiredView(source, R.id.imageview_videocall, "field 'mInputVideoView' and method 'onVideoBarClick'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoBarClick();
      }
    });
    target.mQuickMsgBtn = view = Utils.findRequiredView(source, R.id.imageview_input_msgblank, "field 'mQuickMsgBtn' and method 'onQuickMsgClick'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuickMsgClick();
      }
    });
    target.mCardView = Utils.findRequiredView(source, R.id.cardview_content, "field 'mCardView'");
    target.mTouchableView = Utils.findRequiredView(source, R.id.touchable_view, "field 'mTouchableView'");
    // This container has no fragment field and is bound only for its click handler, so unbind
    // merely clears its listener.
    view = Utils.findRequiredView(source, R.id.rl_chat_message_title_avatar, "method 'onTitleAvatarClick'");
    view2131297474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleAvatarClick();
      }
    });
  }

  /**
   * Fragment fields are nulled first, so the fragment keeps no references into the released
   * layout; then each stored view loses its listeners and is dropped.
   */
  @Override
  public void unbind() {
    ChatMessageFragment target = this.target;
    // The first call nulls target, so a repeated unbind fails here at once rather than touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefresh = null;
    target.mRecyclerView = null;
    target.mInputBarView = null;
    target.mEtInputText = null;
    target.mIvInputSend = null;
    target.mInputSend = null;
    target.mTitleBack = null;
    target.mTitleMore = null;
    target.mTitleAvatar = null;
    target.mTitleName = null;
    target.mTitleMute = null;
    target.mPreviewCardContainer = null;
    target.mCloseCardView = null;
    target.mPreviewLayer = null;
    target.mMatchContent = null;
    target.mMatchDes = null;
    target.mMatchTime = null;
    target.mMatchAvatar = null;
    target.mVideoCallRestrictView = null;
    target.mRestriction = null;
    target.mInputBar = null;
    target.mMatchTitle = null;
    target.mCoinCountText = null;
    target.mInputVideoView = null;
    target.mQuickMsgBtn = null;
    target.mCardView = null;
    target.mTouchableView = null;

    // All four listeners of the input field are removed, the watcher by its saved instance, before
    // both references are dropped.
    view2131296515.setOnClickListener(null);
    ((TextView) view2131296515).setOnEditorActionListener(null);
    view2131296515.setOnFocusChangeListener(null);
    ((TextView) view2131296515).removeTextChangedListener(view2131296515TextWatcher);
    view2131296515TextWatcher = null;
    view2131296515 = null;
    view2131297479.setOnClickListener(null);
    view2131297479 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131298183.setOnClickListener(null);
    view2131298183 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
  }
}
