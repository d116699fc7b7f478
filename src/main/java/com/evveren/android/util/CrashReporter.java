/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it logs the
 * exception and writes it through CrashLogWriter when BuildFlags.LOG_ENABLED is set, then passes
 * it to the handler that was installed before.
 */
package com.evveren.android.util;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.evveren.android.BuildFlags;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private Context context = null;
    private Thread.UncaughtExceptionHandler defaultHandler = null;

    public CrashReporter(Application application) {
        context = application;
        // The previous handler has to be read before this object replaces it; otherwise
        // defaultHandler would point back to this object.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    protected boolean reportCrash(Thread t, Throwable e) {
        if (BuildFlags.LOG_ENABLED) {
            (new CrashLogWriter("AppCrash", e)).saveException(context);
            // Both branches return false, so the previous handler always runs after reporting.
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        Log.i("App", "Uncaught Exception: " + System.currentTimeMillis());
        exception.printStackTrace();
        boolean reported = reportCrash(thread, exception);
        if (!reported && defaultHandler != null)
            defaultHandler.uncaughtException(thread, exception);
    }
}
