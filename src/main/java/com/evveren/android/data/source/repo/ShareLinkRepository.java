/*
 * Resolves share links keyed by link name through three tiers: an in-memory map, a local store,
 * then the remote source. getShareLinks picks the tier, remote results are written to the local
 * store through setShareLinks, and only a successful local write fills the memory map. The
 * mCacheIsDirty flag, set by refresh or a failed local write, makes the next read skip the local
 * store and go to the remote first. The three product-link getters pick one entry by a fixed key
 * from that map.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.ShareLink;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.ShareLinkDataSource;
import com.evveren.android.data.source.local.ShareLinkLocalDataSource;
import com.evveren.android.data.source.remote.ShareLinkRemoteDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShareLinkRepository implements ShareLinkDataSource {

    private static final Logger logger = LoggerFactory.getLogger(ShareLinkRepository.class);

    /**
     * When true, reads bypass the local store and go to the remote source first; it is cleared
     * only after setShareLinks succeeds.
     */
    private boolean mCacheIsDirty = false;

    /**
     * Null means no in-memory copy; callers of getShareLinks get copies of this map, never the map
     * itself.
     */
    private Map<String, ShareLink> mCachedShareLinks;

    private ShareLinkRemoteDataSource mRemoteDataSource;

    private ShareLinkLocalDataSource mLocalDataSource;

    public ShareLinkRepository(ShareLinkRemoteDataSource remoteDataSource,
                               ShareLinkLocalDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }


    /**
     * On remote failure it falls back to whatever the local store holds, passing the caller's
     * callback straight through. On success the links are saved locally, so a local write failure
     * reports no data even though the remote answered.
     */
    private void getShareLinksFromRemoteDataSource(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>> callback) {

        mRemoteDataSource.getShareLinks(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>>() {

            @Override
            public void onDataNotAvailable() {
                mLocalDataSource.getShareLinks(currentUser, callback);
            }

            @Override
            public void onLoaded(Map<String, ShareLink> bean) {
                // setShareLinks takes a list, so the remote map's keys are dropped here and
                // rebuilt from each link's getLinkName.
                List<ShareLink> list = new ArrayList<>(bean.values());
                setShareLinks(currentUser, list, new BaseDataSource.SetDataSourceCallback<List<ShareLink>>() {
                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<ShareLink> bean) {
                        // This runs after setShareLinks has replaced mCachedShareLinks. The caller
                        // gets a copy of that map.
                        callback.onLoaded(new HashMap<>(mCachedShareLinks));
                    }
                });
            }
        });
    }

    /**
     * Reports no data both when the whole map can't be loaded and when it lacks the
     * "PRODUCT_INVITE_FB" entry.
     */
    public void getProductInviteFBLink(OldUser currentUser,
                                       final BaseDataSource.GetDataSourceCallback<ShareLink> callback) {
        getShareLinks(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(Map<String, ShareLink> bean) {
                ShareLink link = bean.get("PRODUCT_INVITE_FB");
                if (link != null) {
                    callback.onLoaded(link);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Same lookup as getProductInviteFBLink, keyed by "PRODUCT_INVITE_SMS".
     */
    public void getProductInviteSmsLink(OldUser currentUser,
                                        final BaseDataSource.GetDataSourceCallback<ShareLink> callback) {
        getShareLinks(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(Map<String, ShareLink> bean) {
                ShareLink link = bean.get("PRODUCT_INVITE_SMS");
                if (link != null) {
                    callback.onLoaded(link);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Same lookup again, keyed by "PRODUCT_SHARE"; a missing key is reported as no data.
     */
    public void getProductShareLink(OldUser currentUser,
                                    final BaseDataSource.GetDataSourceCallback<ShareLink> callback) {
        getShareLinks(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(Map<String, ShareLink> bean) {
                ShareLink link = bean.get("PRODUCT_SHARE");
                if (link != null) {
                    callback.onLoaded(link);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }


    /**
     * Tier order is memory, then local unless the cache is dirty, then remote. A local hit is
     * passed to the caller as is and does not fill mCachedShareLinks, so the memory tier is filled
     * only by a remote load followed by a successful local save.
     */
    @Override
    public void getShareLinks(OldUser currentUser,
                              final BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>> callback) {

        if (mCachedShareLinks != null) {
            // Copying keeps callers from changing the cached map.
            Map<String, ShareLink> shareLinkMap = new HashMap<>(mCachedShareLinks);
            logger.debug("getAppInformations from memory {}", shareLinkMap);
            callback.onLoaded(shareLinkMap);
            return;
        }

        // After refresh the local copy is treated as stale, so the remote is tried first; it still
        // falls back to local if the remote fails.
        if (mCacheIsDirty) {
            getShareLinksFromRemoteDataSource(currentUser, callback);
        } else {
            mLocalDataSource.getShareLinks(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>>() {
                @Override
                public void onLoaded(Map<String, ShareLink> bean) {
                    callback.onLoaded(bean);
                }

                @Override
                public void onDataNotAvailable() {
                    getShareLinksFromRemoteDataSource(currentUser, callback);
                }
            });
        }
    }


    /**
     * Does not touch the local store; it only makes the next read go remote.
     */
    public void refresh() {
        mCacheIsDirty = true;
        mCachedShareLinks = null;
    }

    /**
     * The memory map is updated only if it already exists and only after the local write succeeds;
     * a link with an existing name replaces the old entry.
     */
    @Override
    public void setShareLink(OldUser currentUser, ShareLink link, BaseDataSource.SetDataSourceCallback<ShareLink> callback) {

        mLocalDataSource.setShareLink(currentUser, link, new BaseDataSource.SetDataSourceCallback<ShareLink>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(ShareLink bean) {
                if (mCachedShareLinks != null) {
                    mCachedShareLinks.put(bean.getLinkName(), bean);
                }
                callback.onUpdated(bean);
            }
        });
    }


    /**
     * On success the memory map is rebuilt from the written list, replacing the old one wholesale,
     * and the dirty flag is cleared; if two links share a name the later one in the list wins. On
     * failure the flag is set so the next read goes remote.
     */
    public void setShareLinks(OldUser currentUser, List<ShareLink> shareLinks, BaseDataSource.SetDataSourceCallback<List<ShareLink>> callback) {

        mLocalDataSource.setShareLinks(currentUser, shareLinks, new BaseDataSource.SetDataSourceCallback<List<ShareLink>>() {
            @Override
            public void onError() {
                mCacheIsDirty = true;
                callback.onError();
            }

            @Override
            public void onUpdated(List<ShareLink> list) {
                Map<String, ShareLink> map = new HashMap<>();
                for (ShareLink bean : list) {
                    map.put(bean.getLinkName(), bean);
                }
                mCacheIsDirty = false;

                mCachedShareLinks = map;
                callback.onUpdated(list);
            }
        });
    }

}
