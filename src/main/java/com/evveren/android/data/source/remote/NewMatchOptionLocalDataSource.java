/*
 * Keeps the current user's match options in the local greenDAO database reached through DbManager,
 * even though the class sits in the remote package. Reads select rows whose CurrentUserId equals
 * the user's uid and return them as a map keyed by option name. Writes first stamp that uid on
 * each option and then insert or replace the rows. This work runs synchronously on the caller's
 * thread, and the callback fires before the method returns.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.conversation.DbManager;
import com.evveren.android.data.NearbyOption;
import com.evveren.android.data.NewMatchOption;
import com.evveren.android.data.NewMatchOptionDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.NewMatchOptionDataSource;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewMatchOptionLocalDataSource implements NewMatchOptionDataSource {

    private static final Logger logger = LoggerFactory.getLogger(NewMatchOptionLocalDataSource.class);

    @Override
    public void getNewMatchOption(OldUser currentUser, BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>> callback) {
        QueryBuilder<NewMatchOption> queryBuilder =
            DbManager.getInstance().getDaoSession().getNewMatchOptionDao().queryBuilder();
        // The empty WhereCondition array fills the varargs parameter, so the uid equality is the
        // only filter.
        queryBuilder.where(
                NewMatchOptionDao.Properties.CurrentUserId.eq(currentUser.getUid()), new WhereCondition[0]);
        // forCurrentThread returns the query instance greenDAO keeps for the calling thread, and
        // list loads all matching rows at once.
        List<NewMatchOption> list = queryBuilder.build().forCurrentThread().list();
        // No stored rows yields onDataNotAvailable rather than an empty map, so onLoaded always
        // receives at least one entry.
        if (list.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            Map<String, NewMatchOption> map = new HashMap<>();
            // If two rows share an option name, the one later in the list replaces the earlier one
            // in the map.
            for (NewMatchOption matchOption : list) {
                map.put(matchOption.getOptionName(), matchOption);
            }
            logger.debug("getNewMatchOption from local data source {}", map);

            callback.onLoaded(map);
        }
    }

    @Override
    public void getDiscoverMode(OldUser currentUser, BaseDataSource.GetDataSourceCallback<String> callback) {

    }

    @Override
    public void getNearbyOption(OldUser currentUser, BaseDataSource.GetDataSourceCallback<NearbyOption> callback) {

    }

    @Override
    public void getOnlineOption(OldUser currentUser, BaseDataSource.GetDataSourceCallback<OnlineOption> callback) {

    }

    @Override
    public void getVoiceOption(OldUser currentUser, BaseDataSource.GetDataSourceCallback<VoiceOption> callback) {

    }

    @Override
    public void setNewMatchOption(OldUser currentUser, NewMatchOption matchOption, BaseDataSource.SetDataSourceCallback<NewMatchOption> callback) {
        // The uid must be set before the write, or getNewMatchOption's CurrentUserId filter would
        // not find the row.
        matchOption.setCurrentUserId(currentUser.getUid());
        // insertOrReplace overwrites an existing row with the same key instead of failing on a
        // duplicate.
        DbManager.getInstance().getDaoSession().getNewMatchOptionDao().insertOrReplace(matchOption);

        logger.debug("setNewMatchOption to local data source {}", matchOption);
        callback.onUpdated(matchOption);
    }

    @Override
    public void setNewMatchOptions(OldUser currentUser, List<NewMatchOption> newMatchOptions, BaseDataSource.SetDataSourceCallback<List<NewMatchOption>> callback) {
        for (NewMatchOption matchOption: newMatchOptions) {
            matchOption.setCurrentUserId(currentUser.getUid());
        }
        // All options are written in one transaction after every one has been stamped with the
        // uid.
        DbManager.getInstance().getDaoSession().getNewMatchOptionDao().insertOrReplaceInTx(newMatchOptions);

        logger.debug("setNewMatchOptions to local data source {}", newMatchOptions);
        // The callback gets the same list instance, now carrying the user id.
        callback.onUpdated(newMatchOptions);
    }

    @Override
    public void setDiscoverMode(OldUser currentUser, String discoverMode, BaseDataSource.SetDataSourceCallback<String> callback) {

    }

    @Override
    public void setNearbyOption(OldUser currentUser, NearbyOption nearbyOption, BaseDataSource.SetDataSourceCallback<NearbyOption> callback) {

    }

    @Override
    public void setOnlineOption(OldUser currentUser, OnlineOption onlineOption, BaseDataSource.SetDataSourceCallback<OnlineOption> callback) {

    }

    @Override
    public void setVoiceOption(OldUser currentUser, VoiceOption voiceOption, BaseDataSource.SetDataSourceCallback<VoiceOption> callback) {

    }

    @Override
    public void refresh() {

    }
}
