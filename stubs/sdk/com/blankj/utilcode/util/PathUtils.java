// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), whose builds for the old support
// library are not served here; small working versions of the members the app calls.
package com.blankj.utilcode.util;

public final class PathUtils {
    private PathUtils() {
    }

    /** /data/data/&lt;package&gt;/files */
    public static String getInternalAppFilesPath() {
        return Utils.getApp().getFilesDir().getAbsolutePath();
    }
}
