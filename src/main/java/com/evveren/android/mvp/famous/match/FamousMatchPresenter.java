/*
 * Declares the calls the match screen makes on its presenter: accepting or skipping a match,
 * picking one, starting chat, and passing on pause, resume and exit.
 */
package com.evveren.android.mvp.famous.match;

import com.evveren.android.data.MonkeyFamous;
import com.evveren.android.mvp.common.LifecycleDelegate;

public interface FamousMatchPresenter extends LifecycleDelegate {
    void onAccept();

    void startChat();

    void selectMatch(MonkeyFamous famous, int repeatCount);

    void onPause();

    void onNext();

    void onResume();

    void onExit(boolean chatAccepted);
}
