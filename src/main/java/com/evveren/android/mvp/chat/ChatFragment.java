package com.evveren.android.mvp.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RecentCardItem;
import com.evveren.android.mvp.chat.adapter.ChatAdapterListener;
import com.evveren.android.mvp.chat.adapter.ConversationSwipeAdapter;
import com.evveren.android.mvp.chat.adapter.MatchRoomAdapter;
import com.evveren.android.mvp.chat.dialog.ChatReportDialog;
import com.evveren.android.mvp.chat.dialog.NoMoneyForCallDialog;
import com.evveren.android.mvp.chat.dialog.RequestVideoCallDialog;
import com.evveren.android.mvp.chat.dialog.RequestVoiceCallDialog;
import com.evveren.android.mvp.chat.helper.ChatDialogFactory;
import com.evveren.android.mvp.chat.helper.ChatDialogHelper;
import com.evveren.android.mvp.chatmessage.dialog.ConfirmOnlyDialog;
import com.evveren.android.mvp.chatmessage.dialog.RelationGenderDialog;
import com.evveren.android.mvp.chatmessage.dialog.RelationNoticeDialog;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.greeting.GreetingActivity;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.StringUtils;
import com.evveren.android.util.TimeUtil;
import com.evveren.android.widget.recycleview.HeaderFooterAdapter;
import com.evveren.android.view.CustomTitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatFragment extends MainActivity.AbstractMainFragment implements ChatView {
  private static final Logger LOG = LoggerFactory.getLogger(ChatFragment.class);
  private ConversationListPresenter chatPresenter;
  private ConversationSwipeAdapter conversationAdapter;
  private MatchRoomAdapter matchRoomAdapter;
  private HeaderFooterAdapter conversationHeaderAdapter, matchHeaderAdapter;
  private View matchDivider, headerView, emptyMatchView;
  private RecyclerView headerRecyclerView;
  private ChatDialogFactory dialogFactory;
  private View rootView;
  private boolean created;
  private View conversationsEmptyHint;
  private boolean refreshing = false;
  private Dialog loadingDialog;
  private TextView headerUnreadCount;
  private boolean inSearchMode;
  CustomTitleView mTitleView;
  RecyclerView mMainRecyclerView;
  AppBarLayout mSearchContent;
  LinearLayout mBeforeSearchView;
  View mSearchView;
  View mConversationsTittleDivider;
  View mConversationsTittleView;
  View mRecentMatchTittleView;
  View mSearchBackground, mNearbyContent;
  TextView mConversationsUnreadCount, mRecentMatchUnreadCount;
  ImageView mNearbyEntrance;
  EditText mSearchText;
  private boolean viewReady;
  LinearLayout likeListEntrance;

  private boolean matchEmptyShown;

  // Shows the pinned conversations title once the header divider has scrolled out of view.
  private RecyclerView.ItemDecoration conversationScrollListener =
      new RecyclerView.ItemDecoration() {

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
          super.onDraw(c, parent, state);
          LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
          int firePosition = layoutManager.findFirstVisibleItemPosition();
          // A position of -1 returns early and leaves both title views as they were.
          if (firePosition == -1) {
            return;
          }
          boolean visible = false;
          // Row 0 is the header added in setupMainRecyclerView. The title shows only once that
          // header's divider top has moved above the list's top edge. For example, a header at y =
          // -40 with a divider at top 30 gives -10 < 0, so the title shows.
          if (firePosition == 0) {
            View divider = parent.getChildAt(0).findViewById(R.id.divider);
            // A row without a divider view keeps the title hidden.
            visible =
                divider != null && (parent.getChildAt(0).getY() + divider.getTop() < 0);
          } else if (firePosition > 0) {
            visible = true;
          }
          if (visible) {
            mConversationsTittleView.setVisibility(View.VISIBLE);
            mConversationsTittleDivider.setVisibility(View.VISIBLE);
          } else {
            mConversationsTittleView.setVisibility(View.INVISIBLE);
            mConversationsTittleDivider.setVisibility(View.INVISIBLE);
          }
        }
      };

  public ChatFragment() {
    new ChatAdapterListener() {};
  }

  private CustomTitleView.NavigationListener titleListener =
      new CustomTitleView.NavigationListener() {
        @Override
        public void onLeftClicked() {
          ClickUtils.isFastClick();
        }

        @Override
        public void onRightClicked() {

        }
      };

  /**
   * The badge text is updated even while searching. The leave-search handlers restore visibility
   * from whether this text is empty, because the count itself is not stored.
   */
  @Override
  public void setUnreadCount(int count) {
    headerUnreadCount.setText(StringUtils.formatBadgeCount(count));
    // A count of zero or less, or search mode, hides the badge.
    headerUnreadCount.setVisibility(!inSearchMode && count > 0 ? View.VISIBLE : View.GONE);
    mConversationsUnreadCount.setText(StringUtils.formatBadgeCount(count));
    mConversationsUnreadCount.setVisibility(!inSearchMode && count > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setSearchMode(boolean on) {
  }

  @Override
  public void refreshData() {
    dialogFactory.getReportDialog().dismissSelf();
  }

  @Override
  public void clearSearch() {
    dialogFactory.getReportDialog().showReporting();
  }

  /**
   * Leaving search restores each badge from its current text, collapses the search bar without
   * animation, and resets the filter to empty. onSearchBackground repeats these steps, so keep the
   * two in sync.
   */
  public void onCancelClick() {
    inSearchMode = false;
    mConversationsUnreadCount.setVisibility(TextUtils.isEmpty(mConversationsUnreadCount.getText()) ? View.GONE : View.VISIBLE);
    headerUnreadCount.setVisibility(TextUtils.isEmpty(headerUnreadCount.getText()) ? View.GONE : View.VISIBLE);
    mRecentMatchUnreadCount.setVisibility(TextUtils.isEmpty(mRecentMatchUnreadCount.getText()) ? View.GONE : View.VISIBLE);
    mSearchContent.setExpanded(false, false);
    mSearchView.setVisibility(View.GONE);
    mBeforeSearchView.setVisibility(View.VISIBLE);
    mSearchText.setText("");
    // The empty filter keeps the presenter's filter in step with the cleared text field.
    chatPresenter.applySearchFilter("");
    mSearchBackground.setVisibility(View.GONE);

  }

  public void onClearClick() {
    // Taps that ClickUtils.isFastClick flags are dropped.
    if(ClickUtils.isFastClick())
      return;
    mSearchText.setText("");
    chatPresenter.applySearchFilter("");
  }

  public void onNearbyIconClick() {
    if(ClickUtils.isFastClick())
      return;
  }

  public void onNearbyClick() {

  }

  public void onRecentMsgTittleClicked() {
    if(mMainRecyclerView != null) {
      mMainRecyclerView.smoothScrollToPosition(0);
    }
  }

  /**
   * Tapping the dimmed background exits search exactly like the cancel button.
   */
  public void onSearchBackground() {
    inSearchMode = false;
    mConversationsUnreadCount.setVisibility(TextUtils.isEmpty(mConversationsUnreadCount.getText()) ? View.GONE : View.VISIBLE);
    headerUnreadCount.setVisibility(TextUtils.isEmpty(headerUnreadCount.getText()) ? View.GONE : View.VISIBLE);
    mRecentMatchUnreadCount.setVisibility(TextUtils.isEmpty(mRecentMatchUnreadCount.getText()) ? View.GONE : View.VISIBLE);
    mSearchContent.setExpanded(false, false);
    mSearchView.setVisibility(View.GONE);
    mBeforeSearchView.setVisibility(View.VISIBLE);
    mSearchText.setText("");
    chatPresenter.applySearchFilter("");
    mSearchBackground.setVisibility(View.GONE);
  }

  public void onSearchClick() {
    if(ClickUtils.isFastClick()) {
      return;
    }
    // inSearchMode must be set before the badges are hidden, because setUnreadCount and
    // updateRecentMatchUnread read it and would otherwise show them again.
    inSearchMode = true;
    mConversationsUnreadCount.setVisibility(View.GONE);
    headerUnreadCount.setVisibility(View.GONE);
    mRecentMatchUnreadCount.setVisibility(View.GONE);
    mBeforeSearchView.setVisibility(View.GONE);
    mSearchView.setVisibility(View.VISIBLE);
    mSearchText.requestFocus();
    mSearchBackground.setVisibility(View.VISIBLE);
    InputMethodManager imm = (InputMethodManager) CCApplication.getInstance()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    // toggleSoftInput flips the keyboard state. It opens the keyboard when hidden and closes it if
    // it is already open.
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

  }

  public void onTextChanged(CharSequence s) {
    // The filter is trimmed, so text made only of spaces counts as empty and keeps the background
    // overlay shown.
    String filter = s.toString().trim();
    mSearchBackground.setVisibility(TextUtils.isEmpty(filter) ? View.VISIBLE : View.GONE);
    // The presenter is nulled in y1, and text callbacks that arrive after that are ignored.
    if (chatPresenter != null) {
      chatPresenter.applySearchFilter(filter);
    }
  }

  @Override
  public void onDestroy() {
    // After this, callbacks that check chatPresenter for null do nothing.
    chatPresenter.destroy();
    chatPresenter = null;
    dialogFactory = null;
    super.onDestroy();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_chat, container, false);
    ButterKnife.bind(this, rootView);
    mTitleView.setOnNavigationListener(titleListener);
    // The presenter must exist before ChatDialogFactory and ChatDialogHelper, which both take it.
    chatPresenter = new ConversationListPresenter(getMainActivity(), this);
    mTitleView.setRightDrawableVisible(false);
    // This must run after ButterKnife.bind, because it uses the bound mMainRecyclerView.
    setupMainRecyclerView();
    dialogFactory = new ChatDialogFactory(chatPresenter, this);
    new ChatDialogHelper(chatPresenter, this);
    // viewReady stays false until the views are bound. showLoggedOtherDeviceDialog and
    // onFragmentHidden return early until then.
    viewReady = true;
    loadingDialog = DialogFactory.getInstance().createLoadingDialog(getMainActivity());
    mSearchContent.setExpanded(false, false);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // hasMoreConversations reports this flag, so it is cleared here.
    refreshing = false;
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // isFragmentAlive reports this flag, and e sets it back to true.
    created = false;
  }
  @Override
  public void loadConversations() {
    NoMoneyForCallDialog dialog = dialogFactory.getNoMoneyDialog();
    if (dialog.isShowRequested()) {
      dialog.dismissSelf();
    }
  }

  @Override
  public void loadMatchUsers() {
    loadingDialog.dismiss();
  }

  @Override
  public void onStart() {
    super.onStart();
    // The presenter is started after super and stopped before super, so its lifecycle stays inside
    // the fragment's.
    chatPresenter.onStart();
    LOG.debug("start chatFragment");
  }

  @Override
  public void onStop() {
    chatPresenter.onStop();
    LOG.debug("stop chatFragment");
    super.onStop();
  }

  @Override
  public void showLoggedOtherDeviceDialog() {
    super.showLoggedOtherDeviceDialog();
    // Before the view exists, or once the presenter is released, only the base behaviour runs.
    if (!viewReady || chatPresenter == null) {
      return;
    }
    // The loading dialog opened here is dismissed by showConversationList or loadMatchUsers.
    loadingDialog.show();
    chatPresenter.onAppear();
    refreshing = true;
  }


  @Override
  public boolean hasMoreConversations() {
    return refreshing;
  }

  @Override
  public void loadMoreConversations() {
    IntentNavigator.openStoreFromFragment(this, StoreChannel.pc_popup, StoreTip.common, false);
  }
  @Override
  public void showNearbyOptions(OldUser me, final AppNearbyOptionInformation info) {
  }

  private void setupMainRecyclerView() {
    // setupMatchHeader must run before addHeaderView, because it is what assigns headerView.
    mMainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    conversationAdapter = new ConversationSwipeAdapter();
    conversationHeaderAdapter = new HeaderFooterAdapter(conversationAdapter);
    setupMatchHeader();
    conversationHeaderAdapter.setHeaderView(headerView);
    mMainRecyclerView.setAdapter(conversationHeaderAdapter);
    mMainRecyclerView.addItemDecoration(conversationScrollListener);
    // With no item animator, setData redraws rows without change animations.
    mMainRecyclerView.setItemAnimator(null);
    mMainRecyclerView.addOnScrollListener(conversationLoadListener);
    conversationAdapter.setListener(conversationSwipeListener);
  }
  private void setupMatchHeader() {
    headerView = LayoutInflater.from(getActivity()).inflate(R.layout.conversations_header, mMainRecyclerView,
            false);
    // headerRecyclerView must be assigned before createLikeListHeader, which inflates into it as
    // the parent.
    headerRecyclerView = headerView.findViewById(R.id.recyclerview);

    emptyMatchView = headerView.findViewById(R.id.empty_match_view);
    headerUnreadCount = headerView.findViewById(R.id.unread_count);
    conversationsEmptyHint = headerView.findViewById(R.id.conversations_empty_hint);
    matchDivider = headerView.findViewById(R.id.divider);
    TextView headerTextView = headerView.findViewById(R.id.tv_chat_recent_go);
    matchRoomAdapter = new MatchRoomAdapter();

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    headerRecyclerView.setLayoutManager(layoutManager);
    matchHeaderAdapter = new HeaderFooterAdapter(matchRoomAdapter);
    // The like-list entry is added as the first header of the horizontal match list.
    matchHeaderAdapter.setHeaderView(createLikeListHeader());

    headerRecyclerView.setAdapter(matchHeaderAdapter);
    headerRecyclerView.addOnScrollListener(matchScrollListener);
    emptyMatchView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getMainActivity().showPreviousPage();
      }
    });
  }

  private View createLikeListHeader() {
    final View headerLayout = LayoutInflater.from(getActivity()).inflate(R.layout.match_liker_header, headerRecyclerView, false);
    CircleImageView avatar = headerLayout.findViewById(R.id.user_face);
    TextView unreadCount = headerLayout.findViewById(R.id.unread_liker_count);
    likeListEntrance = headerLayout.findViewById(R.id.like_list_entrance);
    likeListEntrance.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        FacebookAnalytics.getInstance().trackEvent("LIKE_LIST_ENTER");
      }
    });
    return headerLayout;
  }

  @Override
  public void showRecentCardsSince(List<RecentCardItem> recentList, long lastLoadingTime) {

  }

  private RecyclerView.OnScrollListener matchScrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // More matches load only when scrolling stops on the last item, for example lastItem 11 of
      // totalCount 12. With 0 items, a lastItem of -1 would also equal totalCount - 1. childCount
      // > 0 rules that case out.
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      int totalCount = recyclerView.getAdapter().getItemCount();
      int lastItem = layoutManager.findLastVisibleItemPosition();
      int childCount = recyclerView.getChildCount();
      if (newState == RecyclerView.SCROLL_STATE_IDLE
          && lastItem == totalCount - 1 && childCount > 0) {
        chatPresenter.loadMatchUsers(true);
      }
    }
  };

  public boolean isFragmentAlive() {
    return created;
  }

  @Override
  public void showMatchUsers(boolean toLeft, List<OldMatchUser> users,
                             AppConfigInformation appConfig) {
    // The empty view replaces the strip only while the list is empty and matchEmptyShown is false.
    // Otherwise the adapter gets the list, even if it is empty.
    if (users.size() <= 0 && !matchEmptyShown) {
      headerRecyclerView.setVisibility(View.GONE);
      emptyMatchView.setVisibility(View.VISIBLE);
    } else {
      headerRecyclerView.setVisibility(View.VISIBLE);
      emptyMatchView.setVisibility(View.GONE);
      matchRoomAdapter.setMatches(toLeft, users, appConfig);
      matchRoomAdapter.setOnMatchClickListener(matchRoomListener);
    }
    // The recent-match badge is recomputed in both branches.
    updateRecentMatchUnread(users, appConfig);
  }

  private void updateRecentMatchUnread(List<OldMatchUser> users, AppConfigInformation appConfig) {
      int count = 0;
      // A null list gives a count of 0 and hides the badge.
      if (users != null) {
          for (OldMatchUser u : users) {
              // A match counts when it is unclicked and either has a conversation id or is inside
              // its validity window, since && binds tighter than ||. For example, with matchTime
              // 1000 and 86400 valid seconds, the match counts for now in 1000..87399. When a
              // conversation id is present, appConfig is not read.
              if (!u.isClickMatch() && (!TextUtils.isEmpty(u.getConversationId())
                      || TimeUtil.nowSeconds() < Long.valueOf(appConfig.getMatchValidSeconds())
                      + u.getMatchTime() && TimeUtil.nowSeconds() >= u.getMatchTime())) {
                  count++;
              }
          }
      }
      mRecentMatchUnreadCount.setText(StringUtils.formatBadgeCount(count));
    mRecentMatchUnreadCount.setVisibility(!inSearchMode && count > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void deleteConversation(CombinedConversationWrapper w) {
    IntentNavigator.openVideoCall(getActivity(), w);
  }

  @Override
  public void muteConversation(CombinedConversationWrapper w) {
    IntentNavigator.openVoiceCall(getActivity(), w);
  }

  @Override
  public void updateConversation(CombinedConversationWrapper w) {
    RelationGenderDialog dialog = dialogFactory.getRequestDialog();
    dialog.setConversation(w);
    dialog.showDialog(getChildFragmentManager());
  }

  private ConversationSwipeAdapter.OnConversationActionListener conversationSwipeListener = new ConversationSwipeAdapter.OnConversationActionListener() {
    @Override
    public void onItemClick(CombinedConversationWrapper wrapper) {
      // Greeting-type users open GreetingActivity instead of the conversation.
      if (wrapper.getConversation().getUser().getGreetingType()) {
        startActivity(new Intent(getActivity(), GreetingActivity.class));
      } else {
        IntentNavigator.openChatForConversation(getActivity(), wrapper);
      }
      // overridePendingTransition takes effect only if it is called right after the activity is
      // started.
      getActivity().overridePendingTransition(R.anim.activity_slide_in, 2130771997);
    }

    @Override
    public void onVoiceClick(CombinedConversationWrapper wrapper) {
      if (chatPresenter != null) {
        chatPresenter.onVoiceConversationClick(wrapper);
      }
    }

    @Override
    public void onReportClick(CombinedConversationWrapper wrapper) {
      ChatReportDialog chatReportDialog = dialogFactory.getReportDialog();
      chatReportDialog.setConversation(wrapper);
      chatReportDialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void onVideoClick(CombinedConversationWrapper wrapper) {
      if (chatPresenter != null) {
        chatPresenter.onConversationClick(wrapper);
      }
    }

    @Override
    public void onUnmatchClick(CombinedConversationWrapper wrapper) {

    }
  };

  private RecyclerView.OnScrollListener conversationLoadListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // This uses the same end-of-list rule as matchScrollListener, applied to conversations.
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      int totalCount = recyclerView.getAdapter().getItemCount();
      int lastItem = layoutManager.findLastVisibleItemPosition();
      int childCount = recyclerView.getChildCount();
      if (newState == RecyclerView.SCROLL_STATE_IDLE
          && lastItem == totalCount - 1 && childCount > 0) {
        chatPresenter.loadMoreConversation(true);
      }
    }
  };


  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    created = true;
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  public void deleteMatchUser(int idx, List<OldMatchUser> users,
                              AppConfigInformation appConfig) {
    LOG.debug("onDeleteMatch index:{}", idx);
    // Before the view is created there is no adapter, so the call is ignored.
    if(matchRoomAdapter == null) return;
    matchRoomAdapter.removeMatch(idx);
    updateRecentMatchUnread(users, appConfig);
    // The empty state is only turned on here. A non-empty list leaves the current visibility as it
    // was.
    if (users.size() <= 0 && !matchEmptyShown) {
      headerRecyclerView.setVisibility(View.GONE);
      emptyMatchView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void removeMatchUser(int index, OldMatchUser m) {
    if(matchRoomAdapter == null) return;
    matchRoomAdapter.updateMatchUser(index, m);
  }

  @Override
  public void openConversation(CombinedConversationWrapper w) {
    RelationNoticeDialog dialog = dialogFactory.getCoinDialog();
    dialog.setConversation(w);
    dialog.showDialog(getChildFragmentManager());
  }

  @Override
  public void openMatchUser(OldMatchUser user) {
  }

  private MatchRoomAdapter.OnMatchClickListener matchRoomListener = new MatchRoomAdapter.OnMatchClickListener() {
    @Override
    public void onMatchClick(OldMatchUser user) {
      chatPresenter.onMatchClick(user);
    }
  };


  @Override
  public void markConversationRead(final CombinedConversationWrapper w) {
    ConfirmOnlyDialog confirmOnlyDialog = dialogFactory.getProductDialog();
    confirmOnlyDialog.setConversation(w);
    confirmOnlyDialog.showDialog(getChildFragmentManager());
  }

  @Override
  public void blockConversation(CombinedConversationWrapper w) {
    RequestVideoCallDialog requestVideoCallDialog = dialogFactory.getVideoCallDialog();
    requestVideoCallDialog.setConversation(w);
    requestVideoCallDialog.showDialog(getChildFragmentManager());
  }

  @Override
  public void reportConversation(CombinedConversationWrapper w) {

  }

  @Override
  public void pinConversation(CombinedConversationWrapper w) {
    RequestVoiceCallDialog requestVoiceCallDialog = dialogFactory.getVoiceCallDialog();
    requestVoiceCallDialog.setConversation(w);
    requestVoiceCallDialog.showDialog(getChildFragmentManager());
  }


  @Override
  public void showRecentCards(List<RecentCardItem> card) {
  }

  @Override
  public void showConversationList(List<CombinedConversationWrapper> conversations, OldUser me) {
    LOG.debug("normal getConversationListFinish result :{}", conversations.size());
    boolean showSwipeGuide = PreferenceHelper.getInstance().getBoolean("HAS_SHOW_CHAT_SWIPE_GUIDE", false);
    // Only the first regular conversation (not the team or greeting entry) gets the swipe hint.
    if (conversations.size() > 1) {
      for (CombinedConversationWrapper conversation : conversations) {
        if (!conversation.isHollaTeam() && !conversation.getConversation().getUser().getGreetingType()) {
          // The hint is true only when the guide preference is still false and the user is a new
          // registration.
          conversation.setNeedSwipeAnim(showSwipeGuide || !me.isNewRegistration() ? false : true);
          break;
        }
      }
    }
    mMainRecyclerView.setVisibility(View.VISIBLE);
    // Data is set before the loading dialog is dismissed, so the list is filled when the dialog
    // closes.
    conversationAdapter.setData(conversations, me);
    loadingDialog.dismiss();
    // The title, hint and both dividers are all visible for a non-empty list and invisible, though
    // still taking space, for an empty one.
    mConversationsTittleView.setVisibility(conversations.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    conversationsEmptyHint.setVisibility(conversations.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    mConversationsTittleDivider.setVisibility(conversations.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    matchDivider.setVisibility(conversations.size() > 0 ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    LOG.debug("onActivityResult(): requestCode = {},resultCode={}", requestCode, resultCode);
    switch (requestCode) {
      case 111:
        // Only RESULT_OK for request 111 triggers a balance check. Every request still reaches
        // super.
        if (resultCode == Activity.RESULT_OK) {
          chatPresenter.checkCallFeeBalance();
        }
        break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onFragmentHidden() {
    // Before the view is created there is nothing to hide, so the presenter is not called.
    if (!viewReady) {
      return;
    }
    chatPresenter.onDisappear();
  }

}
