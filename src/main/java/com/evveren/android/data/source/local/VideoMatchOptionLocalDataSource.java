/*
 * Stores and reads one video match option per user, plus its tags, in a greenDAO database, with
 * both tables keyed by the current user's uid. get loads the option row and then attaches the tag
 * rows it finds separately under the same uid. set stamps the uid onto the option and every tag,
 * then calls get first to learn whether a row already exists. Both branches of set replace the
 * user's tags wholesale and upsert the option. All callbacks run synchronously on the calling
 * thread.
 */
package com.evveren.android.data.source.local;

import com.evveren.android.data.DaoSession;
import com.evveren.android.data.MatchOptionTag;
import com.evveren.android.data.MatchOptionTagDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.VideoMatchOption;
import com.evveren.android.data.VideoMatchOptionDao;
import com.evveren.android.data.source.VideoMatchOptionDataSource;
import com.evveren.android.conversation.DbManager;

import org.greenrobot.greendao.query.QueryBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoMatchOptionLocalDataSource implements VideoMatchOptionDataSource {

    private static final Logger logger = LoggerFactory.getLogger(VideoMatchOptionLocalDataSource.class);

    @Override
    public void get(OldUser currentUser, GetDataSourceCallback<VideoMatchOption> callback) {
        DaoSession session = DbManager.getInstance().getDaoSession();
        VideoMatchOptionDao videoMatchOptionDao = session.getVideoMatchOptionDao();
        MatchOptionTagDao matchOptionTagDao = session.getMatchOptionTagDao();
        QueryBuilder<VideoMatchOption> builder = videoMatchOptionDao.queryBuilder();
        builder.where(VideoMatchOptionDao.Properties.CurrentUserId.eq(currentUser.getUid()));
        // unique() yields null when no row has this uid, which leads to the not-available branch
        // below; forCurrentThread gives a query instance bound to the calling thread.
        VideoMatchOption videoMatchOption = builder.build().forCurrentThread().unique();
        if (videoMatchOption == null) {
            logger.debug("no data in local resource");
            callback.onDataNotAvailable();
            return;
        }

        QueryBuilder<MatchOptionTag> tagQueryBuilder = matchOptionTagDao.queryBuilder();
        tagQueryBuilder.where(MatchOptionTagDao.Properties.CurrentUserId.eq(currentUser.getUid()));
        // Tags live in their own table and are not loaded with the option, so they are queried by
        // the same uid and attached here; a user with no tag rows gets an empty list.
        videoMatchOption.setMatchTagList(tagQueryBuilder.build().forCurrentThread().list());
        logger.debug("get videomatchoption {} from local source", videoMatchOption);
        callback.onLoaded(videoMatchOption);
    }

    @Override
    public void set(OldUser currentUser, final VideoMatchOption newData, boolean isFromRemoteResource, SetDataSourceCallback<VideoMatchOption> callback) {
        // The uid must be stamped before calling get so that the lookup, the tag delete and the
        // upsert all use the same key.
        newData.setCurrentUserId(currentUser.getUid());
        if (newData.getMatchTagList() != null && newData.getMatchTagList().size() > 0) {
            for (MatchOptionTag matchOptionTag : newData.getMatchTagList()) {
                matchOptionTag.setCurrentUserId(currentUser.getUid());
            }
        }

        get(currentUser, new GetDataSourceCallback<VideoMatchOption>() {
            // No stored row yet, so newData is written as a fresh record and its showAccept is
            // kept exactly as given.
            @Override
            public void onDataNotAvailable() {
                DaoSession session = DbManager.getInstance().getDaoSession();
                VideoMatchOptionDao videoMatchOptionDao = session.getVideoMatchOptionDao();
                MatchOptionTagDao matchOptionTagDao = session.getMatchOptionTagDao();

                // All of this user's tags are deleted before the insert, so a tag dropped from the
                // new list does not survive; with a null or empty list the user ends up with no
                // tags.
                matchOptionTagDao.queryBuilder()
                        .where(MatchOptionTagDao.Properties.CurrentUserId.eq(newData.getCurrentUserId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                if (newData.getMatchTagList() != null && newData.getMatchTagList().size() > 0) {
                    matchOptionTagDao.insertOrReplaceInTx(newData.getMatchTagList());
                }
                videoMatchOptionDao.insertOrReplace(newData);
                callback.onUpdated(newData);
            }

            // A row already exists; it is overwritten by newData, and the stored row is consulted
            // only for showAccept.
            @Override
            public void onLoaded(VideoMatchOption data) {
                //拼接data里面的data变动
                logger.debug("new data after setting {}", data);
                DaoSession session = DbManager.getInstance().getDaoSession();
                VideoMatchOptionDao videoMatchOptionDao = session.getVideoMatchOptionDao();
                MatchOptionTagDao matchOptionTagDao = session.getMatchOptionTagDao();

                matchOptionTagDao.queryBuilder()
                        .where(MatchOptionTagDao.Properties.CurrentUserId.eq(newData.getCurrentUserId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                if (newData.getMatchTagList() != null && newData.getMatchTagList().size() > 0) {
                    matchOptionTagDao.insertOrReplaceInTx(newData.getMatchTagList());
                }
                //避免单独更新matchoption的其他部分导致丢失showaccept这个属性
                if (newData.getShowAccept() == null) {
                    // A null showAccept is filled from the stored row, so an update that only sets
                    // other fields keeps it; any non-null value, false included, replaces it.
                    newData.setShowAccept(data.getShowAccept());
                }
                // insertOrReplace overwrites the whole row, so every other null field in newData
                // is stored as null.
                videoMatchOptionDao.insertOrReplace(newData);
                callback.onUpdated(newData);
            }
        });
    }

    /**
     * No cache is held here, so there is nothing to refresh.
     */
    @Override
    public void refresh() {

    }
}
