/*
 * Lets a host hand out its support-library dialog and be asked to refresh its view.
 */
package com.evveren.android.chat;

public interface SupportDialogHost {

    android.support.v7.app.AppCompatDialog getSupportDialog();

    void onRefreshView();

}
