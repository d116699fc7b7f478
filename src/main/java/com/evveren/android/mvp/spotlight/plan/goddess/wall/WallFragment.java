/*
 * Fragment that shows a two-column grid of users passed in as JSON under the "SPOT_LIGHT_LIST"
 * argument. onViewCreated parses the argument, builds the presenter, and sets up the grid, adapter
 * and visibility tracer. On each onStart the presenter pushes users through showUsers, which fills
 * the adapter and starts tracing. Users scrolled into view and user taps are each reported to
 * three analytics services.
 */
package com.evveren.android.mvp.spotlight.plan.goddess.wall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.data.GoddessUser;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.mvp.photoselector.view.GridSpacingItemDecoration;
import com.evveren.android.mvp.spotlight.plan.goddess.GoddessActivity;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ItemShowTraceHelper;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.view.CustomTitleView;

import java.util.ArrayList;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Wall page fragment */
public class WallFragment extends BaseFragment implements
    WallView,
    CustomTitleView.NavigationListener,
    GoddessWallAdapter.GoddessClickListener {
  private static final Logger logger = LoggerFactory.getLogger("WallFragment");

  /**
   * Filled by WallFragment_ViewBinding when onCreateView binds the layout, and cleared by its
   * unbind.
   */
  CustomTitleView mTitle;

  RecyclerView mGoddessGrid;

  private WallPresenter presenter;
  private GoddessWallAdapter adapter;
  private ItemShowTraceHelper scrollListener;

  @Override
  public void onRightClicked() {

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detaching the view means any later presenter update skips showUsers.
    presenter.destroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Relies on onViewCreated having created the presenter, which Android runs before onStart.
    presenter.onStart();
  }

  @Override
  public void onLeftClicked() {
    if (getActivity() != null) {
      getActivity().onBackPressed();
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_goddess_wall, container, false);
    this.unbinder = ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onViewCreated(@NonNull View view,
      @Nullable Bundle savedInstanceState) {
    ArrayList<NearbyCardUser> cardUsers = null;
    // With the argument missing or empty, cardUsers stays null and the WallPresenterImpl
    // constructor throws, so the fragment needs this argument.
    if (getArguments() != null
        && !TextUtils.isEmpty(getArguments().getString("SPOT_LIGHT_LIST"))) {
      NearbyCardUser[] userArr =
          JsonUtil.fromJson(
              getArguments().getString("SPOT_LIGHT_LIST"), NearbyCardUser[].class);
      cardUsers = new ArrayList<>(Arrays.asList(userArr));
    }

    setPresenter(new WallPresenterImpl(this, cardUsers));
    mTitle.setOnNavigationListener(this);
    mGoddessGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
    mGoddessGrid.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(6), true));
    adapter = new GoddessWallAdapter();
    mGoddessGrid.setAdapter(adapter);
    adapter.setListener(this);
    // The tracer reports ranges of visible positions; tracing starts only in showUsers, once the
    // adapter has data.
    scrollListener = new ItemShowTraceHelper(mGoddessGrid, "profile_list") {
      @Override
      protected void onItemsVisible(int start, int end) {
        trackShownUsers(start, end);
      }
    };
  }

  /**
   * Builds a uid list with a trailing comma for positions start through end, capped at the item
   * count. For example, start 0 and end 3 with two items give "u0,u1,". If start is past the end,
   * the events are still sent with an empty string.
   */
  private void trackShownUsers(int start, int end) {
    StringBuilder b = new StringBuilder();
    for (int i = start; i <= end && i < adapter.getItemCount(); i++) {
      NearbyCardUser u = adapter.getUser(i);
      b.append(u.getUid());
      b.append(",");
    }
    String showUids = b.toString();
    FacebookAnalytics.getInstance()
        .trackEventWithTwoKeyValues("SPOTLIGHT_USER_SHOW",
            "source",
            "profile_list",
            "screen",
            showUids);
    DwhAnalyticUtil.getInstance()
        .trackEvent("SPOTLIGHT_USER_SHOW",
            "source",
            "profile_list",
            "screen",
            showUids);
    AmplitudeUtils.getInstance().trackEventWithTwoKeyValues("SPOTLIGHT_USER_SHOW",
        "source",
        "profile_list",
        "screen",
        showUids);
    logger.debug("trace Uid = {}", showUids);
  }

  public void setPresenter(WallPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showUsers(ArrayList<GoddessUser> users) {
    // The adapter is null until onViewCreated runs, and then users are ignored.
    if (adapter != null) {
      adapter.setUsers(users);
      scrollListener.startTrace();
    }
  }

  @Override
  public void onUserClick(GoddessUser user) {
    // Taps that come too quickly after the previous one are dropped before any navigation or
    // tracking.
    if (ClickUtils.isFastClick()) {
      return;
    }
    // The host must be a GoddessActivity, as the cast fails otherwise.
    if (getActivity() != null) {
      ((GoddessActivity)getActivity()).showGoddessUser(user);
    }
    // A null user has already been passed to showGoddessUser here; only the tracking, which needs
    // a uid, is skipped.
    if (user == null) {
      return;
    }
    // The same PROFILE_CLICK event, with the tapped uid as the screen value, goes to Facebook, the
    // data warehouse and Amplitude.
    FacebookAnalytics.getInstance()
        .trackEventWithTwoKeyValues("PROFILE_CLICK",
            "source",
            "profile_list",
            "screen",
            String.valueOf(user.getUid()));
    DwhAnalyticUtil.getInstance()
        .trackEvent("PROFILE_CLICK",
            "source",
            "profile_list",
            "screen",
            String.valueOf(user.getUid()));
    AmplitudeUtils.getInstance().trackEventWithTwoKeyValues("PROFILE_CLICK",
        "source",
        "profile_list",
        "screen",
        String.valueOf(user.getUid()));
  }
}
