// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), whose builds for the old support
// library are not served here; small working versions of the members the app calls.
// The Application: the one given to init(), else the current one from ActivityThread.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static volatile Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        Application current = app;
        if (current != null) return current;
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                app = (Application) application;
                return app;
            }
        } catch (ReflectiveOperationException ignored) {
            // falls through to the error below
        }
        throw new NullPointerException("u should init first");
    }
}
