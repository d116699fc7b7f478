package com.evveren.android.mvp.wholikeme;

import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.mvp.common.BaseView;

import java.util.List;

/**
 * The "who likes me" screen as its presenter drives it.
 */
public interface LikeMeView extends BaseView<LikeMePresenter> {

    /** The likers loaded so far and the total the server counts. */
    void setLikeList(List<LikeBean> likes, int total);

    void setLoading(boolean isLoading);

    /** The current user's like-me coin balance. */
    void setCoinCount(int count);

    /** Drops an unlocked liker from the hidden list. */
    void removeLike(LikeBean bean);

    /** After a like or dislike reply: isMatch is true when the like made a match. */
    void showMatchResult(NearbyCardUser user, boolean isMatch, int total);
}
