/*
 * Runs the chat screen for one peer, which is either an existing conversation or a fresh match,
 * both read from JSON intent extras in onCreate and handed to a new ChatMessagePresenterImpl. The
 * presenter calls back into the view methods here to load messages, switch the input bar between
 * usable and limited, show or hide video-call banners, and open dialogs; clicks, editor actions
 * and pull-to-refresh go back through the presenter or the dialog holders. conversationWrapper and
 * matchUser are shared state: openConversationDetails replaces both, and many paths expect at
 * least one of them to be non-null. onCreate must build the presenter before the dialog and video
 * holders that take it, and the header before the list that attaches it. onDestroy nulls the
 * presenter and holders, so late callbacks check for null first.
 */
package com.evveren.android.mvp.chatmessage;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.AbstractUser;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.Conversation;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUserWrapper;
import com.evveren.android.mvp.chat.dialog.ChatUnmatchDialog;
import com.evveren.android.mvp.chat.dialog.NoMoneyForCallDialog;
import com.evveren.android.mvp.chatmessage.dialog.ChatClearDialog;
import com.evveren.android.mvp.chatmessage.dialog.ChatMoreSelectDialog;
import com.evveren.android.mvp.chatmessage.dialog.RequestVideoCallDialog;
import com.evveren.android.mvp.chatmessage.factory.ChatDialogHolder;
import com.evveren.android.mvp.chatmessage.factory.ChatVideoViewHolder;
import com.evveren.android.mvp.chatmessage.view.PtrMaterialFrameLayout;
import com.evveren.android.mvp.chatmessage.view.ReceivedVideoCallView;
import com.evveren.android.mvp.chatmessage.view.RequestedVideoCallToastView;
import com.evveren.android.mvp.chatmessage.view.RequestedVideoCallView;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.mvp.discover.view.PcGirlGemsChangeView;
import com.evveren.android.mvp.me.MyInfoDialog;
import com.evveren.android.mvp.quickmessage.QuickMessageChooseDialog;
import com.evveren.android.mvp.supmsgstore.SupMsgStoreHelper;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.KeyboardAwarePopup;
import com.evveren.android.util.KeyboardHeightListener;
import com.evveren.android.util.KeyboardUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.TimeUtil;
import com.evveren.android.widget.recycleview.HeaderFooterAdapter;
import com.evveren.android.widget.recycleview.event.Event;
import com.evveren.android.widget.recycleview.event.RecyclerPtrHandler;
import com.evveren.android.widget.recycleview.event.ScrollUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Chat screen for either an existing conversation (conversationWrapper) or a fresh match
 * (matchUser). Both arrive as JSON intent extras. ChatMessagePresenterImpl drives this view through
 * the ChatMessageView callbacks below.
 */
public class ChatMessageActivity extends BaseActivity
        implements ChatMessageView, BaseActivity.ActivityCallback {

    private static final Logger LOGGER = LoggerFactory.getLogger(ChatMessageActivity.class);
    @BindView(R.id.title_avatar)
    CircleImageView mTitleAvatar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.input)
    EditText mEtInputText;
    /**
     * Created in onCreate and set to null in onDestroy, which is why listener callbacks that may
     * run after teardown test it before use.
     */
    private ChatMessagePresenterImpl presenter;
    private Dialog loadingDialog;
    private ChatMessageAdapter adapter;
    @BindView(R.id.pull_to_refresh)
    PtrMaterialFrameLayout mPullToRefresh;
    @BindView(R.id.match_content)
    View mMatchContent;
    @BindView(R.id.quick_msg)
    View mQuickMsgBtn;
    View mMatchTitle;
    @BindView(R.id.preview_layer)
    LinearLayout mPreviewLayer;
    @BindView(R.id.input_bar)
    View mInputBar;
    @BindView(R.id.root)
    View mRootView;
    @BindView(R.id.input_bar_view)
    LinearLayout mInputBarView;
    @BindView(R.id.match_time)
    TextView mMatchTime;
    @BindView(R.id.messageCountRestriction)
    TextView mRestriction;
    @BindView(R.id.match_avatar)
    CircleImageView mMatchAvatar;
    @BindView(R.id.title_mute)
    ImageView mTitleMute;
    @BindView(R.id.title_more)
    ImageView mTitleMore;
    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.close_card)
    ImageView mCloseCardView;
    @BindView(R.id.match_des)
    TextView mMatchDes;
    @BindView(R.id.video_call_restrict)
    View mVideoCallRestrictView;
    @BindView(R.id.coinCount)
    TextView mCoinCountText;
    @BindView(R.id.iv_input_add)
    ImageView mIvInputSend;
    @BindView(R.id.pl_video_call_card)
    FrameLayout mPreviewCardContainer;
    @BindView(R.id.input_video)
    View mInputVideoView;

    /**
     * Null for a fresh match until the presenter supplies a conversation through
     * openConversationDetails.
     */
    CombinedConversationWrapper conversationWrapper;
    private PcGirlGemsChangeView gemsChangeView;
    private KeyboardAwarePopup keyboardHeightWatcher;
    private ChatMoreSelectDialog moreSelectDialog;
    private ChatDialogHolder dialogFactory;
    private ChatVideoViewHolder videoViewFactory;
    private OldMatchUser matchUser;
    private View headerEmptyView;
    private View headerView;
    /**
     * True from onSaveInstanceState until the next onResume; isConversationEmpty reports this
     * flag.
     */
    private boolean stateSaved;
    private long lastMatchTime;
    /**
     * Set by showEmptyState and reset in onCreate; while true, keyboard height changes keep the
     * match card at half opacity.
     */
    private boolean messageLimitHit;
    /**
     * Remembers a negative height report received while the input was unfocused, so that the
     * following zero-height report leaves the card's opacity untouched.
     */
    private boolean keyboardWasShown;
    private TextView matchHintText;
    /**
     * Mirrors the input field's focus and is read by the keyboard listener when it decides
     * keyboardWasShown.
     */
    private boolean inputFocused;
    private QuickMessageChooseDialog quickMessageDialog;
    /**
     * Taken from the current user in openConversationDetails; it decides whether the quick-message
     * button appears when input is enabled again.
     */
    private boolean pcGirl;

    /**
     * Built on the first close of the preview card and reused for each later close.
     */
    private AnimatorSet previewAnimatorSet;

    /**
     * Dims the match card while the keyboard is up or the message limit is hit. For example, a
     * report of height 300 gives alpha 0.5 and clears keyboardWasShown. A report of -1 while
     * unfocused gives alpha 1 and sets keyboardWasShown, so a following report of 0 returns early
     * and keeps alpha 1. Only this early return leaves keyboardWasShown unchanged.
     */
    private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
        @Override
        public void onKeyboardHeightChanged(int keyboardHeight, int otherKeyboard) {
            LOGGER.debug("onKeyboardHeightChanged height:{}", keyboardHeight);
            // Reports can arrive before a match user exists or after onDestroy has nulled
            // videoViewFactory; both cases are ignored.
            if (videoViewFactory == null || matchUser == null || mMatchContent == null) {
                return;
            }
            mVideoCallRestrictView.setVisibility(View.GONE);
            if (keyboardHeight > 0 || messageLimitHit) {
                mMatchContent.setAlpha(0.5f);
            } else if (keyboardHeight == 0 && keyboardWasShown) {
                return;
            } else {
                mMatchContent.setAlpha(1f);
            }

            // A positive or zero height, or any report while the input has focus, clears the flag.
            if (!inputFocused && keyboardHeight < 0) {
                keyboardWasShown = true;
            } else {
                keyboardWasShown = false;
            }
        }
    };

    /**
     * Forwarded to the message adapter in initRecyclerView; the reward and translate actions go to
     * the presenter only while it still exists.
     */
    private ChatMessageAdapter.MessageActionListener messageActionListener = new ChatMessageAdapter.MessageActionListener() {

        @Override
        public void onUpdateClick() {
            IntentNavigator.openAppStorePage(ChatMessageActivity.this);
        }

        @Override
        public void onClaimReward(long incentives) {
            if (presenter != null) {
                presenter.grantReward(incentives);
            }
        }

        @Override
        public void onTranslate(OldConversationMessage messages) {
            if (presenter != null) {
                presenter.checkConversationReady(messages);
            }
        }

        @Override
        public void onGenderVerify(OldConversationMessage messages) {
            IntentNavigator.openGenderVerify(ChatMessageActivity.this);
        }

        @Override
        public void onRedirect(String url) {
            if (presenter != null) {
                IntentNavigator.openWebView(ChatMessageActivity.this, url, null);
            }
        }
    };

    /**
     * Inflates the ViewStub on first use and caches the result. A ViewStub can be inflated only
     * once and then leaves the hierarchy, so a second findViewById for it would return null.
     */
    private PcGirlGemsChangeView getGemsChangeView() {
        if (gemsChangeView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_gems_change);
            View view = viewStub.inflate();
            gemsChangeView = new PcGirlGemsChangeView(view);
        }
        return gemsChangeView;
    }



    /**
     * The header is inflated without a parent because HeaderFooterAdapter attaches it; its divider
     * and hint text are kept for setInputEnabled and openConversationDetails.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.item_chat_header, null);
        headerEmptyView = headerView.findViewById(R.id.divider_line);
        matchHintText = headerView.findViewById(R.id.match_hint);
        TextView tipView = headerView.findViewById(R.id.tip);
    }

    /**
     * Wraps ChatMessageAdapter in HeaderFooterAdapter so headerView scrolls with the messages.
     * Pulling down at the top loads older history through the presenter.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatMessageAdapter();
        adapter.setListener(messageActionListener);
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
        headerFooterAdapter.setHeaderView(headerView);
        mRecyclerView.setAdapter(headerFooterAdapter);
        // The header stays shown during a refresh, and pulling it out by its own height starts
        // one; stopPolling ends the refresh once messages arrive.
        mPullToRefresh.setKeepHeaderWhenRefresh(true);
        mPullToRefresh.setRatioOfHeaderHeightToRefresh(1f);
        mPullToRefresh.setPullToRefresh(false);
        mPullToRefresh.setPtrHandler(new RecyclerPtrHandler() {

            @Override
            public void onRefreshBegin(Event event) {
                // Posted through the event so loadMoreMessages runs outside the refresh-start
                // callback; the presenter may already be gone by then, hence the check.
                event.post(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter != null) {
                            presenter.loadMoreMessages();
                        }
                    }
                });
            }

            // Refresh is allowed only when the list is scrolled to its top, so a pull in mid-list
            // scrolls instead of loading history.
            @Override
            public boolean checkCanDoRefresh(Event event, View content, View header) {
                return ScrollUtils.isViewAtTop(event, mRecyclerView, content);
            }
        });
    }

    private void showUserInfoDialog() {
        // matchUser wins when present; otherwise conversationWrapper must be non-null, and without
        // a conversation no dialog is shown.
        if (matchUser == null && conversationWrapper.getConversation() == null) {
            return;
        }
        // A match user's card is built with both flags false; otherwise the card comes from the
        // conversation's user.
        NearbyCardUser user = matchUser == null ? conversationWrapper.getConversation().getUser().getNearbyUser() : matchUser.getNearbyUser(false, false);

        // The tag lookup prevents stacking a second dialog on a quick double tap, and
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        if (getSupportFragmentManager().findFragmentByTag("UserInfoDialog") == null) {
            MyInfoDialog dialog = MyInfoDialog.newInstanceFromCard(user);
            getSupportFragmentManager().beginTransaction().add(dialog, "UserInfoDialog").commitAllowingStateLoss();
        }
    }


    /**
     * Shows the clear/send tip for the current match user and records the preference at once, so
     * the tip is offered only until that preference is set, whether or not the user then sends.
     */
    private void showSendTipDialog() {
        ChatClearDialog dialog = dialogFactory.getChatClearDialog();
        dialog.setMatchUser(matchUser);
        dialog.showDialog(getSupportFragmentManager());
        PreferenceHelper.getInstance().putBoolean("SUPMSG_SEND_TIP_SHOWN", true);
    }

    /**
     * Slides the preview layer down 40 dp while fading it out over 300 ms, and fades the back and
     * more icons in at the same time.
     */
    private void playPreviewExitAnimation() {
        if (previewAnimatorSet == null) {
            previewAnimatorSet = new AnimatorSet();

            ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(mPreviewLayer, View.TRANSLATION_Y, 0, DensityUtils.dpToPx(40));
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mPreviewLayer, View.ALPHA, 1, 0);
            ObjectAnimator backAnimator = ObjectAnimator.ofFloat(mTitleBack, View.ALPHA, 0, 1);
            ObjectAnimator moreAnimator = ObjectAnimator.ofFloat(mTitleMore, View.ALPHA, 0, 1);

            previewAnimatorSet.playTogether(alphaAnimator, moveAnimator, backAnimator, moreAnimator);
            previewAnimatorSet.setDuration(300);
            previewAnimatorSet.setInterpolator(new DecelerateInterpolator());
            // The layer is hidden and the title icons become clickable only when the animation
            // ends, so taps during the 300 ms cannot reach them.
            previewAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mPreviewLayer.setVisibility(View.GONE);
                    mTitleBack.setClickable(true);
                    mTitleMore.setClickable(true);
                }
            });
        }

        previewAnimatorSet.start();
    }

    /**
     * Returns false and sends nothing for an empty field; otherwise it hands the text to the
     * presenter and clears the field. Whitespace-only text counts as non-empty here.
     */
    private boolean sendInputText() {
        String text = mEtInputText.getText().toString();
        if (TextUtils.isEmpty(text)) return false;

        presenter.sendMessage(text);
        mEtInputText.setText("");
        return true;
    }

    @Override
    public void loadConversations() {
        NoMoneyForCallDialog dialog = dialogFactory.getNoMoneyForCallDialog();
        if (dialog.isShowRequested()) {
            dialog.getTagName();
        }
    }

    /**
     * Hides both the received and the requested video-call banners.
     */
    @Override
    public void loadMessageHistory() {
        videoViewFactory.getReceivedVideoCallView().hide();
        videoViewFactory.getRequestedVideoCallView().hide();
    }

    /**
     * resendMessage shows the video-call restriction view; markAsRead, sendMessage and every
     * keyboard height change hide it again.
     */
    @Override
    public void resendMessage() {
        mVideoCallRestrictView.setVisibility(View.VISIBLE);
    }

    @Override
    public void markAsRead() {
        mVideoCallRestrictView.setVisibility(View.GONE);
    }

    /**
     * Opens the request-video-call dialog bound to the current conversation, which may be null for
     * a fresh match.
     */
    @Override
    public void refreshConversations() {
        RequestVideoCallDialog dialog = dialogFactory.getRequestVideoCallDialog();
        dialog.setConversation(conversationWrapper);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Shows the loading dialog; pinConversation and setConversationMuted are the calls that
     * dismiss it.
     */
    @Override
    public void checkGenderPermission() {
        loadingDialog.show();
    }

    /**
     * Sends the typed text directly, without the first-send tip check that onSendMessageClick
     * performs.
     */
    @Override
    public void syncUnreadCount() {
        sendInputText();
    }

    /**
     * Ends the pull-to-refresh only if one is running, and is also called at the start of
     * onMessagesLoaded.
     */
    @Override
    public void stopPolling() {
        if (mPullToRefresh.isRefreshing()) {
            mPullToRefresh.refreshComplete();
        }
    }

    /**
     * The presenter ends the screen through this call.
     */
    @Override
    public void startPolling() {
        finish();
    }

    /**
     * On a touch down, the keyboard is hidden when the touch lands above the focused view's
     * parent, for example on the message list above the input bar. The event is then dispatched
     * normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int ev = event.getAction();
        if (ev == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v == null) {
                return super.dispatchTouchEvent(event);
            }

            // The parent is measured rather than the focused field, so a touch on the input bar
            // itself, beside the field, leaves the keyboard open.
            if (isTouchAboveView((View) v.getParent(), event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        } else {
            // For moves and ups, the event goes straight to the window and falls back to
            // onTouchEvent, the same two steps the activity's default dispatch takes.
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return onTouchEvent(event);
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Sets the flag that keeps the match card dimmed; nothing resets it except a new onCreate.
     */
    @Override
    public void showEmptyState() {
        messageLimitHit = true;
    }

    /**
     * When true, it hides the input field and bar and the quick-message button, shows a limit
     * message chosen by the peer's gender, and closes the keyboard. When false, it restores and
     * focuses the input. Gender comes from matchUser if set, otherwise from the conversation's
     * relation user.
     */
    @Override
    public void setRefreshing(boolean hasMoreHistory) {
        LOGGER.debug("onMessageCountLimit :{}", hasMoreHistory);
        boolean isFemale = matchUser == null ? conversationWrapper.getRelationUser().isFemale() : matchUser.isFemale();

        if (hasMoreHistory) {
            mEtInputText.setVisibility(View.GONE);
            mInputBar.setVisibility(View.GONE);
            if (isFemale) {
                mRestriction.setText(ResourceUtils.getString(R.string.chat_match_female_message_limit));
            } else {
                mRestriction.setText(ResourceUtils.getString(R.string.chat_message_limit));
            }
            mRestriction.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtInputText.getWindowToken(), 0);
            mQuickMsgBtn.setVisibility(View.GONE);
        } else {
            mEtInputText.setVisibility(View.VISIBLE);
            mInputBar.setVisibility(View.VISIBLE);
            mEtInputText.requestFocus();
            mRestriction.setVisibility(View.GONE);

            // The quick-message button comes back only for a current user flagged as pcGirl,
            // matching openConversationDetails.
            if (pcGirl) {
                mQuickMsgBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns quietly after onDestroy, which clears dialogFactory; otherwise it shows the exit
     * dialog.
     */
    @Override
    public void cancelRequests() {
        if (dialogFactory == null) {
            return;
        }
        dialogFactory.getChatExitDialog().showDialog(getSupportFragmentManager());
    }

    /**
     * Always shows the list. With messages it hides the header divider; without them it writes a
     * hint of the match's first name followed by the formatted match time, which requires
     * matchUser to be non-null.
     */
    @Override
    public void setInputEnabled(boolean hasMessage) {
        mPullToRefresh.setVisibility(View.VISIBLE);
        LOGGER.debug("on has match message :{}", hasMessage);
        if (hasMessage) {
            headerEmptyView.setVisibility(View.GONE);
        } else {
            String content = ResourceUtils.getString(R.string.chat_hint_match_des, matchUser.getFirstName());
            content += TimeUtil.formatSmartSeconds(matchUser.getMatchTime());
            matchHintText.setText(content);
        }
    }

    /**
     * Only request code 119 with RESULT_OK reopens the conversation through the presenter;
     * cancelled or other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 119) {
            presenter.openConversation();
        }
    }

    @Override
    public void onBackPressed() {
        // The slide-out transition is set after super so that it applies to the finish the back
        // press triggers.
        super.onBackPressed();
        overridePendingTransition(R.anim.fast_slide_in_left, R.anim.fast_slide_out_right);
    }

    /**
     * Closes the preview card; hiding the gems view inflates its stub first if it was never shown.
     */
    @OnClick(R.id.close_card)
    public void onCloseClick() {
        playPreviewExitAnimation();
        getGemsChangeView().hideAnimated(false);
    }

    /**
     * EventBus delivers this on the main thread. It refetches the current user and shows that
     * user's super-message count in the coin label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinCountUpdate(SupMsgStoreHelper event) {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                onUnreadCountChanged(user.getSuperMessage());
            }
        });
    }

    /**
     * Builds the screen from the intent. getExtras must be non-null, and either extra may be
     * missing, leaving its field null for the presenter to fill in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_messages);
        ButterKnife.bind(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        String conversationValue = getIntent().getExtras().getString("NEW_CHAT_MESSAGE_CONVERSATION");

        if (!TextUtils.isEmpty(conversationValue)) {
            conversationWrapper = JsonUtil.fromJson(conversationValue, CombinedConversationWrapper.class);
        }
        String matchUserValue = getIntent().getExtras().getString("NEW_CHAT_MESSAGE_MATCH");
        if (!TextUtils.isEmpty(matchUserValue)) {
            matchUser = JsonUtil.fromJson(matchUserValue, OldMatchUser.class);
        }
        loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
        // The presenter is created and initialised before the two holders, which both take it as a
        // constructor argument.
        presenter = new ChatMessagePresenterImpl(this, this, conversationWrapper, matchUser);
        presenter.init();
        dialogFactory = new ChatDialogHolder(this, presenter);
        videoViewFactory = new ChatVideoViewHolder(this, presenter);

        // The header must exist before initRecyclerView hands it to HeaderFooterAdapter.
        initHeaderView();
        initRecyclerView();

        keyboardHeightWatcher = new KeyboardAwarePopup(this);
        keyboardHeightWatcher.setKeyboardListener(keyboardListener);
        // Posted to the root view so the keyboard-measuring popup is shown only after the view is
        // attached and has a window.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightWatcher.showPopup();
            }
        });
        messageLimitHit = false;
    }

    /**
     * Releases the keyboard popup first so no height reports arrive during teardown. The presenter
     * is destroyed before being nulled, and the null fields make later callbacks return early.
     */
    @Override
    protected void onDestroy() {
        if (keyboardHeightWatcher != null) {
            keyboardHeightWatcher.release();
        }

        presenter.destroy();
        if (videoViewFactory != null) {
            videoViewFactory.release();
        }
        dialogFactory.release();
        presenter = null;
        videoViewFactory = null;
        dialogFactory = null;
        super.onDestroy();
    }

    /**
     * Makes the field focusable again on a tap.
     */
    @OnClick(R.id.input)
    public void onEditClick(View removed) {
        removed.setFocusable(true);
    }

    /**
     * Either the IME send action or a hardware Enter key-down sends; returning true consumes the
     * event so no newline is inserted.
     */
    @OnEditorAction(R.id.input)
    public boolean onEditImeOptionsClick(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            onSendMessageClick();
            return true;
        }
        return false;
    }

    /**
     * Only records the focus state for the keyboard listener.
     */
    @OnFocusChange(R.id.input)
    public void onInputFocusChanged(EditText input, boolean hasFocus) {
        LOGGER.debug("OnFocusChange :{}", hasFocus);
        if (hasFocus) {
            inputFocused = true;
        } else {
            inputFocused = false;
        }
    }

    /**
     * The send icon turns orange and clickable only when the trimmed text is non-empty, so a field
     * holding only spaces shows the grey, unclickable icon.
     */
    @OnTextChanged(value = R.id.input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onInputTextChange(Editable s) {
        String text = s.toString().trim();
        mIvInputSend.setImageResource(TextUtils.isEmpty(text) ? R.drawable.ic_btn_input_send_grey : R.drawable.ic_btn_input_send_orange);
        mIvInputSend.setClickable(!TextUtils.isEmpty(text));
    }

    /**
     * Ignored while the preview layer is up, so taps pass to the preview card instead.
     */
    @OnClick(R.id.match_avatar)
    public void onMatchAvatarClick() {
        if (mPreviewLayer.getVisibility() != View.VISIBLE) {
            showUserInfoDialog();
        }
    }

    /**
     * Finishes this screen before opening login with the back stack cleared.
     */
    @Override
    public void onNeedLogin() {
        finish();
        IntentNavigator.openLoginClearTop(this);
    }

    /**
     * Hides the keyboard and opens the super-message store for the match user; the coin label is
     * shown only in the super-message match branch of openConversationDetails, where matchUser is
     * set.
     */
    @OnClick(R.id.coinCount)
    public void onProductCountClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        IntentNavigator.openSupMsgStore(ChatMessageActivity.this, matchUser.getMiniAvatar(), matchUser.getAvailableName(), "super_msg_count", "chat");
    }

    @OnClick(R.id.quick_msg)
    public void onQuickMsgClick() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        showQuickMessageDialog();
    }


    /**
     * Clears the saved-state flag once the activity is interactive again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        stateSaved = false;
    }

    /**
     * The bundle is cleared after super has written to it, so nothing, fragments included, is
     * restored if the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * Does nothing for an empty field. For a super-message match with no conversation yet, the
     * first send shows the tip dialog instead of sending, and the text stays in the field; every
     * later send goes straight through.
     */
    @OnClick(R.id.iv_input_add)
    public void onSendMessageClick() {
        if (mEtInputText.getText().length() == 0) {
            return;
        }
        if (conversationWrapper == null
                && (matchUser != null && matchUser.getSupMsg()
                && !PreferenceHelper.getInstance().getBoolean("SUPMSG_SEND_TIP_SHOWN", false))) {
            KeyboardUtils.hideKeyboard(this);
            showSendTipDialog();
        } else {
            sendInputText();
        }
    }

    /**
     * The presenter's onStart runs after the framework's, and its onStop runs before the
     * framework's, so it is active only while the activity is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    /**
     * Ignored while the preview layer is visible. When the profile path is reached, the presenter
     * is told after the dialog is requested.
     */
    @OnClick(R.id.title_avatar)
    public void onTitleAvatarClick() {
        if (mPreviewLayer.getVisibility() == View.VISIBLE) {
            return;
        }
        //號外官方消息不彈個資框
        if (conversationWrapper != null && conversationWrapper.getRelationUser().isChaChaTeam()) {
            return;
        }
        showUserInfoDialog();
        presenter.onTitleAvatarClicked();
    }

    @OnClick(R.id.title_back)
    public void onTitleBackClick() {
        if (ClickUtils.isFastDoubleClick()) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtInputText.getWindowToken(), 0);
        onBackPressed();
        overridePendingTransition(R.anim.fast_slide_in_left, R.anim.fast_slide_out_right);
    }

    /**
     * Throttled against double taps; it opens the more-actions dialog.
     */
    @OnClick(R.id.title_more)
    public void onTitleMoreClick() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        isCallbackActive();
    }

    /**
     * Hides the keyboard before asking the presenter to open the conversation, the same step a
     * successful request 119 result triggers.
     */
    @OnClick(R.id.video_bar)
    public void onVideoBarClick() {
        if (ClickUtils.isFastDoubleClick()) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtInputText.getWindowToken(), 0);
        presenter.openConversation();
    }

    /**
     * Returns the saved-state flag, true between onSaveInstanceState and the next onResume.
     */
    @Override
    public boolean isConversationEmpty() {
        return stateSaved;
    }

    /**
     * Binds the given wrapper to the requested-call toast and shows it.
     */
    @Override
    public void openConversation(CombinedConversationWrapper wrapper) {
        RequestedVideoCallToastView requestView = videoViewFactory.getRequestedVideoCallToastView();
        requestView.bindConversation(wrapper);
        requestView.show();
    }

    /**
     * Builds the more-actions dialog once; mute and unfriend go to the presenter. The conversation
     * is passed only at creation, so later changes to conversationWrapper do not reach it.
     */
    public void isCallbackActive() {
        if (moreSelectDialog == null) {
            moreSelectDialog = new ChatMoreSelectDialog();
            moreSelectDialog.setConversation(conversationWrapper);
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

        moreSelectDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Only for a match user: it opens the super-message store with the insufficient-count source
     * instead of the coin label's source.
     */
    @Override
    public void reportUser() {
        if (matchUser == null) {
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        IntentNavigator.openSupMsgStore(ChatMessageActivity.this, matchUser.getMiniAvatar(), matchUser.getAvailableName(), "insufficient_super_msg", "chat");
    }

    /**
     * Shows the unmatch dialog holding the given wrapper and match user.
     */
    @Override
    public void openConversationWithUser(CombinedConversationWrapper wrapper, OldMatchUser matchUser) {
        ChatUnmatchDialog chatUnmatchDialog = dialogFactory.getChatUnmatchDialog();
        chatUnmatchDialog.setData(wrapper, matchUser);
        chatUnmatchDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Shows the received-video-call banner for the current conversation.
     */
    @Override
    public void blockUser() {
        ReceivedVideoCallView containerView = videoViewFactory.getReceivedVideoCallView();
        containerView.bindConversation(conversationWrapper);
        containerView.show();
    }

    /**
     * Returns true only when the touch's Y is above the view's top edge in window coordinates. For
     * example, a parent at y=1500 and a touch at y=1200 give true. A null view gives false.
     */
    public boolean isTouchAboveView(View view, MotionEvent motionEvent) {
        final float inY = motionEvent.getY();

        final int[] locationOnWindow = { 0, 0 };
        if (null == view) {
            return false;
        }

        view.getLocationInWindow(locationOnWindow);

        final int viewX = locationOnWindow[0];
        final int viewY = locationOnWindow[1];
        final int viewHeight = view.getHeight();
        final int viewWidth = view.getWidth();

        if (inY < viewY) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing without a wrapper; the official team account loses the input bar and the more
     * controls.
     */
    private void updateInputBarVisibility(CombinedConversationWrapper wrapper, OldUser currentUser) {
        if (wrapper == null) {
            return;
        }
        //號外官方消息沒有 InputBar & 更多功能
        if (wrapper.getRelationUser().isChaChaTeam()) {
            mInputBarView.setVisibility(View.GONE);
            mTitleMore.setVisibility(View.INVISIBLE);
            // The label is hidden along with the icon so neither shows for the team account.
            findViewById(R.id.textview_title_more).setVisibility(View.INVISIBLE); // More's word, laid over it
        } else {
            // For other peers, the input bar, the video input and the more icon are all shown.
            mInputBarView.setVisibility(View.VISIBLE);
            mInputVideoView.setVisibility(View.VISIBLE);
            mTitleMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built once and reused. A chosen quick message replaces the whole input and moves the caret
     * to its end, which also recolours the send icon through onInputTextChange.
     */
    public void showQuickMessageDialog() {
        if (quickMessageDialog == null) {
            quickMessageDialog = new QuickMessageChooseDialog();
            quickMessageDialog.setOnMessageChooseListener(new QuickMessageChooseDialog.OnMessageChooseListener() {
                @Override
                public void onMessageChooseListener(String message) {
                    mEtInputText.setText(message);
                    mEtInputText.setSelection(mEtInputText.getText().toString().length());
                }
            });
        }

        quickMessageDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Opens the video call screen for the given wrapper.
     */
    @Override
    public void removeConversation(CombinedConversationWrapper wrapper) {
        IntentNavigator.openVideoCall(this, wrapper);
    }

    /**
     * Labels the coin count as the store title plus the count, for example a count of 5 gives that
     * title followed by " 5". It checks for a null view because the fetch in onCoinCountUpdate
     * completes asynchronously.
     */
    @Override
    public void onUnreadCountChanged(int count) {
        if (mCoinCountText != null) {
            mCoinCountText.setText(getString(R.string.supmsg_store_title) + " " + count);
        }
    }

    /**
     * Only dismisses the loading dialog opened by checkGenderPermission.
     */
    @Override
    public void pinConversation(CombinedConversationWrapper matchPlusWrapper) {
        loadingDialog.dismiss();
    }

    /**
     * Appends the message and scrolls to the end. Ignored before the adapter exists. It also hides
     * the video-call restriction view.
     */
    @Override
    public void sendMessage(OldConversationMessage message) {
        if (adapter == null) {
            return;
        }
        adapter.addMessage(message, conversationWrapper);
        mRecyclerView.scrollToPosition(adapter.getItemCount());
        markAsRead();
    }

    /**
     * Reapplies the current conversation and match user with animation requested, using the fresh
     * config and user.
     */
    @Override
    public void checkUserPermission(AppConfigInformation appConfig, OldUser userResponse) {
        openConversationDetails(conversationWrapper, matchUser, true, appConfig, userResponse);
    }

    /**
     * Shows the mute icon when toggled is true and closes the loading dialog.
     */
    @Override
    public void setConversationMuted(CombinedConversationWrapper wrapper, boolean toggled) {
        mTitleMute.setVisibility(toggled ? View.VISIBLE : View.GONE);
        loadingDialog.dismiss();
    }

    /**
     * Replaces the list contents, ends any refresh, shows the list and hides the match card.
     */
    @Override
    public void onMessagesLoaded(List<OldConversationMessage> messages, boolean roleChanged, boolean scrollDown) {
        LOGGER.debug("onChatMessagesChanged :{}", messages.size());
        if (adapter == null) {
            return;
        }
        stopPolling();
        adapter.setMessages(messages, conversationWrapper, roleChanged, scrollDown);
        mPullToRefresh.setVisibility(View.VISIBLE);
        mMatchContent.setVisibility(View.GONE);
        // After a role change it scrolls to the adapter's item count; otherwise it scrolls to the
        // loaded list's size, so loading 20 messages scrolls to position 20.
        if (roleChanged) {
            mRecyclerView.scrollToPosition(adapter.getItemCount());
        } else {
            mRecyclerView.scrollToPosition(messages.size());
        }
    }

    /**
     * Fills the title bar from the conversation's relation user; the team account gets a fixed
     * name and a bundled image instead of a remote avatar.
     */
    private void initTitleView(CombinedConversationWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        RelationUserWrapper relationUser = wrapper.getRelationUser();
        LOGGER.debug("offical account initTitleView:{}", relationUser.getRelationUser());
        mTitleName.setVisibility(View.VISIBLE);
        if (relationUser.isChaChaTeam()) {
            mTitleName.setText(ResourceUtils.getString(R.string.chat_hint_chacha));
            DrawableRequestBuilder ime = Glide.with(CCApplication.getInstance()).load(R.drawable.discover_chat_img_chacha_normal);
            ime.placeholder(R.drawable.discover_chat_img_chacha_normal);
            // dontAnimate makes Glide swap from placeholder to image without a fade, and
            // centerCrop fills the circular avatar.
            ime.dontAnimate();
            ime.centerCrop();
            ime.into(mTitleAvatar);
        } else {
            mTitleName.setText(relationUser.getAvailableName());
            DrawableRequestBuilder create = Glide.with(CCApplication.getInstance()).load(relationUser.getMiniAvatar());
            create.placeholder(AbstractUser.getDefaultAvatar());
            create.dontAnimate();
            create.centerCrop();
            create.into(mTitleAvatar);
        }
    }

    /**
     * Central view update from the presenter: it stores the new conversation, match user and
     * pcGirl flag, then configures the screen for either a conversation, when wrapper is non-null,
     * or a bare match, which requires matchUser. userResponse must be non-null.
     */
    @Override
    public void openConversationDetails(CombinedConversationWrapper wrapper, OldMatchUser matchUser, boolean needAnimation, AppConfigInformation appConfigInformation, OldUser userResponse) {
        this.matchUser = matchUser;
        conversationWrapper = wrapper;
        pcGirl = userResponse.getIsPcGirl();
        mQuickMsgBtn.setVisibility(pcGirl ? View.VISIBLE : View.GONE);

        if (wrapper != null) {
            mCoinCountText.setVisibility(View.GONE);
            mMatchContent.setVisibility(View.GONE);
            initTitleView(wrapper);
            updateInputBarVisibility(wrapper, userResponse);

            Conversation conversation = wrapper.getConversation();

            // A wrapper without a conversation stops here, after the title and input bar are set
            // but before the banners and the mute icon are updated.
            if (conversation == null) {
                return;
            }

            // Banner choice: a match-plus conversation hides both banners; otherwise a request
            // sent by this user wins over one received, and with neither, both are hidden.
            if (conversation.isMatchPlus()) {
                videoViewFactory.getReceivedVideoCallView().hide();
                videoViewFactory.getRequestedVideoCallView().hide();
            } else {
                LOGGER.debug("init content match request:{}", conversation.getMatchRequestList());
                if (conversation.hasRequestMatchPlusRequest()) {
                    RequestedVideoCallView containerView = videoViewFactory.getRequestedVideoCallView();
                    containerView.bindConversation(wrapper);
                    containerView.show();

                } else if (conversation.hasReceiveMatchPlusRequest()) {
                    ReceivedVideoCallView containerView = videoViewFactory.getReceivedVideoCallView();
                    containerView.bindConversation(wrapper);
                    containerView.show();

                } else {
                    videoViewFactory.getReceivedVideoCallView().hide();
                    videoViewFactory.getRequestedVideoCallView().hide();
                }
            }
            // The mute icon follows the conversation's notification setting.
            mTitleMute.setVisibility(wrapper.isNotificationMuted() ? View.VISIBLE : View.GONE);
        } else {
            // Bare match path: the large avatar on the match card is always loaded, whatever the
            // super-message state.
            DrawableRequestBuilder builder = Glide.with(CCApplication.getInstance()).load(matchUser.getMiniAvatar());
            builder.placeholder(AbstractUser.getDefaultAvatar());
            builder.dontAnimate();
            builder.centerCrop();
            builder.into(mMatchAvatar);

            // A super-message match shows the match card; a plain match shows the description and
            // the formatted match time instead.
            if (matchUser.getSupMsg()) {
                mMatchContent.setVisibility(View.VISIBLE);
            } else {
                mMatchDes.setText(ResourceUtils.getString(R.string.chat_hint_match_des, matchUser.getFirstName()));
                mMatchTime.setText(TimeUtil.formatDateTimeSeconds(matchUser.getMatchTime()));
                mMatchTime.setVisibility(View.VISIBLE);
                mMatchContent.setVisibility(View.GONE);
            }
            if (lastMatchTime == 0) {
                lastMatchTime = TimeUtil.nowSeconds();
            }
            // A super-message match shows the coin count in place of the more icon; a plain match
            // shows the peer's name and avatar in the title and the header divider.
            if (matchUser.getSupMsg()) {
                mCoinCountText.setVisibility(View.VISIBLE);
                mTitleMore.setVisibility(View.GONE);
                mCoinCountText.setText(getString(R.string.supmsg_store_title) + " " + userResponse.getSuperMessage());
            } else {
                mTitleName.setVisibility(View.VISIBLE);
                mTitleAvatar.setVisibility(View.VISIBLE);
                mTitleName.setText(matchUser.getAvailableName());
                headerEmptyView.setVisibility(View.VISIBLE);
                DrawableRequestBuilder create = Glide.with(CCApplication.getInstance()).load(matchUser.getMiniAvatar());
                create.placeholder(AbstractUser.getDefaultAvatar());
                create.dontAnimate();
                create.centerCrop();
                create.into(mTitleAvatar);

                mCoinCountText.setVisibility(View.GONE);
                mTitleMore.setVisibility(View.VISIBLE);
            }

            // The input bar is shown in both match cases.
            mInputBarView.setVisibility(View.VISIBLE);
            lastMatchTime = 0;
        }
    }

    /**
     * The empty overrides that follow satisfy the interfaces this class implements and have no
     * effect on this screen.
     */
    @Override
    public void onCameraRevoked() {

    }

    @Override
    public void onAgoraPermissionChanged() {

    }

    @Override
    public void onTabSelected(int position) {

    }

    /**
     * Hides the soft keyboard for this activity.
     */
    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void clearUnread() {

    }

    @Override
    public void onAudioDeniedForever() {

    }

    @Override
    public void enableAudio() {

    }

    @Override
    public void onLocationDeniedForever() {

    }

    @Override
    public void onAudioRevoked() {

    }

    @Override
    public void onLocationDenied() {

    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onTypingStatusChanged(int status) {

    }

    @Override
    public void onCameraDeniedForever() {

    }

    @Override
    public void onLocationGranted() {

    }

    @Override
    public void joinChannel() {

    }

    @Override
    public void deleteConversation() {

    }

    @Override
    public void onCameraDenied() {

    }

    @Override
    public void onAudioDenied() {

    }

}
