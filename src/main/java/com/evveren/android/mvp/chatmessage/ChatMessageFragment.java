/*
 * Runs one chat screen that works in one of two modes: with a conversation wrapper, or with only a
 * matched user when no conversation exists yet. onCreateView reads both from the fragment's JSON
 * arguments, then builds the presenter and the dialog and video-call holders around it, and wires
 * the message list and a keyboard-height popup. After that the presenter drives the screen through
 * the ChatMessageView callbacks below, which swap visibilities, show dialogs or video-call
 * banners, and feed messages to the adapter. setActivity must be called before onCreateView, and
 * onDestroyView releases and nulls the presenter and holders, so later callbacks check for null
 * before using them.
 */
package com.evveren.android.mvp.chatmessage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.AbstractUser;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.Conversation;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUserWrapper;
import com.evveren.android.mvp.chat.ChatActivity;
import com.evveren.android.mvp.chat.dialog.ChatUnmatchDialog;
import com.evveren.android.mvp.chat.dialog.NoMoneyForCallDialog;
import com.evveren.android.mvp.chatmessage.dialog.ChatMoreSelectDialog;
import com.evveren.android.mvp.chatmessage.dialog.ChatClearDialog;
import com.evveren.android.mvp.chatmessage.dialog.RequestVideoCallDialog;
import com.evveren.android.mvp.chatmessage.factory.ChatDialogHolder;
import com.evveren.android.mvp.chatmessage.factory.ChatVideoViewHolder;
import com.evveren.android.mvp.chatmessage.view.PtrMaterialFrameLayout;
import com.evveren.android.mvp.chatmessage.view.ReceivedVideoCallView;
import com.evveren.android.mvp.chatmessage.view.RequestedVideoCallToastView;
import com.evveren.android.mvp.chatmessage.view.RequestedVideoCallView;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.mvp.discover.view.PcGirlGemsChangeView;
import com.evveren.android.mvp.me.MyInfoDialog;
import com.evveren.android.mvp.quickmessage.QuickMessageChooseDialog;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.KeyboardAwarePopup;
import com.evveren.android.util.KeyboardHeightListener;
import com.evveren.android.util.KeyboardUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.TimeUtil;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.widget.recycleview.HeaderFooterAdapter;
import com.evveren.android.widget.recycleview.event.Event;
import com.evveren.android.widget.recycleview.event.RecyclerPtrHandler;
import com.evveren.android.widget.recycleview.event.ScrollUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatMessageFragment extends BaseFragment implements ChatMessageView {

    private static final Logger LOG = LoggerFactory.getLogger(ChatMessageFragment.class);

    RecyclerView mRecyclerView;
    PtrMaterialFrameLayout mPullToRefresh;
    FrameLayout mPreviewCardContainer;
    LinearLayout mPreviewLayer;
    View mInputSend;
    CircleImageView mTitleAvatar;
    TextView mTitleName;
    ImageView mTitleMute;
    View mMatchContent;
    TextView mCoinCountText;
    CircleImageView mMatchAvatar;
    TextView mMatchDes;
    TextView mMatchTime;
    LinearLayout mInputBarView;
    EditText mEtInputText;
    ImageView mIvInputSend;
    View mInputBar;
    TextView mRestriction;
    View mTouchableView;
    View mInputVideoView;
    View mQuickMsgBtn;
    View mMatchTitle;
    View mCardView;
    ImageView mCloseCardView;
    View mVideoCallRestrictView;
    ImageView mTitleMore;
    ImageView mTitleBack;

    private ChatMessagePresenterImpl presenter;
    private ChatMessageAdapter adapter;
    private Dialog loadingDialog;
    private ChatVideoViewHolder videoViewHolder;
    private ChatDialogHolder dialogHolder;

    /**
     * Null when the arguments carry no conversation JSON, in which case matchUser drives the
     * screen; openConversationDetails replaces it later.
     */
    CombinedConversationWrapper conversation;
    private OldMatchUser matchUser;
    private AnimatorSet previewAnimator;
    private TextView matchInfoText;
    private KeyboardAwarePopup keyboardPopup;
    private View emptyView;
    private View headerView;
    /**
     * Seconds timestamp that openConversationDetails sets only while it is 0 and resets to 0
     * before the same branch ends.
     */
    private long enterTime;
    private PcGirlGemsChangeView gemsChangeView;
    private QuickMessageChooseDialog quickMessageDialog;
    private ChatMoreSelectDialog moreSelectDialog;
    private ChatActivity activity;
    /**
     * True after a negative keyboard height arrives while the input is unfocused; while it stays
     * set, zero-height reports are ignored.
     */
    private boolean keyboardHiding;
    private View rootView;

    /**
     * Kept in step with the input's focus by onInputFocusChanged and read by the keyboard
     * listener.
     */
    private boolean inputFocused;
    /**
     * Moves the input bar above the soft keyboard and lays a touch-catching overlay over the
     * content while the keyboard is up.
     */
    private KeyboardHeightListener keyboardHeightListener = new KeyboardHeightListener() {
        @Override
        public void onKeyboardHeightChanged(int height, int orientation) {
            LOG.debug("onKeyboardHeightChanged height:{}", height);

            // Reports can arrive before onCreateView has built the holders and adapter, or after
            // onDestroyView has nulled videoViewHolder, so the listener does nothing then.
            if (videoViewHolder == null
                    || mMatchContent == null
                    || adapter == null) {
                return;
            }
            // This runs before the early return below, so even an ignored zero-height report still
            // hides the restriction view.
            mVideoCallRestrictView.setVisibility(View.GONE);
            if (height > 0) {
                mMatchContent.setAlpha(0.5f);

                // The bar sits 8dp lower than the keyboard height; for example, an 800px keyboard
                // at density 2.0 gives a bottom margin of 800 − 16 = 784px.
                ViewUtils.setMargins(mInputBarView, 0, 0, 0, height - DensityUtils.dpToPx(8.0f));

                // Only in conversation mode does the list jump to its end, so the newest messages
                // stay visible above the keyboard.
                if (matchUser == null) {
                    mRecyclerView.scrollToPosition(adapter.getItemCount());
                }

                // The overlay catches the first tap outside the input, which removes the overlay
                // and closes the keyboard.
                mTouchableView.setVisibility(View.VISIBLE);
                mTouchableView.setFocusableInTouchMode(true);
                mTouchableView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (mTouchableView == null) {
                            return false;
                        }
                        mTouchableView.setVisibility(View.GONE);
                        mTouchableView.setFocusableInTouchMode(false);
                        mTouchableView.setOnTouchListener(null);
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(mEtInputText.getWindowToken(), 0);
                        // Returning false leaves the touch unconsumed.
                        return false;
                    }
                });
            } else if (height == 0 && keyboardHiding) {
                // The return skips the flag update at the end, so keyboardHiding stays true and
                // every following zero report is skipped until a nonzero height arrives.
                return;
            } else {
                // This branch handles negative heights, and zero heights when no hide is pending,
                // by restoring full opacity, the bar's margin and the hidden overlay.
                mMatchContent.setAlpha(1.0f);

                ViewUtils.setMargins(mInputBarView, 0, 0, 0, 0);

                mTouchableView.setVisibility(View.GONE);
                mTouchableView.setFocusableInTouchMode(false);
                mTouchableView.setOnTouchListener(null);
            }

            // A positive height also reaches this line and clears the flag.
            if (!inputFocused && height < 0) {
                keyboardHiding = true;
            } else {
                keyboardHiding = false;
            }
        }
    };

    /**
     * Forwards actions from message items in the adapter to the presenter or to navigation.
     */
    private ChatMessageAdapter.MessageActionListener messageActionListener = new ChatMessageAdapter.MessageActionListener() {

        @Override
        public void onClaimReward(final long dateline) {
            if (presenter != null) {
                presenter.grantReward(dateline);
            }
        }

        @Override
        public void onTranslate(OldConversationMessage msg) {
            if (presenter != null) {
                presenter.checkConversationReady(msg);
            }
        }

        @Override
        public void onRedirect(String mid) {
            // The presenter check stops navigation once onDestroyView has nulled the presenter.
            if (presenter != null) {
                IntentNavigator.openWebView(activity, mid, null);
            }
        }

        @Override
        public void onGenderVerify(OldConversationMessage msg) {
            IntentNavigator.openGenderVerify(activity);
        }

        @Override
        public void onUpdateClick() {
            IntentNavigator.openAppStorePage(activity);
        }
    };

    /**
     * Builds the animator set on the first call and reuses it afterwards. The preview slides down
     * 40dp while fading out, and the title back and more buttons fade in over 300ms. The buttons
     * only become clickable, and the preview GONE, once the animation ends.
     */
    private void hidePreview() {
        if (previewAnimator == null) {
            previewAnimator = new AnimatorSet();
            ObjectAnimator translationY = ObjectAnimator.ofFloat(mPreviewLayer,
                    View.TRANSLATION_Y, 0, DensityUtils.dpToPx(40.0f));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mPreviewLayer, View.ALPHA, 1f, 0f);

            ObjectAnimator titleBackAlpha = ObjectAnimator.ofFloat(mTitleBack, View.ALPHA, 0f, 1f);
            ObjectAnimator titleMoreAlpha = ObjectAnimator.ofFloat(mTitleMore, View.ALPHA, 0f, 1f);
            previewAnimator.playTogether(alpha, translationY, titleBackAlpha, titleMoreAlpha);
            previewAnimator.setDuration(300);
            previewAnimator.setInterpolator(new DecelerateInterpolator());
            previewAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mPreviewLayer.setVisibility(View.GONE);
                    mTitleBack.setClickable(true);
                    mTitleMore.setClickable(true);
                }
            });
        }
        previewAnimator.start();
    }

    /**
     * Returns false on empty input without calling the presenter. The text is not trimmed, so
     * input of only spaces is still sent. The field is cleared only after the presenter has the
     * text.
     */
    private boolean sendInputText() {
        String inputText = mEtInputText.getText().toString();
        if (TextUtils.isEmpty(inputText)) {
            return false;
        }
        presenter.sendMessage(inputText);
        mEtInputText.setText("");
        return true;
    }

    /**
     * A ViewStub can be inflated only once, so the wrapper is cached and every later call returns
     * the same view.
     */
    private PcGirlGemsChangeView getGemsChangeView() {
        if (gemsChangeView == null) {
            ViewStub candyChangeViewStub = (ViewStub) findViewById(R.id.stub_pc_girl_and_candy_change);
            View candyChangeView = candyChangeViewStub.inflate();
            gemsChangeView = new PcGirlGemsChangeView(candyChangeView);
        }
        return gemsChangeView;
    }

    /**
     * Must run before initRecyclerView, which attaches headerView to the list. The header holds
     * the waiting-for-messages text and the match info text.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(activity).inflate(R.layout.layout_chat_message_header, null);
        emptyView = headerView.findViewById(R.id.tv_chatmessage_wait_msg);
        matchInfoText = headerView.findViewById(R.id.tv_chatmessage_match_info);
    }

    /**
     * Wraps the message adapter so the header scrolls with the messages, and turns pull-down at
     * the top into loading older messages.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CCApplication.getInstance()));
        adapter = new ChatMessageAdapter();
        adapter.setListener(messageActionListener);
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
        headerFooterAdapter.setHeaderView(headerView);

        mRecyclerView.setAdapter(headerFooterAdapter);

        mPullToRefresh.setKeepHeaderWhenRefresh(true);
        mPullToRefresh.setRatioOfHeaderHeightToRefresh(1);
        mPullToRefresh.setPullToRefresh(false);
        mPullToRefresh.setPtrHandler(new RecyclerPtrHandler() {

            @Override
            public boolean checkCanDoRefresh(Event event, View frame, View headerLayout) {
                return ScrollUtils
                        .isViewAtTop(event, mRecyclerView, headerLayout);
            }

            @Override
            public void onRefreshBegin(Event event) {
                // The load is posted through the event, and the presenter may have been nulled by
                // then, hence the check.
                event.post(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter != null) {
                            presenter.loadMoreMessages();
                        }
                    }
                });
            }
        });
    }

    public static ChatMessageFragment newInstance() {
        return new ChatMessageFragment();
    }

    /**
     * Takes the card user from the conversation's user when there is no matchUser. Looking up the
     * tag first keeps a second tap from stacking another dialog, and commitAllowingStateLoss
     * avoids an exception if state was already saved.
     */
    private void showUserInfoDialog() {
        NearbyCardUser nearbyCardUser = matchUser == null ?
                conversation.getConversation().getUser().getNearbyUser() :
                matchUser.getNearbyUser(false, false);
        if (getChildFragmentManager().findFragmentByTag("UserInfoDialog") == null) {
            MyInfoDialog userInfoDialog = MyInfoDialog.newInstanceFromCard(nearbyCardUser);
            getChildFragmentManager().beginTransaction().add(userInfoDialog, "UserInfoDialog").commitAllowingStateLoss();
        }
    }

    /**
     * Sets the preference right after showing the dialog, however it is dismissed, so
     * onSendMessageClick shows this tip only once per install.
     */
    private void showSupMsgTip() {
        ChatClearDialog dialog = dialogHolder.getChatClearDialog();
        dialog.setMatchUser(matchUser);
        dialog.showDialog(getChildFragmentManager());
        PreferenceHelper.getInstance().putBoolean("SUPMSG_SEND_TIP_SHOWN", true);
    }

    /**
     * Releases the popup, presenter and holders before super, then nulls them. That is why the
     * keyboard listener, the message actions and cancelRequests check for null.
     */
    @Override
    public void onDestroyView() {
        if (keyboardPopup != null) {
            keyboardPopup.release();
        }
        presenter.destroy();
        if (videoViewHolder != null) {
            videoViewHolder.release();
        }
        dialogHolder.release();
        presenter = null;
        videoViewHolder = null;
        dialogHolder = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // The presenter exists here because onCreateView, which creates it, runs before onStart.
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void loadConversations() {
        // Dismisses the no-money dialog only if a show was requested.
        NoMoneyForCallDialog noMoneyForCallDialog = dialogHolder.getNoMoneyForCallDialog();
        if (noMoneyForCallDialog.isShowRequested()) {
            noMoneyForCallDialog.dismissSelf();
        }
    }

    @Override
    public void loadMessageHistory() {
        // Hides both video-call request banners.
        videoViewHolder.getReceivedVideoCallView().hide();
        videoViewHolder.getRequestedVideoCallView().hide();
    }

    @Override
    public void onStop() {
        // The presenter stops before the fragment itself stops.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void resendMessage() {
        // Shows the video-call restriction view; the keyboard listener and markAsRead hide it
        // again.
        mVideoCallRestrictView.setVisibility(View.VISIBLE);
    }

    @Override
    public void markAsRead() {
        // Also called after each appended message in sendMessage.
        mVideoCallRestrictView.setVisibility(View.GONE);
    }

    @Override
    public void refreshConversations() {
        // Binds whatever conversation is current at the time of the call.
        RequestVideoCallDialog dialog = dialogHolder.getRequestVideoCallDialog();
        dialog.setConversation(conversation);
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * The dialog and its listener are created once, so the dialog keeps the conversation it got at
     * creation; later reassignment of the field doesn't reach it.
     */
    public void showMoreSelectDialog() {
        if (moreSelectDialog == null) {
            moreSelectDialog = new ChatMoreSelectDialog();
            moreSelectDialog.setConversation(conversation);
            moreSelectDialog.setListener(new ChatMoreSelectDialog.MoreActionListener() {
                @Override
                public void onMuteSelected() {
                    presenter.toggleMute();
                }

                @Override
                public void onUnFriendSelected() {
                    presenter.onMatchRequested();
                }
            });
        }
        moreSelectDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Created lazily and reused; the choose listener is given this fragment.
     */
    public void showQuickMessageDialog() {
        if (quickMessageDialog == null) {
            quickMessageDialog = new QuickMessageChooseDialog();
            quickMessageDialog.setOnMessageChooseListener(new ChatMessageFragmentQuickMessageListener(this));
        }
        quickMessageDialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void checkGenderPermission() {
        // Dismissed by pinConversation and setConversationMuted.
        loadingDialog.show();
    }

    @Override
    public void syncUnreadCount() {
        // Sends what is typed, with the same empty check as sendInputText.
        sendInputText();
    }

    @Override
    public void stopPolling() {
        // 取消下拉刷新动画
        if (mPullToRefresh.isRefreshing()) {
            // Only completes when a refresh is running. onMessagesLoaded calls this, so each
            // finished load ends the pull animation.
            mPullToRefresh.refreshComplete();
        }
    }

    @Override
    public void startPolling() {
        // Leaves the chat through the host activity, just like the back button.
        activity.hideChatMessage();
    }

    @Override
    public View findViewById(int id) {
        // Lookups go to rootView, so they only work after onCreateView has assigned it;
        // getGemsChangeView relies on this for its stub.
        return rootView.findViewById(id);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        LOG.debug("onMessageCountLimit :{}", refreshing);

        // Reads the gender from matchUser when present, otherwise from the conversation's relation
        // user.
        boolean isFemale = matchUser == null ?
                conversation.getRelationUser().isFemale() :  matchUser.isFemale();

        if (refreshing) { // message limit reached, cannot send more until replied.
            mEtInputText.setVisibility(View.GONE);
            mInputBar.setVisibility(View.GONE);

            if (isFemale) {
                // A female partner gets the male_reach_limit text and any other partner the female
                // one.
                mRestriction.setText(ResourceUtils.getString(R.string.cc_chat_message_male_reach_limit));
            } else {
                mRestriction.setText(ResourceUtils.getString(R.string.cc_chat_message_female_reach_limit));
            }
            mRestriction.setVisibility(View.VISIBLE);
            ((InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtInputText.getWindowToken(), 0);
            mQuickMsgBtn.setVisibility(View.GONE);
        } else {
            // Restores the input and focuses it, but the quick message button hidden above stays
            // hidden.
            mEtInputText.setVisibility(View.VISIBLE);
            mInputBar.setVisibility(View.VISIBLE);
            mEtInputText.requestFocus();
            mRestriction.setVisibility(View.GONE);
        }
    }

    @Override
    public void cancelRequests() {
        // dialogHolder is null after onDestroyView, so the call is ignored then.
        if (dialogHolder == null) { return; }
        dialogHolder.getChatExitDialog().showDialog(getChildFragmentManager());
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        // Shows the list in both cases. true hides the waiting text; false instead fills the match
        // info from matchUser, which must not be null.
        mPullToRefresh.setVisibility(View.VISIBLE);

        LOG.debug("on has match message :{}", enabled);
        if (enabled) {
            emptyView.setVisibility(View.GONE);
        } else {
            String strMatchInfo = ResourceUtils.formatString(R.string.old_matched_message, matchUser.getFirstName());
            // The formatted time is appended right after the formatted match text with nothing
            // added between them.
            strMatchInfo += TimeUtil.formatSmartSeconds(matchUser.getMatchTime());

            matchInfoText.setText(strMatchInfo);
        }
    }

    public void onCloseClick() {
        hidePreview();
        // The first close also inflates the gems view stub, since getGemsChangeView creates it on
        // demand.
        getGemsChangeView().hideAnimated(false);
    }

    /**
     * Sends on the IME send action or on a hardware Enter key-down. Anything else, such as an
     * Enter key-up, returns false so the editor handles it normally.
     */
    public boolean onEditImeOptionsClick(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            onSendMessageClick();
        } else {
            return false;
        }
        return true;
    }

    public void onInputFocusChanged(EditText v, boolean hasFocus) {
        LOG.debug("OnFocusChange :{}", hasFocus);

        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Only the flag matters here; the keyboard listener uses it to decide whether a negative
        // height starts a hide.
        if (hasFocus) {
            inputFocused = true;
        } else {
            inputFocused = false;
        }
    }

    public void onInputTextChange(Editable editable) {
        // The input is trimmed, so text of only spaces keeps the video icon and a send button that
        // can't be clicked.
        String txt = editable.toString().trim();
        mIvInputSend.setImageResource(
                TextUtils.isEmpty(txt) ? R.drawable.video_call_input_video_icon
                        : R.drawable.chat_messsage_send_icon);
        mInputSend.setClickable(!TextUtils.isEmpty(txt));
    }

    public void onMatchAvatarClick() {
        // Ignored while the preview layer is on screen.
        if (mPreviewLayer.getVisibility() != View.VISIBLE) {
            showUserInfoDialog();
        }
    }

    @Override
    public void onNeedLogin() {
        // Finishes this activity, then opens login with the back stack cleared.
        activity.finish();
        IntentNavigator.openLoginClearTop(activity);
    }

    public void onProductCountClick(View view) {
        // Drops repeated fast taps. Needs a non-null matchUser, and tells the store it was opened
        // from the super message count.
        if (ClickUtils.isFastClick()) { return; }

        KeyboardUtils.hideKeyboard(activity);
        IntentNavigator.openSupMsgStore(activity, matchUser.getMiniAvatar(),
                matchUser.getAvailableName(), "super_msg_count", "chat");
    }

    public void onQuickMsgClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        showQuickMessageDialog();
    }

    public void onSendMessageClick() {
        LOG.debug("onSendMessageClick :{}", mEtInputText.getText());

        // Nothing to send when the input is empty
        if (mEtInputText.getText().length() == 0) {
            return;
        }

        // The first send to a super-message match with no conversation shows the tip and sends
        // nothing. The text stays in the field, and since showSupMsgTip sets the preference, the
        // next tap sends it.
        if (conversation == null && matchUser != null && matchUser.getSupMsg()) {
            if (!PreferenceHelper.getInstance().getBoolean("SUPMSG_SEND_TIP_SHOWN", false)) {
                KeyboardUtils.hideKeyboard(activity);
                showSupMsgTip();
                return;
            }
        }

        sendInputText();
    }

    public void onTitleAvatarClick() {
        if (mPreviewLayer.getVisibility() != View.VISIBLE) {
            // Not available for the official team account; the presenter hears about the tap after
            // the dialog is requested.
            if (conversation == null || !conversation.getRelationUser().isChaChaTeam()) {
                showUserInfoDialog();

                presenter.onAvatarClick();
            }
        }
    }

    public void onTitleBackClick() {
        // Hides the keyboard through the application context before asking the activity to close
        // the chat.
        if (ClickUtils.isFastClick()) {
            return;
        }
        ((InputMethodManager) CCApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mEtInputText.getWindowToken(), 0);
        activity.hideChatMessage();
    }

    public void onTitleMoreClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        showMoreSelectDialog();
    }

    public void onVideoBarClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }

        ((InputMethodManager) CCApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mEtInputText.getWindowToken(), 0);

        // The keyboard is closed first so it doesn't stay over the next screen.
        presenter.openConversation();
    }

    @Override
    public void reportUser() {
        // Does nothing in conversation mode; otherwise opens the store tagged with
        // insufficient_super_msg.
        if (matchUser == null) {
            return;
        }

        KeyboardUtils.hideKeyboard(activity);
        IntentNavigator.openSupMsgStore(activity, matchUser.getMiniAvatar(),
                matchUser.getAvailableName(), "insufficient_super_msg", "chat");
    }

    @Override
    public void blockUser() {
        // Binds the current conversation into the received-call banner and shows it.
        ReceivedVideoCallView view = videoViewHolder.getReceivedVideoCallView();
        view.bindConversation(conversation);
        view.show();
    }

    @Override
    public void removeConversation(CombinedConversationWrapper conversation) {
        // Uses the wrapper passed in, which shadows the field.
        IntentNavigator.openVideoCall(activity, conversation);
    }

    @Override
    public void deleteConversation() {}

    @Override
    public void onUnreadCountChanged(int count) {
        // Null-checked for a call that arrives before the views exist. Count 3 gives the store
        // title followed by a space and 3.
        if (mCoinCountText != null) {
            mCoinCountText.setText(ResourceUtils.getString(R.string.supmsg_store_title) + " " + count);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super also drops what the base class saved, so a recreated fragment gets
        // nothing back from this bundle.
        outState.clear();
    }

    @Override
    public void pinConversation(CombinedConversationWrapper conversation) {
        loadingDialog.dismiss();
    }

    public void setActivity(ChatActivity activity) {
        // Must come before onCreateView, which passes this activity to the loading dialog, the
        // presenter and the keyboard popup.
        this.activity = activity;
    }

    @Override
    public void checkUserPermission(AppConfigInformation config, OldUser mySelf) {
        // Re-runs openConversationDetails with the current conversation and match user, asking for
        // messages to be fetched.
        openConversationDetails(conversation, matchUser, true, config, mySelf);
    }

    @Override
    public void onTabSelected(int newPosition) {}

    /**
     * The order is required: arguments are parsed before the presenter is built from them, the
     * presenter before the holders that take it, and the header before the list that shows it.
     * getArguments must not be null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chatmessage, container, false);
        ButterKnife.bind(this, rootView);

        String conversationJson = getArguments().getString("NEW_CHAT_MESSAGE_CONVERSATION");
        if (!TextUtils.isEmpty(conversationJson)) {
            conversation = JsonUtil.fromJson(conversationJson, CombinedConversationWrapper.class);
        }

        String matchjson = getArguments().getString("NEW_CHAT_MESSAGE_MATCH");
        if (!TextUtils.isEmpty(matchjson)) {
            matchUser = JsonUtil.fromJson(matchjson, OldMatchUser.class);
        }

        loadingDialog = DialogFactory.getInstance().createLoadingDialog(activity);

        presenter = new ChatMessagePresenterImpl(activity, this, conversation, matchUser);
        presenter.init();

        dialogHolder = new ChatDialogHolder(this, presenter);
        videoViewHolder = new ChatVideoViewHolder(this, presenter);

        initHeaderView();
        initRecyclerView();

        keyboardPopup = new KeyboardAwarePopup(activity);
        keyboardPopup.setKeyboardListener(keyboardHeightListener);
        // Posting waits until the root view has been laid out before the keyboard popup is shown.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                keyboardPopup.showPopup();
            }
        });

        return rootView;
    }

    /**
     * The official team account gets a fixed title and a bundled avatar drawable. Anyone else gets
     * their name and a loaded mini avatar over the default placeholder.
     */
    private void initTitleView(CombinedConversationWrapper conversationWrapper) {
        if(conversationWrapper == null) {
            return;
        }
        RelationUserWrapper relationUser = conversationWrapper.getRelationUser();
        LOG.debug("offical account initTitleView:{}", relationUser.getRelationUser());

        mTitleName.setVisibility(View.VISIBLE);

        if (relationUser.isChaChaTeam()) {
            mTitleName.setText(ResourceUtils.getString(R.string.cc_chat_official_title));
            DrawableRequestBuilder titleAvatarRequest = Glide.with(CCApplication.getInstance())
                    .load(Integer.valueOf(R.drawable.ic_cc_official_avatar));
            titleAvatarRequest.placeholder(R.drawable.ic_cc_official_avatar);
            titleAvatarRequest.centerCrop();
            titleAvatarRequest.dontAnimate();
            titleAvatarRequest.into(mTitleAvatar);
        } else {
            mTitleName.setText(relationUser.getAvailableName());
            DrawableRequestBuilder titleAvatarRequest = Glide.with(CCApplication.getInstance())
                    .load(relationUser.getMiniAvatar());
            titleAvatarRequest.placeholder(AbstractUser.getDefaultAvatar());
            titleAvatarRequest.centerCrop();
            titleAvatarRequest.dontAnimate();
            titleAvatarRequest.into(mTitleAvatar);
        }
    }

    @Override
    public void setConversationMuted(CombinedConversationWrapper conversation, boolean muted) {
        // Also ends the loading dialog shown by checkGenderPermission.
        mTitleMute.setVisibility(muted ? View.VISIBLE : View.GONE);
        loadingDialog.dismiss();
    }

    @Override
    public void sendMessage(OldConversationMessage recentMessage) {
        // Ignored once the adapter is gone. The new message is appended, the list jumps to the
        // end, and the restriction view is hidden.
        if (adapter == null) {
            return;
        }
        adapter.addMessage(recentMessage, conversation);
        mRecyclerView.scrollToPosition(adapter.getItemCount());
        markAsRead();
    }

    @Override
    public void onMessagesLoaded(List<OldConversationMessage> messages,
            boolean scrollToEnd, boolean inited) {
        // The list size is logged before the adapter check, so messages must not be null.
        LOG.debug("onChatMessagesChanged :{}", messages.size());
        if (adapter == null) {
            return;
        }
        stopPolling();
        adapter.setMessages(messages, conversation, scrollToEnd, inited);
        mPullToRefresh.setVisibility(View.VISIBLE);
        mMatchContent.setVisibility(View.GONE);
        // A load to the end jumps to the last item; otherwise it scrolls to position
        // messages.size(), for example position 20 after 20 messages.
        if (scrollToEnd) {
            mRecyclerView.scrollToPosition(adapter.getItemCount());
        } else {
            mRecyclerView.scrollToPosition(messages.size());
        }
    }

    @Override
    public void openConversationDetails(CombinedConversationWrapper wrapper, OldMatchUser matchUser,
            boolean fetchMessages, AppConfigInformation config, OldUser mySelf) {
        // Both fields are overwritten first, even when the wrapper is null, so the branches below
        // and later taps read the new values.
        this.matchUser = matchUser;
        this.conversation = wrapper;

        mQuickMsgBtn.setVisibility(View.GONE);
        if (wrapper != null) {
            mCoinCountText.setVisibility(View.GONE);
            mMatchContent.setVisibility(View.GONE);
            initTitleView(wrapper);
            updateInputVisibility(wrapper, mySelf);

            Conversation conversation = wrapper.getConversation();
            // Without an inner conversation the call returns here, before the mute icon is
            // updated.
            if (conversation == null) {
                return;
            }

            // A conversation that is already match-plus shows no request banner. Otherwise a sent
            // request wins over a received one, and with neither both banners are hidden.
            if (conversation.isMatchPlus()) {
                videoViewHolder.getReceivedVideoCallView().hide();
                videoViewHolder.getRequestedVideoCallView().hide();
            } else {
                LOG.debug("init content match request:{}", conversation.getMatchRequestList());
                if (conversation.hasRequestMatchPlusRequest()) {
                    RequestedVideoCallView view = videoViewHolder.getRequestedVideoCallView();
                    view.bindConversation(wrapper);
                    view.show();
                } else if (conversation.hasReceiveMatchPlusRequest()) {
                    ReceivedVideoCallView view = videoViewHolder.getReceivedVideoCallView();
                    view.bindConversation(wrapper);
                    view.show();
                } else {
                    videoViewHolder.getReceivedVideoCallView().hide();
                    videoViewHolder.getRequestedVideoCallView().hide();
                }
            }

            mTitleMute.setVisibility(wrapper.isNotificationMuted() ? View.VISIBLE : View.GONE);
        } else {
            // Match-only mode: matchUser must be non-null here, and in the super-message case so
            // must mySelf.
            DrawableRequestBuilder matchAvatarRequest = Glide.with(CCApplication.getInstance())
                    .load(this.matchUser.getMiniAvatar());
            matchAvatarRequest.placeholder(AbstractUser.getDefaultAvatar());
            matchAvatarRequest.centerCrop();
            matchAvatarRequest.dontAnimate();
            matchAvatarRequest.into(mMatchAvatar);

            // A super-message match shows the match content panel. Otherwise the match text and
            // its date-time are filled in and the panel stays hidden.
            if (this.matchUser.getSupMsg()) {
                mMatchContent.setVisibility(View.VISIBLE);
            } else {
                mMatchDes.setText(
                        ResourceUtils.formatString(R.string.old_matched_message, this.matchUser.getFirstName()));
                mMatchTime
                        .setText(TimeUtil.formatDateTimeSeconds(this.matchUser.getMatchTime()));

                mMatchTime.setVisibility(View.VISIBLE);
                mMatchContent.setVisibility(View.GONE);
            }

            if (enterTime == 0) {
                enterTime = TimeUtil.nowSeconds();
            }

            // A super-message match shows the coin counter instead of the more button. A normal
            // match shows its name, avatar and the waiting text.
            if (this.matchUser.getSupMsg()) {
                mCoinCountText.setVisibility(View.VISIBLE);
                mTitleMore.setVisibility(View.GONE);
                mCoinCountText.setText(ResourceUtils.getString(R.string.supmsg_store_title) + " " + mySelf.getSuperMessage());
            } else {
                mTitleName.setVisibility(View.VISIBLE);
                mTitleAvatar.setVisibility(View.VISIBLE);
                mTitleName.setText(this.matchUser.getAvailableName());

                emptyView.setVisibility(View.VISIBLE);

                DrawableRequestBuilder titleAvatarRequest = Glide.with(CCApplication.getInstance())
                        .load(this.matchUser.getMiniAvatar());
                titleAvatarRequest.placeholder(AbstractUser.getDefaultAvatar());
                titleAvatarRequest.centerCrop();
                titleAvatarRequest.dontAnimate();
                titleAvatarRequest.into(mTitleAvatar);

                mCoinCountText.setVisibility(View.GONE);
                mTitleMore.setVisibility(View.VISIBLE);
            }
            mInputBarView.setVisibility(View.VISIBLE);
            enterTime = 0;
        }
    }

    @Override
    public boolean isConversationEmpty() {
        // True when no activity has been set or its state has already been saved.
        return activity == null || activity.isStateSaved();
    }

    @Override
    public void openConversation(CombinedConversationWrapper wrapper) {
        // Binds the wrapper into the toast-style requested-call view and shows it.
        RequestedVideoCallToastView view = videoViewHolder.getRequestedVideoCallToastView();
        view.bindConversation(wrapper);
        view.show();
    }

    @Override
    public void openConversationWithUser(CombinedConversationWrapper wrapper, OldMatchUser matchUser) {
        // Passes both the wrapper and the match user to the unmatch dialog before showing it.
        ChatUnmatchDialog unmatchDialog = dialogHolder.getChatUnmatchDialog();
        unmatchDialog.setData(wrapper, matchUser);
        unmatchDialog.showDialog(getChildFragmentManager());
    }

    public void onEditClick(View v) {}

    @Override
    public void clearUnread() {}

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void onTypingStatusChanged(int conversationId) {}

    private void updateInputVisibility(
            CombinedConversationWrapper wrapper, OldUser mySelfUser) {
        // Nothing changes without a wrapper. The team account hides the input bar and the more
        // button with its label, and any other account shows them.
        if (wrapper == null) {
            return;
        }

        if (wrapper.getRelationUser().isChaChaTeam()) {
            mInputBarView.setVisibility(View.GONE);
            mTitleMore.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.textview_title_more).setVisibility(View.INVISIBLE); // More's word, laid over it
        } else {
            // The else branch doesn't touch the textview_title_more label that the team branch
            // hides.
            mInputVideoView.setVisibility(View.VISIBLE);
            mInputBarView.setVisibility(View.VISIBLE);
            mTitleMore.setVisibility(View.VISIBLE);
        }
    }
}
