/*
 * Callback contract through which discover views report refresh, user selection, likes, closing
 * and error messages to their host.
 */
package com.evveren.android.mvp.discover.view;

import com.evveren.android.data.OtherUserWrapper;

public interface DiscoverCallback {

    void onRefresh();

    void onUserSelected(OtherUserWrapper otherUserWrapper);

    void onUserLiked(OtherUserWrapper otherUserWrapper);

    void onClose();

    void onError(String message);
}
