/*
 * Runs a two-page chat screen with a match-user page and a conversation page, driven by a
 * ConversationListPresenter that reports back through the ChatView callbacks. onCreate binds the
 * views and creates the presenter, the dialog factory and the loading dialog before it builds the
 * title bar and the pager, because the page fragments are handed the presenter and the factory.
 * Presenter results pass through showConversationList and showMatchUsers, which forward them to
 * the fragments and toggle the tab badges. The firstUnreadCheck flag, shared by both badge
 * updates, lets an early result switch to the conversation tab at most once. A message fragment
 * can be laid over the pager and is removed on back press, and most other callbacks open a dialog
 * from ChatDialogFactory bound to the given conversation or start another screen.
 */
package com.evveren.android.mvp.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RecentCardItem;
import com.evveren.android.event.ConversationKey;
import com.evveren.android.mvp.chat.adapter.ChatPagerAdapter;
import com.evveren.android.mvp.chat.adapter.RecentMatchAdapter;
import com.evveren.android.mvp.chat.dialog.NoMoneyForCallDialog;
import com.evveren.android.mvp.chat.dialog.RequestVideoCallDialog;
import com.evveren.android.mvp.chat.dialog.RequestVoiceCallDialog;
import com.evveren.android.mvp.chat.helper.ChatDialogFactory;
import com.evveren.android.mvp.chat.helper.ChatDialogHelper;
import com.evveren.android.mvp.chatmessage.ChatMessageFragment;
import com.evveren.android.mvp.chatmessage.dialog.ConfirmOnlyDialog;
import com.evveren.android.mvp.chatmessage.dialog.RelationGenderDialog;
import com.evveren.android.mvp.chatmessage.dialog.RelationNoticeDialog;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.xtablayout.TabBadge;
import com.evveren.android.widget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatActivity extends CommonActivity implements ChatView {

  /**
   * Assigned by ChatActivity_ViewBinding when ButterKnife.bind runs in onCreate, and set back to
   * null by unbind.
   */
  XTabLayout tabLayout;
  ViewPager vpPager;
  CustomTitleView customChatTitle;
  LinearLayout llNoDataAtAll;

  private static final Logger logger = LoggerFactory.getLogger(ChatActivity.class);
  /**
   * Created in onCreate and set to null in onDestroy; the lifecycle hooks and the page fragments
   * use it in between.
   */
  private ConversationListPresenter chatPresenter;
  private ConversationFragment conversationFragment;
  private NewFriendsFragment newFriendsFragment;

  private Dialog matchUsersLoadingDialog;
  /**
   * Holds the most recently opened message fragment, since each open replaces it; back handling
   * and hideChatMessage read it.
   */
  private ChatMessageFragment chatMessageFragment;

  private XTabLayout.Tab firstTab;
  private XTabLayout.Tab secondTab;
  private XTabLayout.Tab selectedTab;
  private TabBadge firstTabBadge;
  private TabBadge secondTabBadge;

  private RecentMatchAdapter recentMatchAdapter;

  /**
   * Stays true until the first non-empty match list or the first conversation list with an unread
   * item; while it is true, such a result may select the conversation tab once.
   */
  private boolean firstUnreadCheck = true;

  private ChatDialogFactory dialogProvider;

  public ChatActivity() {
    // The listener is created but never attached to a list.
    new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Loads the next page once scrolling stops with the last item in view. Example: with 20
        // items and last visible position 19, the check 19 == 19 passes and tryLoadPage(true)
        // runs. The cast requires a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastItemPosition = recyclerView.getAdapter().getItemCount() - 1;
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = recyclerView.getChildCount();
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && lastVisibleItem == lastItemPosition
            && visibleItemCount > 0) {
          chatPresenter.tryLoadPage(true);
        }
      }
    };
  }

  /**
   * Pages go in fixed order, new friends at index 0 and conversations at index 1, and the titles
   * are added in that same order. chatPresenter and dialogProvider must already exist because both
   * fragments receive them.
   */
  private void setupViewPager() {
    conversationFragment = ConversationFragment.newInstance(chatPresenter, this, dialogProvider);
    newFriendsFragment = NewFriendsFragment.newInstance(chatPresenter, this);

    ArrayList<Fragment> fragmentArrayList =
        new ArrayList<Fragment>(3) {
          {
            add(newFriendsFragment);
            add(conversationFragment);
          }
        };
    ArrayList<String> titles =
        new ArrayList<String>(3) {
          {
            add(getResources().getString(R.string.chat_new_friends));
            add(getResources().getString(R.string.chat_conversations));
          }
        };

    vpPager.setAdapter(
        new ChatPagerAdapter(getSupportFragmentManager(), fragmentArrayList, titles));
    // Tabs are created from the pager here, so setupTabs has to run afterwards to find them at
    // indexes 0 and 1.
    tabLayout.setupWithViewPager(vpPager);
    tabLayout.addOnTabSelectedListener(
        new XTabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(XTabLayout.Tab tab) {
            selectedTab = tab;
            if (tab != secondTab) {
              XTabLayout.Tab ignoredTab = firstTab;
            }
          }

          @Override
          public void onTabUnselected(XTabLayout.Tab tab) {}

          @Override
          public void onTabReselected(XTabLayout.Tab tab) {}
        });
    setupTabs();
  }

  /**
   * firstTab belongs to the new-friends page and secondTab to the conversation page, following the
   * pager order.
   */
  private void setupTabs() {
    if (tabLayout == null) {
      return;
    }
    firstTab = tabLayout.getTabAt(0);
    secondTab = tabLayout.getTabAt(1);
    setupTabBadges();
  }

  private void setupTitle() {
    // Both title buttons close the activity.
    customChatTitle.setOnNavigationListener(
        new CustomTitleView.NavigationListener() {
          @Override
          public void onLeftClicked() {
            finish();
          }

          @Override
          public void onRightClicked() {
            finish();
          }
        });

    initEmptyView();
  }

  /**
   * Each badge sits 7dp and 13dp from its tab view, converted to pixels. The second badge is
   * skipped whenever the first tab is missing.
   */
  private void setupTabBadges() {
    if (firstTab == null) {
      return;
    }
    firstTabBadge = new TabBadge(this, firstTab.getView());
    firstTabBadge.setBadgeMargin(2);
    firstTabBadge.setBadgeOffset(DensityUtils.dpToPx(7.0F), DensityUtils.dpToPx(13.0F));
    firstTabBadge.setOvalShapeDiameter(5);

    if (secondTab == null) {
      return;
    }
    secondTabBadge = new TabBadge(this, secondTab.getView());
    secondTabBadge.setBadgeMargin(2);
    secondTabBadge.setBadgeOffset(DensityUtils.dpToPx(7.0F), DensityUtils.dpToPx(13.0F));
    secondTabBadge.setOvalShapeDiameter(5);
  }

  /**
   * Shows the conversation badge when any entry has unread messages, stopping at the first.
   * Example: unread counts [0, 3, 0] stop at index 1, show the badge and, on the first check,
   * select the conversation tab. A null or empty list hides the badge.
   */
  private void updateUnreadBadge(List<CombinedConversationWrapper> convoList) {
    if (convoList == null || convoList.size() == 0) {
      setSecondBadgeVisible(false);
      return;
    }
    for (int i = 0; i < convoList.size(); i++) {
      if (convoList.get(i).getUnreadCount() > 0) {
        setSecondBadgeVisible(true);
        if (firstUnreadCheck) {
          selectSecondTab();
          firstUnreadCheck = false;
        }
        return;
      }
    }
    setSecondBadgeVisible(false);
  }

  /**
   * Selects the tab by clicking its view rather than selecting it directly.
   */
  private void selectSecondTab() {
    if (secondTab == null) {
      return;
    }
    secondTab.getView().performClick();
  }

  @Override
  public void loadConversations() {
    NoMoneyForCallDialog noMoneyDialog = dialogProvider.getNoMoneyDialog();
    if (noMoneyDialog.isShowRequested()) {
      noMoneyDialog.getTagName();
    }
  }

  @Override
  public void loadMatchUsers() {
    // Dismisses the loading dialog created in onCreate.
    matchUsersLoadingDialog.dismiss();
  }

  @Override
  public void loadMoreConversations() {
    // Opens the store with the pc_popup channel and the common tip.
    IntentNavigator.openStore(this, StoreChannel.pc_popup, StoreTip.common, false);
  }

  /**
   * The presenter null check matters because this can run after onDestroy has cleared it. It calls
   * the presenter's onStart again once the overlay is removed.
   */
  public void hideChatMessage() {
    if (chatMessageFragment != null) {
      removeFragment(chatMessageFragment);
    }
    if (chatPresenter != null) {
      chatPresenter.onStart();
    }
  }

  @Override
  public void markConversationRead(CombinedConversationWrapper conversation) {
    // Shows the product dialog bound to the given conversation.
    ConfirmOnlyDialog dialog = dialogProvider.getProductDialog();
    dialog.setConversation(conversation);
    dialog.showDialog(getSupportFragmentManager());
  }

  @Override
  public View findViewById(int id) {
    // Searches the whole window's decor view instead of only the content view.
    return getWindow().getDecorView().findViewById(id);
  }

  private void hideLoading() {
  }

  @Override
  public boolean hasMoreConversations() {
    return true;
  }

  @Override
  public void finish() {
    super.finish();



    // Uses the same resource as the exit animation set in onCreate.
    overridePendingTransition(2130772000, 2130772000);
  }

  @Override
  public void blockConversation(CombinedConversationWrapper conversation) {
    // Shows the video call request dialog bound to the given conversation.
    RequestVideoCallDialog dialog = dialogProvider.getVideoCallDialog();
    dialog.setConversation(conversation);
    dialog.showDialog(getSupportFragmentManager());
  }

  /**
   * Passes the conversation to a new message fragment as JSON under NEW_CHAT_MESSAGE_CONVERSATION,
   * then lays it over the pager.
   */
  public void openChatMessage(CombinedConversationWrapper conversation) {
    Bundle bundle = new Bundle();
    bundle.putString("NEW_CHAT_MESSAGE_CONVERSATION", JsonUtil.toJson(conversation));
    chatMessageFragment = ChatMessageFragment.newInstance();
    chatMessageFragment.setActivity(this);
    chatMessageFragment.setArguments(bundle);
    addFragment(chatMessageFragment);
  }

  public void openMatchChat(OldMatchUser matchUser) {
    Bundle bundle = new Bundle();
    // Match users go under a separate key, NEW_CHAT_MESSAGE_MATCH, so the message fragment can
    // tell the two sources apart.
    bundle.putString("NEW_CHAT_MESSAGE_MATCH", JsonUtil.toJson(matchUser));
    chatMessageFragment = ChatMessageFragment.newInstance();
    chatMessageFragment.setActivity(this);
    chatMessageFragment.setArguments(bundle);
    addFragment(chatMessageFragment);
  }

  @Override
  public void clearSearch() {
    // Shows the report dialog.
    dialogProvider.getReportDialog().show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    logger.debug("onActivityResult(): requestCode = {},resultCode={}", requestCode, resultCode);
    // Only request code 111 returning RESULT_OK triggers the call-fee balance check; every result
    // still reaches super.
    if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
      chatPresenter.checkCallFeeBalance();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean isStateSaved() {
    return false;
  }

  @Override
  public void onBackPressed() {
    // Back closes a visible message fragment first, and only leaves the activity when none is
    // shown.
    if (chatMessageFragment != null && chatMessageFragment.isVisible()) {
      hideChatMessage();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.bottom_in, 2130772000);
    setContentView(R.layout.activity_chat);
    // Has to follow setContentView because the bindings look up views in the inflated layout, and
    // setupTitle and setupViewPager need those fields.
    ButterKnife.bind(this);

    // The presenter is created first because the helper, the factory and, through setupViewPager,
    // the fragments all take it.
    chatPresenter = new ConversationListPresenter(this, this);
    chatPresenter.init();
    new ChatDialogHelper(chatPresenter, this);
    dialogProvider = new ChatDialogFactory(chatPresenter, this);
    matchUsersLoadingDialog = DialogFactory.getInstance().createLoadingDialog(this);

    setupTitle();
    setupViewPager();
  }

  @Override
  protected void onDestroy() {
    // The presenter is destroyed before the reference is cleared, and a ConversationKey event goes
    // out on the default EventBus before super runs.
    chatPresenter.destroy();
    chatPresenter = null;
    EventBus.getDefault().post(new ConversationKey());
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Empties the bundle after super has written to it, so none of that saved state comes back to
    // onCreate when the activity is recreated.
    outState.clear();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The presenter's start and stop follow the activity's own.
    chatPresenter.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    chatPresenter.onStop();
  }

  private void initEmptyView() {
  }

  @Override
  public void setUnreadCount(int count) {
  }

  @Override
  public void setSearchMode(boolean searchMode) {
  }

  @Override
  public void showConversationList(List<CombinedConversationWrapper> result, OldUser currentUser) {
    // A null result is logged as size 0.
    logger.debug("normal getConversationListFinish result :{}",
        Integer.valueOf(result != null ? result.size() : 0));
    if (result != null) {
      result.size();
    }
    hideLoading();
    if (conversationFragment != null) {
      conversationFragment.onConversationListLoaded(result, currentUser);
    }
    // The badge is updated even when the conversation fragment is absent.
    updateUnreadBadge(result);
  }

  /**
   * Does nothing when the badge was never created because its tab was missing.
   */
  private void setSecondBadgeVisible(boolean b) {
    if (secondTabBadge == null) {
      return;
    }
    if (b) {
      secondTabBadge.show();
    } else {
      secondTabBadge.hide();
    }
  }

  private void setFirstBadgeVisible(boolean b) {
    if (firstTabBadge == null) {
      return;
    }
    if (b) {
      firstTabBadge.show();
    } else {
      firstTabBadge.hide();
    }
  }

  @Override
  public void showMatchUsers(boolean refresh, List<OldMatchUser> list,
      AppConfigInformation appConfig) {
    if (list != null) {
      list.size();
    }
    hideLoading();
    if (newFriendsFragment != null) {
      newFriendsFragment.onMatchUserListChanged(refresh, list, appConfig);
    }
    updateMatchBadge(list, appConfig);
  }

  /**
   * Counts users whose isClickMatch is false. Example: three users with one not yet clicked give
   * threads = 1, so the first badge shows and the flag clears without a tab change. If all three
   * were clicked, the first check selects the conversation tab instead. A null or empty list only
   * hides the badge and leaves the flag alone.
   */
  private void updateMatchBadge(List<OldMatchUser> list, AppConfigInformation appConfig) {
    if (list == null || list.size() == 0) {
      setFirstBadgeVisible(false);
    } else {
      int threads = 0;
      for (OldMatchUser user : list) {
        if (!user.isClickMatch()) {
          threads++;
        }
      }
      if (threads > 0) {
        if (firstUnreadCheck) {
          firstUnreadCheck = false;
        }
        setFirstBadgeVisible(true);
      } else {
        if (firstUnreadCheck) {
          selectSecondTab();
          firstUnreadCheck = false;
        }
        setFirstBadgeVisible(false);
      }
    }
  }

  @Override
  public void deleteMatchUser(int index, List<OldMatchUser> list, AppConfigInformation appConfig) {
    logger.debug("onDeleteMatch index:{}", Integer.valueOf(index));
    if (newFriendsFragment != null) {
      newFriendsFragment.onMatchDeleted(index, list, appConfig);
    }
  }

  @Override
  public void removeMatchUser(int index, OldMatchUser matchResult) {
    if (newFriendsFragment != null) {
      newFriendsFragment.removeMatchUser(index, matchResult);
    }
  }

  @Override
  public void pinConversation(CombinedConversationWrapper conversation) {
    // Shows the voice call request dialog bound to the given conversation.
    RequestVoiceCallDialog dialog = dialogProvider.getVoiceCallDialog();
    dialog.setConversation(conversation);
    dialog.showDialog(getSupportFragmentManager());
  }

  @Override
  public void openConversation(CombinedConversationWrapper conversation) {
    // Shows the coin dialog bound to the given conversation.
    RelationNoticeDialog dialog = dialogProvider.getCoinDialog();
    dialog.setConversation(conversation);
    dialog.showDialog(getSupportFragmentManager());
  }

  @Override
  public void muteConversation(CombinedConversationWrapper conversation) {
    // Starts the voice call screen for the given conversation.
    IntentNavigator.openVoiceCall(this, conversation);
  }

  @Override
  public void openMatchUser(OldMatchUser matchUser) {
    openMatchChat(matchUser);
  }

  @Override
  public void updateConversation(CombinedConversationWrapper conversation) {
    // Shows the request dialog bound to the given conversation.
    RelationGenderDialog dialog = dialogProvider.getRequestDialog();
    dialog.setConversation(conversation);
    dialog.showDialog(getSupportFragmentManager());
  }

  @Override
  public void deleteConversation(CombinedConversationWrapper conversation) {
    // Starts the video call screen for the given conversation.
    IntentNavigator.openVideoCall(this, conversation);
  }

  @Override
  public void reportConversation(CombinedConversationWrapper conversation) {
    // Opens the message overlay for the given conversation.
    openChatMessage(conversation);
  }

  @Override
  public void showRecentCards(List<RecentCardItem> list) {
    // Items are appended only when the adapter has been created.
    if (recentMatchAdapter != null) {
      recentMatchAdapter.appendItems(list);
    }
  }

  @Override
  public void showNearbyOptions(OldUser oldUser,
      AppNearbyOptionInformation nearbyOption) {

  }

  @Override
  public void showRecentCardsSince(List<RecentCardItem> list, long since) {

  }

  @Override
  public void refreshData() {
    dialogProvider.getReportDialog().getTagName();
  }

  /**
   * Slides the fragment into fl_chat_fragment_container over the pager. commitAllowingStateLoss
   * lets the commit go through after state has been saved instead of throwing.
   */
  private void addFragment(Fragment fragment) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(
        R.anim.bottom_in, R.anim.bottom_out_to_bottom,
        R.anim.bottom_in, R.anim.bottom_out_to_bottom);
    fragmentTransaction.add(R.id.fl_chat_fragment_container, fragment);
    fragmentTransaction.commitAllowingStateLoss();
  }

  private void removeFragment(Fragment fragment) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(
        R.anim.bottom_in, R.anim.bottom_out_to_bottom,
        R.anim.bottom_in, R.anim.bottom_out_to_bottom);
    fragmentTransaction.remove(fragment);
    fragmentTransaction.commitAllowingStateLoss();
  }

  /**
   * A null context is ignored. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to
   * start an activity.
   */
  public static void startChatActivity(Context context) {
    if (context == null) {
      return;
    }

    final Intent intent = new Intent(context, ChatActivity.class);
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    context.startActivity(intent);
  }
}
