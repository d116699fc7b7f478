/*
 * View contract that the wall presenter calls to show its users; WallFragment implements it.
 */
package com.evveren.android.mvp.spotlight.plan.goddess.wall;

import com.evveren.android.data.GoddessUser;
import com.evveren.android.mvp.common.BaseView;

import java.util.ArrayList;

/** Wall page view */
public interface WallView extends BaseView<WallPresenter> {
    void showUsers(ArrayList<GoddessUser> users);
}
