package com.evveren.android.mvp.common;

import android.app.Activity;
import android.content.Context;

/**
 * A view that lives in an Activity (an Activity itself or a Fragment), typed by its presenter.
 * getActivity() is null once a fragment is detached.
 */
public interface ActivityHost<P> {

    Activity getActivity();

    /** The host's Context: its Activity unless the host has a Context of its own. */
    default Context getContext() {
        return getActivity();
    }
}
