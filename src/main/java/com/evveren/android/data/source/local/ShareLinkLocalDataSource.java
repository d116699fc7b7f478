/*
 * Stores share links per current user and returns them keyed by link name. Writes stamp each link
 * with the current uid and replace rows that have the same key. Reads collect this user's links
 * into a map and report an empty result through onDataNotAvailable.
 */
package com.evveren.android.data.source.local;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.ShareLink;
import com.evveren.android.data.ShareLinkDao;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.ShareLinkDataSource;
import com.evveren.android.conversation.DbManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShareLinkLocalDataSource implements ShareLinkDataSource {
    private static final Logger logger = LoggerFactory.getLogger(ShareLinkLocalDataSource.class);

    @Override
    public void getShareLinks(OldUser currentUser, BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>> callback) {
        QueryBuilder<ShareLink> shareLinkQueryBuilder = DbManager.getInstance().getDaoSession().getShareLinkDao().queryBuilder();
        shareLinkQueryBuilder.where(ShareLinkDao.Properties.CurrentUserId.eq(currentUser.getUid()));
        List<ShareLink> shareLinks = shareLinkQueryBuilder.build().forCurrentThread().list();
        if (shareLinks.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            Map<String, ShareLink> data = new HashMap<>();
            for (ShareLink shareLink : shareLinks) {
                // If two rows share a link name, the one later in the result replaces the earlier
                // in the map.
                data.put(shareLink.getLinkName(), shareLink);
            }
            logger.debug("getShareLinks from local data source {}", data);
            callback.onLoaded(data);
        }
    }

    @Override
    public void setShareLink(OldUser currentUser, ShareLink shareLink, BaseDataSource.SetDataSourceCallback<ShareLink> callback) {
        AbstractDao<ShareLink, Long> shareLinkDao = DbManager.getInstance().getDaoSession().getShareLinkDao();
        shareLink.setCurrentUserId(currentUser.getUid());
        shareLinkDao.insertOrReplace(shareLink);
        callback.onUpdated(shareLink);
    }

    /**
     * Every link is stamped before the single transactional write, so the whole batch is stored
     * under the current uid.
     */
    public void setShareLinks(OldUser currentUser, List<ShareLink> shareLinks, BaseDataSource.SetDataSourceCallback<List<ShareLink>> callback) {
        for (ShareLink shareLink : shareLinks) {
            shareLink.setCurrentUserId(currentUser.getUid());
        }
        AbstractDao<ShareLink, Long> shareLinkDao = DbManager.getInstance().getDaoSession().getShareLinkDao();
        shareLinkDao.insertOrReplaceInTx(shareLinks);
        logger.debug("setShareLinks to local data source {}", shareLinks);
        callback.onUpdated(shareLinks);
    }
}
