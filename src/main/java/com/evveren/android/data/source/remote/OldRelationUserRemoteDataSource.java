/*
 * Answers relation user requests for the remote side without any network access. The single-user
 * get and getFriendList log a debug line and report onDataNotAvailable, and set logs and reports
 * onError, each synchronously before returning.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.OldRelationUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.OldRelationUserDataSource;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldRelationUserRemoteDataSource implements OldRelationUserDataSource
{

    private static final Logger logger = LoggerFactory.getLogger(OldRelationUserRemoteDataSource.class);

    @Override
    public void get(OldUser currentUser, int uid, BaseDataSource.GetDataSourceCallback<OldRelationUser> callback)
    {
        // The {} placeholder is filled with the class object, so the log line shows the class
        // name.
        logger.debug("don't support  {}#get(OldUser currentUser, int uid, GetDataSourceCallback<RelationUser> callback)",
                OldRelationUserRemoteDataSource.class);
        callback.onDataNotAvailable();
    }

    @Override
    public void refresh()
    {

    }


    @Override
    public void getRelationUserList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {

    }

    @Override
    public void getFriendList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        logger.debug("Don't support this function. You have to call getRelationUsers at first");
        // Reports no data whatever user is passed.
        callback.onDataNotAvailable();
    }


    @Override
    public void setRelationUsers(OldUser currentUser, List<OldRelationUser> relationUser, BaseDataSource.SetDataSourceCallback<List<OldRelationUser>> callback) {

    }

    @Override
    public void set(OldUser currentUser, OldRelationUser relationUser, BaseDataSource.SetDataSourceCallback<OldRelationUser> callback)
    {
        logger.debug("don't support  {}#set(OldUser currentUser, RelationUser user, SetDataSourceCallback<RelationUser> callback)",
                OldRelationUserRemoteDataSource.class);
        // onError rather than onDataNotAvailable marks this as a failed write.
        callback.onError();
    }
}
