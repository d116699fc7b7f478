/*
 * Loads a user's ShareLink objects as a string-keyed map and stores one link, reusing
 * BaseDataSource callback types without extending it.
 */
package com.evveren.android.data.source;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.ShareLink;

import java.util.Map;

public interface ShareLinkDataSource {
    void getShareLinks(OldUser user, BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>> getDataSourceCallback);

    void setShareLink(OldUser user, ShareLink shareLink, BaseDataSource.SetDataSourceCallback<ShareLink> setDataSourceCallback);
}
