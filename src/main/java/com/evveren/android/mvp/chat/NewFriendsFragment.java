/*
 * Shows the match-user list in a RecyclerView, with a loading dialog that is dismissed once data
 * is rendered. The presenter pushes lists through onMatchUserListChanged, which caches the users
 * and config and renders them. If the view is not ready, onViewCreated replays the cache as a
 * non-first page. Scrolling to the end while idle asks the presenter for more match users, tapping
 * an item forwards it to onMatchClick, and single-row updates and removals go straight to the
 * adapter. Create instances through newInstance, since only it sets the presenter and view.
 */
package com.evveren.android.mvp.chat;

import android.app.Dialog;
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
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.mvp.chat.adapter.NewFriendsSwipeAdapter;
import com.evveren.android.mvp.chat.helper.ChatDialogFactory;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.widget.recycleview.HeaderFooterAdapter;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewFriendsFragment extends BaseFragment {
  private static final Logger LOGGER = LoggerFactory.getLogger(NewFriendsFragment.class);
  private View rootView;

  /**
   * Filled by NewFriendsFragment_ViewBinding during onCreateView; null before that and after
   * unbind.
   */
  RecyclerView mMainRecyclerView;
  NestedScrollView llScrollView;

  private ConversationListPresenter chatController;
  private ChatView chatView;
  private NewFriendsSwipeAdapter swipeAdapter;
  private HeaderFooterAdapter wrapperAdapter;
  /**
   * Created anew on each onCreateView and dismissed once a list is handed to the adapter.
   */
  private Dialog loadingDialog;
  private AppConfigInformation configInfo;

  /**
   * Together with configInfo, the last data received, replayed by onViewCreated when both are
   * non-null.
   */
  private List<OldMatchUser> matchUsers;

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
   * Same end-of-list rule as the conversation list. Example: 8 wrapper items with the last visible
   * at position 7 while idle calls loadMatchUsers(true). An empty list is stopped by the
   * visibleItemCount > 0 check.
   */
  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      int totalItemCount = recyclerView.getAdapter().getItemCount();
      int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
      int visibleItemCount = recyclerView.getChildCount();
      if (newState == RecyclerView.SCROLL_STATE_IDLE
          && lastVisibleItemPosition == (totalItemCount - 1)
          && visibleItemCount > 0
          && chatController != null) {
        chatController.loadMatchUsers(true);
      }
    }
  };

  /**
   * Must run after ButterKnife.bind so that mMainRecyclerView is already set.
   */
  private void initRecyclerView() {
    mMainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    swipeAdapter = new NewFriendsSwipeAdapter();
    wrapperAdapter = new HeaderFooterAdapter(swipeAdapter);
    mMainRecyclerView.setAdapter(wrapperAdapter);
    mMainRecyclerView.addItemDecoration(dividerDecoration);
    mMainRecyclerView.setItemAnimator(null);
    mMainRecyclerView.addOnScrollListener(scrollListener);
    swipeAdapter.setActionListener(swipeCallback);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    LOGGER.debug("onActivityCreated");
  }

  @Override public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override public void setUserVisibleHint(boolean b) {
    super.setUserVisibleHint(b);
  }

  /**
   * The presenter and view are kept in fields only, not in the arguments bundle.
   */
  public static NewFriendsFragment newInstance(ConversationListPresenter controller, ChatView chatView) {
    NewFriendsFragment fragment = new NewFriendsFragment();
    fragment.chatController = controller;
    fragment.chatView = chatView;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_new_friends, container, false);
    // Binding first, then list setup, then the loading dialog, which showMatchUsers needs before
    // it renders anything.
    ButterKnife.bind(this, rootView);
    initRecyclerView();
    new ChatDialogFactory(chatController, chatView);
    loadingDialog = DialogFactory.getInstance().createLoadingDialog(getActivity());
    return rootView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Replays cached data once the views exist. The replay uses isFirstOrder false through
    // refreshMatchUsers.
    if (matchUsers != null && configInfo != null) {
      refreshMatchUsers(matchUsers, configInfo);
    }
    LOGGER.debug("onViewCreated");
  }

  public void onMatchUserListChanged(boolean isFirstOrder, List<OldMatchUser> normalMatches, AppConfigInformation configInformation) {
    // normalMatches must be non-null, since size() is called before it is stored.
    LOGGER.debug("normal onMatchUserListChanged result :{}", normalMatches.size());
    matchUsers = normalMatches;
    configInfo = configInformation;

    showMatchUsers(isFirstOrder, normalMatches, configInformation);
  }

  private void refreshMatchUsers(List<OldMatchUser> matchUsers, AppConfigInformation information) {
    showMatchUsers(false, matchUsers, information);
  }

  private void showMatchUsers(boolean isFirstOrder, List<OldMatchUser> matchUsers, AppConfigInformation information) {
    // Null and size 0 both count as empty and show the scroll container in place of the list.
    boolean isListEmpty = !(matchUsers != null && matchUsers.size() != 0);
    if (llScrollView != null && mMainRecyclerView != null) {
      llScrollView.setVisibility(isListEmpty ? View.VISIBLE : View.GONE);
      mMainRecyclerView.setVisibility(isListEmpty ? View.GONE : View.VISIBLE);
      // Nothing is loaded until both the adapter and the loading dialog exist, and the dialog is
      // dismissed only after the adapter has the data.
      if (swipeAdapter == null || loadingDialog == null) {
        return;
      }
      swipeAdapter.loadUsers(isFirstOrder, matchUsers, information);
      loadingDialog.dismiss();
    }
  }

  /**
   * Forwards the position and the new item to the adapter's updateItem; it does nothing before the
   * view is created.
   */
  public void removeMatchUser(int pos, OldMatchUser item) {
    LOGGER.debug("onDeleteMatch pos:{}", pos);
    if (swipeAdapter == null) {
      return;
    }
    swipeAdapter.updateItem(pos, item);
  }

  /**
   * The first argument is passed to the adapter as the position to remove; it does nothing before
   * the view is created.
   */
  public void onMatchDeleted(int matchSize, List<OldMatchUser> normalMatches, AppConfigInformation information) {
    LOGGER.debug("onDeleteMatch index:{}", matchSize);
    if (swipeAdapter == null) {
      return;
    }
    swipeAdapter.removeItem(matchSize);
  }

  private NewFriendsSwipeAdapter.ItemActionListener swipeCallback = new NewFriendsSwipeAdapter.ItemActionListener() {

    @Override public void onUnmatchClick(OldMatchUser item) {
      if (chatController == null) {
      }
    }

    @Override public void onVoiceClick(OldMatchUser item) {

    }

    @Override public void onItemClick(OldMatchUser matchUser) {
      // Fast repeat taps are dropped, and a fragment without a presenter ignores taps.
      if (ClickUtils.isFastClick()) {
        return;
      }
      if (chatController == null) {
        return;
      }
      chatController.onMatchClick(matchUser);
    }

    @Override public void onReportClick(OldMatchUser item) {
      if (chatController == null) {
      }
    }

    @Override public void onVideoClick(OldMatchUser item) {

    }
  };
}
