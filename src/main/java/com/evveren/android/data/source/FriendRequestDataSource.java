/*
 * Contract for friend requests keyed by the other user's int id. It reads one or all, writes one
 * or many, removes one, and updates read status.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.FriendRequest;
import com.evveren.android.data.OldUser;

import java.util.List;

public interface FriendRequestDataSource extends BaseDataSource {
    void getFriendRequest(OldUser currentUser, int otherUserId, GetDataSourceCallback<FriendRequest> callback);

    void getFriendRequestList(OldUser currentUser, GetDataSourceCallback<List<FriendRequest>> callback);

    void setFriendRequest(OldUser currentUser, FriendRequest friendRequest, SetDataSourceCallback<FriendRequest> callback);

    void setFriendRequestList(OldUser currentUser, List<FriendRequest> friendRequestList, SetDataSourceCallback<List<FriendRequest>> callback);

    /**
     * Removal reports a Boolean through onUpdated rather than the removed request.
     */
    void removeFriendRequest(OldUser currentUser, int otherUserId, SetDataSourceCallback<Boolean> callback);

    /**
     * Takes no id or request, only the user, and likewise reports a Boolean.
     */
    void setFriendRequestReadStatus(OldUser currentUser, SetDataSourceCallback<Boolean> callback);

}
