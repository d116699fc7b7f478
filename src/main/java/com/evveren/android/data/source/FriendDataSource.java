/*
 * Contract for a user's friends held as RelationUser records. It loads one friend by int id,
 * writes one or many, and offers four list reads.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;

import java.util.List;

public interface FriendDataSource extends BaseDataSource {

    void getFriend(OldUser currentUser, int friendId, GetDataSourceCallback<RelationUser> callback);

    void setFriend(OldUser currentUser, RelationUser friend, SetDataSourceCallback<RelationUser> callback);

    void setFriendList(OldUser currentUser, List<RelationUser> friendList, SetDataSourceCallback<List<RelationUser>> callback);

    /**
     * All four list reads return List<RelationUser> and take only the user, so which friends each
     * includes is decided by the implementation, not by any argument.
     */
    void getFriendList(OldUser currentUser, GetDataSourceCallback<List<RelationUser>> callback);

    void getFacebookFriendList(OldUser currentUser, GetDataSourceCallback<List<RelationUser>> callback);

    void getContactFriendList(OldUser currentUser, GetDataSourceCallback<List<RelationUser>> callback);

    void getHollaFriendList(OldUser currentUser, GetDataSourceCallback<List<RelationUser>> callback);

}
