package com.evveren.android.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.util.Arrays;

public class MediaScanUtils {

    /**
     * Asks the media scanner to index every path as video, with no completion callback. Empty
     * input does nothing.
     */
    public static void scanVideoFiles(Context context, String... videoPaths) {

        if (videoPaths.length > 0) {

            String[] paths = videoPaths;
            String[] mimeTypes = new String[videoPaths.length];
            Arrays.fill(mimeTypes, "video/*");
            MediaScannerConnection.scanFile(context, paths, mimeTypes, null);
        }
    }
}
