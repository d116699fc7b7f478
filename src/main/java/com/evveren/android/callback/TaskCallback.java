/*
 * Callback told when a task starts or fails with a message.
 */
package com.evveren.android.callback;

public interface TaskCallback {

    void onStart();

    void onError(String errorMsg);

}
