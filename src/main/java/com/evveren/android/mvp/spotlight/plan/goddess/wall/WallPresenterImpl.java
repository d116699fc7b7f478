/*
 * Turns a fixed, non-empty list of NearbyCardUser into GoddessUser objects and pushes them to the
 * WallView each time onStart runs. destroy detaches the view, after which the list is still
 * rebuilt but not shown.
 */
package com.evveren.android.mvp.spotlight.plan.goddess.wall;

import com.evveren.android.data.GoddessUser;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.util.NearbyCardConverter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WallPresenterImpl implements WallPresenter {

  private static final Logger logger = LoggerFactory.getLogger("WallPresenter");
  private WallView view;
  private final List<NearbyCardUser> nearbyUsers;
  /**
   * Keeps input order and drops equal users. For example, input A, B, A converts to a display list
   * of A, B when both A entries convert to equal GoddessUsers.
   */
  private final Set<GoddessUser> userSet = new LinkedHashSet<>();

  public WallPresenterImpl(WallView view, List<NearbyCardUser> nearbyCardUsers) {
    this.view = view;
    this.nearbyUsers = nearbyCardUsers;
    if (nearbyUsers == null || nearbyUsers.isEmpty()) {
      // Throws for null or empty input, so callers must supply at least one user.
      throw new IllegalArgumentException("list can't be empty");
    }
  }

  private boolean isViewDetached() {
    return view == null;
  }

  private void updateViewList() {
    // Cleared first so repeated onStart calls rebuild the set instead of piling on entries.
    userSet.clear();
    for (NearbyCardUser user : nearbyUsers) {
      userSet.add(NearbyCardConverter.toGoddessUser(user));
    }
    logger.debug("updateViewList(): mGoddessUserSet = {}", userSet);
    if (isViewDetached()) {
      return;
    }

    // A new list is passed each time, so the view can keep it without affecting the set.
    ArrayList<GoddessUser> mGoddessUserList = new ArrayList<>(userSet);
    view.showUsers(mGoddessUserList);
  }

  @Override
  public void destroy() {
    view = null;
  }

  @Override
  public void onStart() {
    updateViewList();
  }

  @Override
  public void init() {
  }

  @Override
  public void onStop() {
  }
}
