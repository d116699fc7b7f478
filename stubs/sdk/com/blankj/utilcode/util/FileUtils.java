// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), whose builds for the old support
// library are not served here; small working versions of the members the app calls.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && !filePath.trim().isEmpty() && new File(filePath).exists();
    }
}
