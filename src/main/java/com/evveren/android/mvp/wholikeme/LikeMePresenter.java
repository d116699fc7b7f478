package com.evveren.android.mvp.wholikeme;

import com.evveren.android.data.NearbyCardUser;

/**
 * Presenter of the "who likes me" screen: loads the likers page by page, answers a liker with a
 * like or a dislike, and unlocks a hidden liker with like-me coins.
 */
public interface LikeMePresenter {

    void init();

    void onStart();

    /** The coins one unlock costs. */
    int getCoinCount();

    void loadMore(boolean isReload);

    void respondToLike(NearbyCardUser model, boolean isLike);

    void unlockLike(LikeBean bean);
}
