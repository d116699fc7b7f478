// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), whose builds for the old support
// library are not served here; small working versions of the members the app calls.
package com.blankj.utilcode.util;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** Copies an asset file, or an asset folder with everything in it, to destFilePath. */
    public static boolean copyFileFromAssets(String assetsFilePath, String destFilePath) {
        AssetManager assets = Utils.getApp().getAssets();
        try {
            String[] children = assets.list(assetsFilePath);
            if (children != null && children.length > 0) {
                boolean ok = true;
                for (String child : children) {
                    ok &= copyFileFromAssets(assetsFilePath + "/" + child, destFilePath + "/" + child);
                }
                return ok;
            }
            File dest = new File(destFilePath);
            File parent = dest.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
            try (InputStream in = assets.open(assetsFilePath); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
