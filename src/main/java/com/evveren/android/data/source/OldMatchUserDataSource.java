/*
 * Contract for earlier match users and match rooms per user. It loads, writes one or a list, and
 * deletes a match user by long id.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.MatchRoom;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;

import java.util.List;

public interface OldMatchUserDataSource extends BaseDataSource {

    /**
     * 加载数据
     */
    void get(OldUser currentUser, GetDataSourceCallback<List<OldMatchUser>> callback);

    /**
     * 设置数据
     */
    void set(OldUser currentUser, OldMatchUser oldMatchUser, SetDataSourceCallback<OldMatchUser> callback);

    /**
     * 设置数据
     */
    void set(OldUser currentUser, List<OldMatchUser> oldMatchUsers, SetDataSourceCallback<List<OldMatchUser>> callback);

    /**
     * 删除数据
     */
    void del(OldUser currentUser, long id, SetDataSourceCallback<Boolean> callback);

    /**
     * Takes an int textMessageSender with the user; this interface does not define its values.
     */
    void getMatchRoomList(OldUser currentUser, int textMessageSender, GetDataSourceCallback<List<MatchRoom>> callback);

    void setMatchRoom(OldUser currentUser, MatchRoom matchRoom, SetDataSourceCallback<MatchRoom> callback);

    void setMatchRoomList(OldUser currentUser, List<MatchRoom> matchRoomList, SetDataSourceCallback<List<MatchRoom>> callback);

    /**
     * Overloads the inherited no-argument refresh with a version that takes a user, so
     * implementations must supply both.
     */
    void refresh(OldUser currentUser);

}
