/*
 * Shows the loaded conversation list in a RecyclerView and hands swipe-menu actions back to a
 * ConversationListPresenter. The presenter pushes data in through onConversationListLoaded. That
 * method marks at most one conversation for the swipe guide, caches the list and user, and renders
 * them. If the view is not created yet, rendering does nothing and onViewCreated replays the
 * cache. Scrolling to the last item while idle asks the presenter for more conversations. Create
 * instances through newInstance, since that is the only place the presenter, view and dialog
 * factory are set.
 */
package com.evveren.android.mvp.chat;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.chat.adapter.ConversationSwipeAdapter;
import com.evveren.android.mvp.chat.dialog.ChatReportDialog;
import com.evveren.android.mvp.chat.helper.ChatDialogFactory;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.widget.recycleview.HeaderFooterAdapter;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConversationFragment extends BaseFragment {
  private static final Logger LOGGER = LoggerFactory.getLogger(ConversationFragment.class);
  private View rootView;

  /**
   * Filled by ConversationFragment_ViewBinding during onCreateView; null before that and after
   * unbind.
   */
  RecyclerView mMainRecyclerView;
  NestedScrollView llScrollView;

  /**
   * Set only by newInstance and null on a fragment built any other way, which is why most
   * callbacks check it first.
   */
  private ConversationListPresenter chatController;
  private ChatView chatView;
  private ConversationSwipeAdapter swipeAdapter;
  private HeaderFooterAdapter wrapperAdapter;
  /**
   * Last list and user passed to onConversationListLoaded, kept so onViewCreated can render them
   * once the views exist.
   */
  private List<CombinedConversationWrapper> conversations;
  private OldUser user;

  private ChatDialogFactory reportDialogFactory;

  private RecyclerView.ItemDecoration dividerDecoration = new RecyclerView.ItemDecoration() {

    @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
      super.onDraw(c, parent, state);
      LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
      final int firstItemOffset = layoutManager.findFirstVisibleItemPosition();
      if (firstItemOffset == RecyclerView.NO_POSITION) {
        return;
      }

      if (firstItemOffset == 0) {
        View tittleViews = parent.getChildAt(0).findViewById(R.id.fl_conversations_tittle_divider);
        if (tittleViews != null) {
          float withTitleOffset = parent.getChildAt(0).getY() + tittleViews.getTop();
          if (withTitleOffset >= 0) {}
        }
      }
    }
  };

  /**
   * Asks for more once scrolling stops with the final item visible. Example: 12 items with the
   * last visible at position 11 triggers a load. An empty list gives NO_POSITION (-1), which
   * equals 0 - 1, but the visibleItemCount > 0 check stops the load.
   */
  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      // The adapter here is wrapperAdapter, so the count is the wrapper's total, not the swipe
      // adapter's.
      int totalItemCount = recyclerView.getAdapter().getItemCount();
      int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
      int visibleItemCount = recyclerView.getChildCount();
      if (newState == RecyclerView.SCROLL_STATE_IDLE
          && lastVisibleItemPosition == (totalItemCount - 1)
          && visibleItemCount > 0
          && chatController != null) {
        chatController.loadMoreConversation(true);
      }
    }
  };

  /**
   * Must run after ButterKnife.bind, because mMainRecyclerView is null until the binding fills it.
   */
  private void initRecyclerView() {
    mMainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    swipeAdapter = new ConversationSwipeAdapter();
    // The RecyclerView is given the wrapper, and the swipe adapter sits inside it.
    wrapperAdapter = new HeaderFooterAdapter(swipeAdapter);
    mMainRecyclerView.setAdapter(wrapperAdapter);
    mMainRecyclerView.addItemDecoration(dividerDecoration);
    // With no item animator, item changes are applied without animation.
    mMainRecyclerView.setItemAnimator(null);
    mMainRecyclerView.addOnScrollListener(scrollListener);
    swipeAdapter.setListener(swipeCallback);
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
  }

  /**
   * dialogFactory is the activity's, so the report sheet shown here is the one the activity drives.
   */
  public static ConversationFragment newInstance(ConversationListPresenter controller, ChatView chatView,
                                                 ChatDialogFactory dialogFactory) {
    // The dependencies go into plain fields, not the arguments bundle, so they exist only on
    // instances built here.
    ConversationFragment fragment = new ConversationFragment();
    fragment.chatController = controller;
    fragment.chatView = chatView;
    fragment.reportDialogFactory = dialogFactory;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    rootView = inflater.inflate(R.layout.fragment_conversations, container, false);
    // Binding comes first so that initRecyclerView finds the RecyclerView field set.
    ButterKnife.bind(this, rootView);
    initRecyclerView();
    return rootView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Replays data that arrived before the view existed, when showConversations had nothing to
    // draw into.
    if (conversations != null && user != null) {
      showConversations(conversations, user);
    }
  }

  public void onConversationListLoaded(List<CombinedConversationWrapper> conversations, OldUser user) {
    // The list must be non-null, since size() is called before any check.
    LOGGER.debug("normal getConversationListFinish result :{}", conversations.size());
    // The default of false means the guide counts as not yet shown until the preference is
    // written.
    boolean showedSwipeGuide = PreferenceHelper.getInstance().getBoolean("HAS_SHOW_CHAT_SWIPE_GUIDE", false);
    // The guide is considered only with two or more conversations. For [team, greeting, A, B], the
    // loop skips the first two, sets the flag on A and stops, leaving B untouched.
    if (conversations.size() > 1) {
      // only the first conversation that is neither the team account nor a greeting gets the swipe guide
      for (CombinedConversationWrapper conversation : conversations) {
        if (!conversation.isHollaTeam() && !conversation.getConversation().getUser().getGreetingType()) {
          // The flag is true only for a newly registered user who has not seen the guide;
          // otherwise that conversation's flag is set to false.
          conversation.setNeedSwipeAnim(!showedSwipeGuide && user.isNewRegistration());
          break;
        }
      }
    }
    // Cached after marking, so a later replay keeps the swipe-guide flag.
    this.conversations = conversations;
    this.user = user;
    showConversations(conversations, user);
  }

  private void showConversations(List<CombinedConversationWrapper> conversations, OldUser user) {
    // Null and size 0 both count as empty; the scroll container is then shown in place of the
    // list.
    boolean isListEmpty = !(conversations != null && conversations.size() != 0);
    // Before binding, both views are null and nothing is rendered; the cached data is shown later
    // by onViewCreated.
    if (llScrollView != null && mMainRecyclerView != null) {
      llScrollView.setVisibility(isListEmpty ? View.VISIBLE : View.GONE);
      mMainRecyclerView.setVisibility(isListEmpty ? View.GONE : View.VISIBLE);
      if (swipeAdapter == null) {
        return;
      }
      swipeAdapter.setData(conversations, user);
    }
  }

  private ConversationSwipeAdapter.OnConversationActionListener swipeCallback = new ConversationSwipeAdapter.OnConversationActionListener() {

    @Override public void onItemClick(CombinedConversationWrapper item) {
      // Taps that ClickUtils reports as too fast are dropped, so one quick double tap opens the
      // detail only once.
      if (ClickUtils.isFastClick()) {
        return;
      }
      chatController.showConversationDetail(item);
    }

    @Override public void onItemLongClick(CombinedConversationWrapper item) {

    }

    @Override public void onReportClick(CombinedConversationWrapper item) {
      // The dialog comes from the shared factory. It is given the conversation before being shown
      // under this fragment's child fragment manager.
      ChatReportDialog reportDialog = reportDialogFactory.getReportDialog();
      reportDialog.setConversation(item);
      reportDialog.showDialog(getChildFragmentManager());
    }

    @Override public void onDeleteClick(CombinedConversationWrapper item) {
      // This and the other action callbacks below do nothing when the fragment was not built
      // through newInstance.
      if (chatController != null) {
        chatController.deleteConversation(item);
      }
    }

    @Override public void onPinClick(CombinedConversationWrapper item) {
      if (chatController != null) {
        chatController.onConversationPin(item);
      }
    }

    @Override public void onVoiceClick(CombinedConversationWrapper item) {
      if (chatController != null) {
        chatController.onVoiceConversationClick(item);
      }
    }

    @Override public void onVideoClick(CombinedConversationWrapper item) {
      if (chatController != null) {
        // The video action is routed to the presenter's general onConversationClick.
        chatController.onConversationClick(item);
      }
    }
  };
}
