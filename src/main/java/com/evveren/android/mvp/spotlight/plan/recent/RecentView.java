package com.evveren.android.mvp.spotlight.plan.recent;

import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.mvp.common.BaseView;

import java.util.List;

/**
 * recoverSelection is a uid. RecentActivity looks it up only when positive, and a uid from the
 * intent overrides it once.
 */
public interface RecentView extends BaseView<RecentPresenter> {

    /**
     * 显示最近用户列表.
     * @param users 用户列表
     * @param recoverSelection 恢复选中
     */
    void showRecentUsers(List<NearbyCardUser> users,
                         long recoverSelection);

    /**
     * 更新按钮
     * @param user 当前用户
     * @param alreadySentCommonMsg 是否已发送消息
     */
    void updateButtons(NearbyCardUser user, boolean alreadySentCommonMsg);

    /**
     * 更新金币
     */
    void onCoinCountRefresh(int count);

}
