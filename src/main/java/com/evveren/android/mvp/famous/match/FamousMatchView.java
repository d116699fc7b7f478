/*
 * Lists what the match presenter asks the screen to draw: the matching phase, a chosen or accepted
 * match, the whole list, video playback and load errors.
 */
package com.evveren.android.mvp.famous.match;

import com.evveren.android.data.MonkeyFamous;
import com.evveren.android.mvp.common.BaseView;

import java.util.List;

public interface FamousMatchView extends BaseView<FamousMatchPresenter> {
    void showMatch(MonkeyFamous famous, int hashCode, boolean playVideo);

    void showMatching();

    void showAcceptedMatch(MonkeyFamous match, String bitmapPath);

    void showMatchList(List<MonkeyFamous> monkeyFamousList);

    void playVideo();

    void showLoadError();
}
