/*
 * Reads and writes match users and match rooms for one signed-in user in the local greenDAO
 * database, scoping each read and delete by the current user's uid in CurrentUserId. Rooms and
 * users are linked by a room token: users carry the token of their room, and getMatchRoomList
 * rebuilds each room's user list by querying users with that token. Callbacks run synchronously on
 * the calling thread. Reads report an empty result through onDataNotAvailable, and writes report
 * through onUpdated. Both refresh methods do nothing here.
 */
package com.evveren.android.data.source.local;

import android.support.v4.util.LongSparseArray;

import com.evveren.android.data.DaoSession;
import com.evveren.android.data.MatchRoom;
import com.evveren.android.data.MatchRoomDao;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldMatchUserDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.OldMatchUserDataSource;
import com.evveren.android.conversation.DbManager;
import com.evveren.android.util.TimeUtil;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldMatchUserLocalDataSource implements OldMatchUserDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldMatchUserLocalDataSource.class);

    /**
     * get() returns at most 30 users, the most recently updated first.
     */
    private static final int MAX_OLD_MATCH_USERS = 30;

    @Override
    public void refresh() {

    }

    @Override
    public void refresh(OldUser currentUser) {

    }

    /**
     * Returns this user's rows ordered by UpdatedAt, newest first, with Id breaking ties. Two
     * users saved in the same second therefore still come back in a stable order.
     */
    @Override
    public void get(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {
        QueryBuilder<OldMatchUser> oldMatchUsersQuery = DbManager.getInstance().getDaoSession().getOldMatchUserDao().queryBuilder();
        oldMatchUsersQuery.where(OldMatchUserDao.Properties.CurrentUserId
                .eq(currentUser.getUid()));
        oldMatchUsersQuery.orderDesc(OldMatchUserDao.Properties.UpdatedAt, OldMatchUserDao.Properties.Id);
        oldMatchUsersQuery.limit(MAX_OLD_MATCH_USERS);
        List<OldMatchUser> oldMatchUsers = oldMatchUsersQuery.list();
        logger.debug("get from local data source {}", oldMatchUsers);
        // An empty result is never passed to onLoaded; it goes to onDataNotAvailable instead.
        if (oldMatchUsers.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(oldMatchUsers);
        }
    }

    /**
     * Loads all rooms for the current user, newest first, and attaches to each the users whose
     * MatchRoomToken equals the room's token. This read also cleans up: a room with no matching
     * users is deleted from the database and dropped from the returned list. The callback can
     * therefore get fewer rooms than were stored, or onDataNotAvailable if every room was empty.
     */
    @Override
    public void getMatchRoomList(OldUser currentUser, int position, BaseDataSource.GetDataSourceCallback<List<MatchRoom>> callback) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        AbstractDao<MatchRoom, Long> matchRoomDao = daoSession.getMatchRoomDao();

        QueryBuilder<MatchRoom> query = matchRoomDao.queryBuilder();
        query.where(MatchRoomDao.Properties.CurrentUserId.eq(currentUser.getUid()));
        query.orderDesc(MatchRoomDao.Properties.UpdatedAt, MatchRoomDao.Properties.Id);
        List<MatchRoom> matchRooms = query.list();

        AbstractDao<OldMatchUser, Long> oldMatchUserDao = daoSession.getOldMatchUserDao();
        // An explicit iterator lets empty rooms be removed from the list during the loop without a
        // ConcurrentModificationException.
        Iterator<MatchRoom> iterator = matchRooms.iterator();
        while (iterator.hasNext()) {
            MatchRoom matchRoom = iterator.next();
            QueryBuilder<OldMatchUser> oldMatchUserQuery = oldMatchUserDao.queryBuilder();
            oldMatchUserQuery.where(OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                    OldMatchUserDao.Properties.MatchRoomToken.eq(matchRoom.getMatchRoomToken()));
            List<OldMatchUser> matchUsers = oldMatchUserQuery.list();
            if (matchUsers.size() > 0) {
                matchRoom.setMatchUserList(matchUsers);
                matchRoom.setMatchRoomToken();
            } else {
                matchRoomDao.delete(matchRoom);
                iterator.remove();
            }
        }
        logger.debug("get match room list from local data source {}", matchRooms);
        if (matchRooms.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(matchRooms);
        }
    }

    /**
     * Saves one user, stamped with the current uid and the current time in seconds. Its room token
     * becomes its own uid as text, so uid 42 gets the token "42".
     */
    @Override
    public void set(OldUser currentUser, OldMatchUser oldMatchUser, BaseDataSource.SetDataSourceCallback<OldMatchUser> callback) {
        AbstractDao<OldMatchUser, Long> oldMatchUserDao = DbManager.getInstance().getDaoSession().getOldMatchUserDao();
        oldMatchUser.setCurrentUserId(currentUser.getUid());
        oldMatchUser.setUpdatedAt(TimeUtil.nowSeconds());
        oldMatchUser.setMatchRoomToken(String.valueOf(oldMatchUser.getUid()));
        // insertOrReplace overwrites a row with the same key instead of adding a second one.
        oldMatchUserDao.insertOrReplaceInTx(oldMatchUser);
        logger.debug("set currentUser {} matchUesr {} to local data source", currentUser, oldMatchUser);
        callback.onUpdated(oldMatchUser);
    }

    /**
     * Saves a room and its users. The room is stamped and given its token first, then each user
     * takes that token. Users are written before the room.
     */
    @Override
    public void setMatchRoom(OldUser currentUser, MatchRoom matchRoom, BaseDataSource.SetDataSourceCallback<MatchRoom> callback) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        AbstractDao<MatchRoom, Long> matchRoomDao = daoSession.getMatchRoomDao();
        AbstractDao<OldMatchUser, Long> oldMatchUserDao = daoSession.getOldMatchUserDao();

        matchRoom.setCurrentUserId(currentUser.getUid());
        matchRoom.setUpdatedAt(System.currentTimeMillis());
        // The token must be set here because the loop below copies it into every user through
        // getMatchRoomToken.
        matchRoom.setMatchRoomToken();

        List<OldMatchUser> matchUserList = matchRoom.getMatchUserList();
        for (OldMatchUser matchUser : matchUserList) {
            matchUser.setCurrentUserId(currentUser.getUid());
            matchUser.setMatchRoomToken(matchRoom.getMatchRoomToken());
        }
        oldMatchUserDao.insertOrReplaceInTx(matchUserList);
        matchRoomDao.insertOrReplace(matchRoom);

        logger.debug("set matchRoom {} to local data source", matchRoom);
        callback.onUpdated(matchRoom);
    }

    /**
     * Replaces this user's stored rooms and match users with the given rooms. It keeps isClickMatch from
     * any stored user with the same uid.
     */
    @Override
    public void setMatchRoomList(OldUser currentUser, List<MatchRoom> matchRooms, BaseDataSource.SetDataSourceCallback<List<MatchRoom>> callback) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        AbstractDao<MatchRoom, Long> matchRoomDao = daoSession.getMatchRoomDao();
        AbstractDao<OldMatchUser, Long> oldMatchUserDao = daoSession.getOldMatchUserDao();
        // Stored users are read before the deletes below. After that, their click state
        // would be gone.
        QueryBuilder<OldMatchUser> query = oldMatchUserDao.queryBuilder();
        query.where(OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()));
        List<OldMatchUser> currentUsers = query.list();
        // Maps uid to stored user. If two stored rows share a uid, the one later in the query
        // result wins.
        LongSparseArray<OldMatchUser> currentMaps = new LongSparseArray<>();

        if (!currentUsers.isEmpty()) {
            for (OldMatchUser oldMatchUser : currentUsers) {
                currentMaps.put(oldMatchUser.getUid(), oldMatchUser);
            }
        }
        List<OldMatchUser> matchUsers = new ArrayList<>();
        // Each incoming room is stamped and given its token, and its users take that token. A
        // stored uid 7 with isClickMatch true makes the incoming uid 7 true as well. All users are
        // gathered into one list so they are written in a single batch.
        for (MatchRoom matchRoom : matchRooms) {

            matchRoom.setCurrentUserId(currentUser.getUid());
            matchRoom.setUpdatedAt(System.currentTimeMillis());
            matchRoom.setMatchRoomToken();

            List<OldMatchUser> oldUserList = matchRoom.getMatchUserList();
            for (OldMatchUser matchUser : oldUserList) {
                matchUser.setCurrentUserId(currentUser.getUid());
                matchUser.setMatchRoomToken(matchRoom.getMatchRoomToken());
                OldMatchUser currentOldMatchUser = currentMaps.get(matchUser.getUid());
                if (null != currentOldMatchUser) {
                    matchUser.setIsClickMatch(currentOldMatchUser.getIsClickMatch());
                }
            }
            matchRoom.setMatchUserList(oldUserList);
            matchUsers.addAll(oldUserList);
        }

        // Both tables are emptied only for this user's CurrentUserId.
        matchRoomDao.queryBuilder().where(MatchRoomDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        oldMatchUserDao.queryBuilder().where(OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        // Both deletes have already run, so after these two batch writes only the incoming rooms
        // and users exist for this current user.
        oldMatchUserDao.insertOrReplaceInTx(matchUsers);

        matchRoomDao.insertOrReplaceInTx(matchRooms);
        // Reversal happens after the write, so the callback gets the rooms in the opposite order
        // of the input while the stored rows are unaffected.
        Collections.reverse(matchRooms);
        // Clearing the session's identity scope makes later reads load new entity objects instead
        // of returning the instances just written.
        daoSession.clear();

        logger.debug("set match room {} to local data source", matchRooms);
        callback.onUpdated(matchRooms);
    }

    /**
     * Saves a batch stamped with one shared timestamp in seconds. All of them therefore tie on
     * UpdatedAt, and get() orders them by Id. Unlike the single-user set, this leaves each user's
     * room token as it is.
     */
    @Override
    public void set(OldUser currentUser, List<OldMatchUser> matchUsers, BaseDataSource.SetDataSourceCallback<List<OldMatchUser>> callback) {
        AbstractDao<OldMatchUser, Long> oldMatchUserDao = DbManager.getInstance().getDaoSession().getOldMatchUserDao();
        long now = TimeUtil.nowSeconds();
        for (OldMatchUser matchUser : matchUsers) {
            matchUser.setCurrentUserId(currentUser.getUid());
            matchUser.setUpdatedAt(now);
        }
        oldMatchUserDao.insertOrReplaceInTx(matchUsers);
        logger.debug("set currentUser {} matchUsers {} to local data source", currentUser, matchUsers);
        callback.onUpdated(matchUsers);
    }

    /**
     * Deletes the rows matching both the current uid and matchUserId, and reports true even when
     * no row matched.
     */
    @Override
    public void del(OldUser currentUser, long matchUserId, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        QueryBuilder<OldMatchUser> oldMatchUserQueryBuilder = DbManager.getInstance().getDaoSession().getOldMatchUserDao().queryBuilder();
        oldMatchUserQueryBuilder.where(OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                OldMatchUserDao.Properties.Uid.eq(matchUserId));
        oldMatchUserQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        callback.onUpdated(true);
    }
}
