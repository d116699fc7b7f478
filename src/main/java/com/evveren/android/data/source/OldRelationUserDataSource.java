/*
 * Contract for OldRelationUser records per user. It loads one by int id, writes one or a list, and
 * offers two list reads.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.OldRelationUser;
import com.evveren.android.data.OldUser;

import java.util.List;

public interface OldRelationUserDataSource extends BaseDataSource {

    void get(OldUser currentUser, int relationUserId, GetDataSourceCallback<OldRelationUser> callback);

    void set(OldUser currentUser, OldRelationUser relationUser, SetDataSourceCallback<OldRelationUser> callback);

    void setRelationUsers(OldUser currentUser, List<OldRelationUser> relationUserList, SetDataSourceCallback<List<OldRelationUser>> callback);

    /**
     * getFriendList and getRelationUserList return the same element type and take no filter, so
     * which records each returns is set by the implementation.
     */
    void getFriendList(OldUser currentUser, GetDataSourceCallback<List<OldRelationUser>> callback);

    void getRelationUserList(OldUser currentUser, GetDataSourceCallback<List<OldRelationUser>> callback);

}
