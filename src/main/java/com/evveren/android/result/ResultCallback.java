/*
 * Callback that receives either a typed success result or a failure throwable.
 */
package com.evveren.android.result;

public interface ResultCallback<RESULT> {

    void onSuccess(RESULT result);

    void onFailure(Throwable t);

}
