/*
 * Caches translation results in the local database, keyed by raw text and the value passed as
 * userId, which is stored in the TargetLan column. translate looks up a cached result and reports
 * a miss through onError. addTranslation writes one entry. Both clear the session afterwards so
 * the session does not keep the entity instances.
 */
package com.evveren.android.data.source.local;

import android.text.TextUtils;

import com.evveren.android.data.DaoSession;
import com.evveren.android.data.TranslationEntity;
import com.evveren.android.data.TranslationEntityDao;
import com.evveren.android.data.source.TranslationDataSource;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.DbManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TranslationLocalDataSource implements TranslationDataSource {
    private static final Logger logger = LoggerFactory.getLogger(TranslationLocalDataSource.class);

    @Override
    public void refresh() {

    }

    @Override
    public void translate(String userId, String entry, FinishListener<String> listener) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        AbstractDao<TranslationEntity, Long> translationEntityDao =
                daoSession.getTranslationEntityDao();

        QueryBuilder<TranslationEntity> query = translationEntityDao.queryBuilder();
        query.where(TranslationEntityDao.Properties.RawText.eq(entry),
                TranslationEntityDao.Properties.TargetLan.eq(userId));

        // unique() returns null when no row matches and throws if more than one does.
        TranslationEntity translationEntity = query.build().forCurrentThread().unique();
        daoSession.clear();
        logger.debug("translate from local data source {}", translationEntity);
        // A row whose result text is empty counts as a miss, the same as having no row.
        if (translationEntity == null || TextUtils.isEmpty(translationEntity.getResultText())) {
            listener.onError("translate from local data source : null");
        } else {
            listener.onFinished(translationEntity.getResultText());
        }
    }

    /**
     * Writes one cache entry with no callback. The userId argument is stored as TargetLan, which
     * is the column translate() matches on.
     */
    public void addTranslation(String userId, String entry, String result) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        AbstractDao<TranslationEntity, Long> translationEntityDao = daoSession.getTranslationEntityDao();
        TranslationEntity translationEntity = new TranslationEntity();
        translationEntity.setRawText(entry);
        translationEntity.setTargetLan(userId);
        translationEntity.setResultText(result);

        // The write happens before daoSession.clear(), so the new entity is not kept in the
        // session cache afterwards.
        translationEntityDao.insertOrReplaceInTx(translationEntity);
        daoSession.clear();
        logger.debug("addTranslation to local data source {}", translationEntity);
    }
}
