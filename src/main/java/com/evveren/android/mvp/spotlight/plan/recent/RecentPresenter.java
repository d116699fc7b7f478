package com.evveren.android.mvp.spotlight.plan.recent;

import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.mvp.common.LifecycleDelegate;

/**
 * Presenter for the recent screen. loadMoreUsers returns a boolean that RecentActivity ignores.
 */
public interface RecentPresenter extends LifecycleDelegate {
    /**
     * 设置选中的用户
     * @param userSelected 用户
     * @param alreadySentCommonMsg 是否已发送消息
     */
    void setUserSelected(NearbyCardUser userSelected,
                         boolean alreadySentCommonMsg);

    /**
     * 发送超级喜欢.
     * @param userSelected 发送给特定用户
     * @param coin 发送消费金币数
     */
    void sendSuperMessage(final NearbyCardUser userSelected,
                          final int coin);

    /**
     * 加载更多
     * @param fromEnd 是否从末尾加载
     */
    boolean loadMoreUsers(boolean fromEnd);
}
