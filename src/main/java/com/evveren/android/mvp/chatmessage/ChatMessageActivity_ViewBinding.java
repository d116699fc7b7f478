/*
 * Binds ChatMessageActivity's views and input handlers from a root view, then releases them again.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the activity. For interactive views it also attaches listeners that call back into activity
 * methods and keeps those views in this object's own fields. unbind may run at most once, after
 * construction: it clears every activity field and detaches each listener, so the views stop
 * calling into the activity.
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

public class ChatMessageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that null to detect a second call.
   */
  private ChatMessageActivity target;

  /**
   * Views that carry listeners are kept here so unbind can still detach their listeners after the
   * activity's own fields have been nulled.
   */
  private View viewEtInputText;

  /**
   * The exact watcher instance is kept because removeTextChangedListener needs the same object
   * that was added.
   */
  private TextWatcher etInputTextWatcher;

  private View viewIvInputSend;

  private View viewTitleBack;

  private View viewTitleMore;

  private View viewCloseCard;

  private View viewMatchAvatar;

  private View viewCoinCount;

  private View viewInputVideo;

  private View viewQuickMsg;

  private View viewTitle;

  /**
   * Each Utils lookup throws if the id is missing from source or the view has the wrong type. The
   * description string names the field and methods for that error message.
   */
  public ChatMessageActivity_ViewBinding(ChatMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PtrMaterialFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_chat_message, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputBarView = Utils.findRequiredViewAsType(source, R.id.llInputBar, "field 'mInputBarView'", LinearLayout.class);
    // One lookup of the input field serves the field itself, a click listener, an editor-action
    // listener, a focus listener and a text watcher.
    view = Utils.findRequiredView(source, R.id.et_input_text, "field 'mEtInputText', method 'onEditClick', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputTextChange'");
    target.mEtInputText = Utils.castView(view, R.id.et_input_text, "field 'mEtInputText'", EditText.class);
    viewEtInputText = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled, so
    // a quick double tap reaches onEditClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onEditClick(clicked);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditImeOptionsClick(textView, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View focused, boolean hasFocus) {
        // castParam converts the focused View to EditText for onInputFocusChanged and fails with a
        // descriptive error if the type does not match.
        target.onInputFocusChanged(Utils.castParam(focused, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    // Only afterTextChanged is forwarded. The other two TextWatcher callbacks are required by the
    // interface and left empty.
    etInputTextWatcher = new TextWatcher() {
      public void afterTextChanged(Editable editable) {
        target.onInputTextChange(editable);
      }

      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etInputTextWatcher);
    // The send button is both stored on the activity and wired to onSendMessageClick, so it gets a
    // retained reference for unbinding.
    view = Utils.findRequiredView(source, R.id.ivInputSend, "field 'mIvInputSend' and method 'onSendMessageClick'");
    target.mIvInputSend = Utils.castView(view, R.id.ivInputSend, "field 'mIvInputSend'", ImageView.class);
    viewIvInputSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onSendMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'mTitleBack' and method 'onTitleBackClick'");
    target.mTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'mTitleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onTitleBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleMore, "field 'mTitleMore' and method 'onTitleMoreClick'");
    target.mTitleMore = Utils.castView(view, R.id.tvTitleMore, "field 'mTitleMore'", ImageView.class);
    viewTitleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onTitleMoreClick();
      }
    });
    // Views that have no handler are only looked up and assigned, so they need no retained
    // reference in this object.
    target.mTitleAvatar = Utils.findRequiredViewAsType(source, R.id.ivTitleAvatar, "field 'mTitleAvatar'", CircleImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'mTitleName'", TextView.class);
    target.mTitleMute = Utils.findRequiredViewAsType(source, R.id.ivTitleRight, "field 'mTitleMute'", ImageView.class);
    target.mPreviewCardContainer = Utils.findRequiredViewAsType(source, R.id.flPreviewCardContainer, "field 'mPreviewCardContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'mCloseCardView' and method 'onCloseClick'");
    target.mCloseCardView = Utils.castView(view, R.id.ivClose, "field 'mCloseCardView'", ImageView.class);
    viewCloseCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
    target.mPreviewLayer = Utils.findRequiredViewAsType(source, R.id.llPreviewLayer, "field 'mPreviewLayer'", LinearLayout.class);
    // findRequiredView without a type gives a plain View, as for the root, restriction container,
    // input mask and match title below.
    target.mMatchContent = Utils.findRequiredView(source, R.id.ll_match_content, "field 'mMatchContent'");
    target.mMatchDes = Utils.findRequiredViewAsType(source, R.id.tv_match_des, "field 'mMatchDes'", TextView.class);
    target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'mMatchTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_match_avatar, "field 'mMatchAvatar' and method 'onMatchAvatarClick'");
    target.mMatchAvatar = Utils.castView(view, R.id.iv_match_avatar, "field 'mMatchAvatar'", CircleImageView.class);
    viewMatchAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onMatchAvatarClick();
      }
    });
    target.mRootView = Utils.findRequiredView(source, R.id.rlRoot, "field 'mRootView'");
    target.mVideoCallRestrictView = Utils.findRequiredView(source, R.id.ll_vc_restrict, "field 'mVideoCallRestrictView'");
    target.mRestriction = Utils.findRequiredViewAsType(source, R.id.tv_restriction, "field 'mRestriction'", TextView.class);
    target.mInputBar = Utils.findRequiredView(source, R.id.flInputMask, "field 'mInputBar'");
    target.mMatchTitle = Utils.findRequiredView(source, R.id.llMatchTitle, "field 'mMatchTitle'");
    // The id chat_message_product_count_text is bound to mCoinCountText, and its click passes the
    // clicked view to onProductCountClick.
    view = Utils.findRequiredView(source, R.id.chat_message_product_count_text, "field 'mCoinCountText' and method 'onProductCountClick'");
    target.mCoinCountText = Utils.castView(view, R.id.chat_message_product_count_text, "field 'mCoinCountText'", TextView.class);
    viewCoinCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onProductCountClick(clicked);
      }
    });
    // mInputVideoView and mQuickMsgBtn are typed as plain View, so the found view is assigned
    // without castView.
    view = Utils.findRequiredView(source, R.id.llInputVideoLayer, "field 'mInputVideoView' and method 'onVideoBarClick'");
    target.mInputVideoView = view;
    viewInputVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onVideoBarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMsgMessageLayer, "field 'mQuickMsgBtn' and method 'onQuickMsgClick'");
    target.mQuickMsgBtn = view;
    viewQuickMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onQuickMsgClick();
      }
    });
    // llTitle is bound only for its click and is stored on no activity field; tapping it calls
    // onTitleAvatarClick.
    view = Utils.findRequiredView(source, R.id.llTitle, "method 'onTitleAvatarClick'");
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onTitleAvatarClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatMessageActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above sees null on any later call.
    this.target = null;

    // Every field assigned in the constructor is reset, so the activity holds no view references
    // after unbind.
    target.mPullToRefresh = null;
    target.mRecyclerView = null;
    target.mInputBarView = null;
    target.mEtInputText = null;
    target.mIvInputSend = null;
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
    target.mRootView = null;
    target.mVideoCallRestrictView = null;
    target.mRestriction = null;
    target.mInputBar = null;
    target.mMatchTitle = null;
    target.mCoinCountText = null;
    target.mInputVideoView = null;
    target.mQuickMsgBtn = null;

    // Listeners are detached through the retained views, because the activity fields that point at
    // the same views were nulled above.
    viewEtInputText.setOnClickListener(null);
    ((TextView) viewEtInputText).setOnEditorActionListener(null);
    viewEtInputText.setOnFocusChangeListener(null);
    ((TextView) viewEtInputText).removeTextChangedListener(etInputTextWatcher);
    etInputTextWatcher = null;
    viewEtInputText = null;
    viewIvInputSend.setOnClickListener(null);
    viewIvInputSend = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleMore.setOnClickListener(null);
    viewTitleMore = null;
    viewCloseCard.setOnClickListener(null);
    viewCloseCard = null;
    viewMatchAvatar.setOnClickListener(null);
    viewMatchAvatar = null;
    viewCoinCount.setOnClickListener(null);
    viewCoinCount = null;
    viewInputVideo.setOnClickListener(null);
    viewInputVideo = null;
    viewQuickMsg.setOnClickListener(null);
    viewQuickMsg = null;
    // llTitle has no activity field, so this retained reference is the only way to clear its click
    // listener.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
  }
}
