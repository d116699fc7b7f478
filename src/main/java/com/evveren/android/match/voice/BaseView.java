package com.evveren.android.match.voice;

import android.support.v4.app.FragmentActivity;

import com.evveren.android.chat.SupportDialogHost;

/**
 * The voice tab's page as its main page sees it: the dialog it holds, a view refresh, and the
 * full-screen activity the voice view is moved into while the call is maximised (null otherwise).
 */
public interface BaseView extends SupportDialogHost {

    FragmentActivity getHostActivity();
}
