/*
 * Stores conversations and the RelationUser rows they point to in the local greenDAO database,
 * both scoped to the current user's uid. Saving splits each conversation into its user and itself.
 * Users are merged with stored rows so their id and friend fields survive, and then both tables
 * are written in transactions. Loading reverses this: each conversation is joined to its user by
 * conversationUserId through a LongSparseArray built from all of the owner's relation users, and
 * conversations whose user is missing are dropped. Every query runs on the calling thread, and
 * each callback fires before its method returns.
 */
package com.evveren.android.data.source.local;

import android.support.v4.util.LongSparseArray;

import com.evveren.android.data.Conversation;
import com.evveren.android.data.ConversationDao;
import com.evveren.android.data.DaoSession;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.RelationUserDao;
import com.evveren.android.data.source.ConversationDataSource;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.DbManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConversationLocalDataSource implements ConversationDataSource {
    private static final Logger logger = LoggerFactory.getLogger(ConversationLocalDataSource.class);

    /**
     * Empty, since this source keeps no in-memory state to reset.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void get(OldUser currentUser, int conversationUserId, GetDataSourceCallback<Conversation> callback) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        QueryBuilder<RelationUser> relationUserQueryBuilder = daoSession.getRelationUserDao().queryBuilder();
        // The two conditions are ANDed, so the row must belong to the owner and also have the
        // requested uid.
        relationUserQueryBuilder.where(RelationUserDao.Properties.CurrentUserId.eq(Long.valueOf(currentUser.getUid())), RelationUserDao.Properties.Uid.eq(Integer.valueOf(conversationUserId)));
        // unique() returns null when no row matches and makes greenDAO throw when more than one
        // matches.
        RelationUser relationUser = relationUserQueryBuilder.build().forCurrentThread().unique();
        if (relationUser == null) {
            logger.debug("no this relationUser uid={}", Integer.valueOf(conversationUserId));
            callback.onDataNotAvailable();
            return;
        }
        // The conversation is looked up only after its user is found, keyed by that stored user's
        // uid.
        QueryBuilder<Conversation> conversationQueryBuilder = daoSession.getConversationDao().queryBuilder();
        conversationQueryBuilder.where(ConversationDao.Properties.CurrentUserId.eq(Long.valueOf(currentUser.getUid())), ConversationDao.Properties.ConversationUserId.eq(Long.valueOf(relationUser.getUid())));
        Conversation conversation = conversationQueryBuilder.build().forCurrentThread().unique();
        if (conversation == null) {
            logger.debug("no this conversation conversationUserId={}", Long.valueOf(relationUser.getUid()));
            callback.onDataNotAvailable();
            return;
        }
        // Joins the stored user onto the conversation before handing it back.
        conversation.setUser(relationUser);
        callback.onLoaded(conversation);
    }

    @Override
    public void setConversation(OldUser currentUser, Conversation newData, SetDataSourceCallback<Conversation> callback) {
        // The single item is wrapped in a mutable ArrayList because setConversationList may remove
        // entries through its iterator, and a bare singletonList would throw on removal.
        setConversationList(currentUser, new ArrayList(Collections.singletonList(newData)), new SetDataSourceCallback<List<Conversation>>() {
            @Override
            public void onError() {
                ConversationLocalDataSource.logger.error("can not set conversation list");
                callback.onError();
            }

            @Override
            public void onUpdated(List<Conversation> t) {
                // An empty result means the item was dropped for having no user, and that is
                // reported as an error.
                if (t.size() == 0) {
                    ConversationLocalDataSource.logger.error("there is no data in newData={}", t);
                    callback.onError();
                    return;
                }
                callback.onUpdated(t.get(0));
            }
        });
    }

    @Override
    public void setConversationList(OldUser currentUser, List<Conversation> newData, SetDataSourceCallback<List<Conversation>> callback) {
        // The owner uid is read once and stamped on every kept conversation and on its user.
        long currentUid = currentUser.getUid();
        List<RelationUser> relationUserList = new ArrayList<>();
        // conversations without a user are dropped from the list
        Iterator iterator = newData.iterator();
        while (iterator.hasNext()) {
            Conversation conversation = (Conversation) iterator.next();
            RelationUser relationUser = conversation.getUser();
            if (relationUser != null) {
                conversation.setCurrentUserId(currentUid);
                // The conversation's link to its user is taken from the user object, overwriting
                // any earlier value.
                conversation.setConversationUserId(relationUser.getUid());
                relationUser.setCurrentUserId(currentUid);
                relationUserList.add(relationUser);
            } else {
                iterator.remove();
            }
        }
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        AbstractDao relationUserDao = daoSession.getRelationUserDao();
        // All of the owner's stored relation users are loaded, not just those being saved, so they
        // can be matched by uid in memory.
        QueryBuilder qb = relationUserDao.queryBuilder();
        qb.where(RelationUserDao.Properties.CurrentUserId.eq(Long.valueOf(currentUid)), new WhereCondition[0]);
        List<RelationUser> oldRelationUserList = qb.build().forCurrentThread().list();
        // Maps each uid to its stored row; if a uid appears twice, the last row put wins.
        LongSparseArray relationUserMap = new LongSparseArray();
        for (RelationUser oldRelationUser : oldRelationUserList) {
            relationUserMap.put(oldRelationUser.getUid(), oldRelationUser);
        }
        // keep the stored row id and friend data of users that are already saved
        for (RelationUser relationUser : relationUserList) {
            // For example, a stored user with id 7 and isFriend true that is saved again through a
            // conversation keeps id 7, isFriend, friendCreatedAt and source, while its other
            // fields take the new values.
            RelationUser oldRelationUser = (RelationUser) relationUserMap.get(relationUser.getUid());
            // Users that are not stored yet keep whatever id they came with.
            if (oldRelationUser != null) {
                relationUser.setId(oldRelationUser.getId());
                relationUser.setIsFriend(oldRelationUser.getIsFriend());
                relationUser.setFriendCreatedAt(oldRelationUser.getFriendCreatedAt());
                relationUser.setSource(oldRelationUser.getSource());
            }
        }
        // Users are written before conversations; each list is written in its own transaction, and
        // the two transactions are separate.
        relationUserDao.insertOrReplaceInTx(relationUserList);
        daoSession.getConversationDao().insertOrReplaceInTx(newData);
        // Clears the session's identity cache, so later reads build fresh objects from the
        // database rather than returning the instances just written.
        daoSession.clear();
        // The callback receives the same list object that was passed in, minus any dropped
        // entries.
        callback.onUpdated(newData);
    }

    public void removeConversation(Conversation conversation, FinishListener<Boolean> finishListener) {
        QueryBuilder<Conversation> qb = DbManager.getInstance().getDaoSession().getConversationDao().queryBuilder();
        // Deletes every row with this ConvId, whatever its owner.
        qb.where(ConversationDao.Properties.ConvId.eq(conversation.getConvId()), new WhereCondition[0]);
        // Runs the delete as SQL without detaching cached entities, so objects already loaded in
        // the session stay in its identity cache.
        qb.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
        // Reports true once the delete statement has run, whether or not any row matched.
        finishListener.onFinished(Boolean.valueOf(true));
    }

    public void getConversationList(OldUser currentUser, boolean associateUser, GetDataSourceCallback<List<Conversation>> callback) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        QueryBuilder<Conversation> qb = daoSession.getConversationDao().queryBuilder();
        qb.where(ConversationDao.Properties.CurrentUserId.eq(Long.valueOf(currentUser.getUid())), new WhereCondition[0]);
        List<Conversation> list = qb.build().forCurrentThread().list();
        logger.debug("getConversationList from local data source {}", list);
        // If there are no stored conversations, the method reports not available and the
        // relation-user query is skipped.
        if (list.isEmpty()) {
            callback.onDataNotAvailable();
            return;
        }
        QueryBuilder<RelationUser> relationUserQueryBuilder = daoSession.getRelationUserDao().queryBuilder();
        relationUserQueryBuilder.where(RelationUserDao.Properties.CurrentUserId.eq(Long.valueOf(currentUser.getUid())), new WhereCondition[0]);
        List<RelationUser> relationUserList = relationUserQueryBuilder.build().forCurrentThread().list();
        LongSparseArray<RelationUser> relationUserMap = new LongSparseArray<>();
        for (RelationUser relationUser : relationUserList) {
            relationUserMap.put(relationUser.getUid(), relationUser);
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Conversation data = (Conversation) iterator.next();
            // Joins each conversation to its user by conversationUserId.
            RelationUser relationUser = relationUserMap.get(data.getConversationUserId());
            // Conversations whose user row is gone are dropped rather than returned without a
            // user.
            if (relationUser == null) {
                logger.warn("there is no relation user for conversation={}", data);
                iterator.remove();
            } else {
                data.setUser(relationUser);
            }
        }
        // The list can be empty here if every conversation lacked a user, yet it still goes to
        // onLoaded.
        callback.onLoaded(list);
    }

    public void getGreetingConversationList(OldUser currentUser, GetDataSourceCallback<List<Conversation>> callback) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        QueryBuilder<Conversation> qb = daoSession.getConversationDao().queryBuilder();
        // Only rows of type GREETING that belong to this owner are selected.
        qb.where(ConversationDao.Properties.CurrentUserId.eq(Long.valueOf(currentUser.getUid())), ConversationDao.Properties.ConversationType.eq("GREETING"));
        List<Conversation> list = qb.build().forCurrentThread().list();
        logger.debug("getGreetingConversationList from local data source {}", list);
        if (list.isEmpty()) {
            callback.onDataNotAvailable();
            return;
        }
        QueryBuilder<RelationUser> relationUserQueryBuilder = daoSession.getRelationUserDao().queryBuilder();
        relationUserQueryBuilder.where(RelationUserDao.Properties.CurrentUserId.eq(Long.valueOf(currentUser.getUid())), new WhereCondition[0]);
        List<RelationUser> relationUserList = relationUserQueryBuilder.build().forCurrentThread().list();
        LongSparseArray<RelationUser> relationUserMap = new LongSparseArray<>();
        for (RelationUser relationUser : relationUserList) {
            relationUserMap.put(relationUser.getUid(), relationUser);
        }
        // Same join and dropping rule as in getConversationList.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Conversation data = (Conversation) iterator.next();
            RelationUser relationUser = relationUserMap.get(data.getConversationUserId());
            if (relationUser == null) {
                logger.warn("there is no relation user for conversation={}", data);
                iterator.remove();
            } else {
                data.setUser(relationUser);
            }
        }
        // Unlike getConversationList, a list emptied by the join is reported as not available.
        if (list.size() > 0) {
            callback.onLoaded(list);
        } else {
            callback.onDataNotAvailable();
        }
    }

    public void getNormalConversationList(OldUser currentUser, GetDataSourceCallback<List<Conversation>> callback) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        QueryBuilder<Conversation> qb = daoSession.getConversationDao().queryBuilder();
        // Only rows of type NORMAL that belong to this owner are selected; the join below works as
        // in getConversationList.
        qb.where(ConversationDao.Properties.CurrentUserId.eq(Long.valueOf(currentUser.getUid())), ConversationDao.Properties.ConversationType.eq("NORMAL"));
        List<Conversation> list = qb.build().forCurrentThread().list();
        logger.debug("getNormalConversationList from local data source {}", list);
        if (list.isEmpty()) {
            callback.onDataNotAvailable();
            return;
        }
        QueryBuilder<RelationUser> relationUserQueryBuilder = daoSession.getRelationUserDao().queryBuilder();
        relationUserQueryBuilder.where(RelationUserDao.Properties.CurrentUserId.eq(Long.valueOf(currentUser.getUid())), new WhereCondition[0]);
        List<RelationUser> relationUserList = relationUserQueryBuilder.build().forCurrentThread().list();
        LongSparseArray<RelationUser> relationUserMap = new LongSparseArray<>();
        for (RelationUser relationUser : relationUserList) {
            relationUserMap.put(relationUser.getUid(), relationUser);
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Conversation data = (Conversation) iterator.next();
            RelationUser relationUser = relationUserMap.get(data.getConversationUserId());
            if (relationUser == null) {
                logger.warn("there is no relation user for conversation={}", data);
                iterator.remove();
            } else {
                data.setUser(relationUser);
            }
        }
        // As in getConversationList, a list emptied by the join still reaches onLoaded.
        callback.onLoaded(list);
    }

    @Override
    public void getConversationUser(OldUser currentUser, int uid, GetDataSourceCallback<RelationUser> callback) {
        QueryBuilder<RelationUser> queryBuilder = DbManager.getInstance().getDaoSession().getRelationUserDao().queryBuilder();
        // Looks up the relation user directly by owner and uid, without reading any conversations.
        queryBuilder.where(RelationUserDao.Properties.CurrentUserId.eq(Long.valueOf(currentUser.getUid())), RelationUserDao.Properties.Uid.eq(Integer.valueOf(uid)));
        RelationUser relationUser = queryBuilder.build().forCurrentThread().unique();
        logger.debug("get conversation user from database {}", relationUser);
        // If no row has this owner and uid, the method reports not available.
        if (relationUser != null) {
            callback.onLoaded(relationUser);
        } else {
            callback.onDataNotAvailable();
        }
    }
}
