/*
 * Helpers for app file storage. They choose the external or internal files and cache directories
 * depending on whether external storage is mounted, and create named subdirectories under them.
 * Other helpers copy streams and assets, encode bitmaps to files under an optional size limit,
 * delete directory trees, and build file names from a URL's MD5 or a random UUID. The copy and
 * save methods catch errors, print the stack trace and return false rather than throwing.
 */
package com.evveren.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.evveren.android.CCApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class FileUtils {
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        final int buffer_size = 1024 * 8;
        byte[] bytes = new byte[buffer_size];
        for (; ; ) {
            int count = is.read(bytes);
            // The loop ends only on -1 (end of stream), and a read that returns 0 bytes writes
            // nothing.
            if (count == -1) {
                break;
            }
            if (count > 0) {
                os.write(bytes, 0, count);
            }
        }
        // Flushes os but closes neither stream; callers own both.
        os.flush();
    }

    public static File getFilesDirectory(Context context) {
        if (isExternalStorageMounted()) {
            return context.getExternalFilesDir(null);
        }
        return context.getFilesDir();
    }

    public static File getFamousDirectory(Context context) {
        // Created on first use under the cache directory, so it follows the cache's
        // external-or-internal choice.
        File fileDir = new File(getCacheDirectory(context), File.separator + "famous");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return fileDir;
    }

    public static File getVeditDirectory(Context context) {
        // Created on first use under the files directory, so unlike the famous directory it lives
        // outside the cache.
        File fileDir = new File(getFilesDirectory(context), File.separator + "vedit");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return fileDir;
    }

    public static boolean copyAsset(Resources resources, String assetName, File dstFile) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = resources.getAssets().open(assetName);
            os = new FileOutputStream(dstFile);
            FileUtils.copyStream(is, os);
            is.close();
            is = null;
            os.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening or copying threw IOException.
        return false;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getDefaultCacheDirectory() {
        // Uses the application singleton as its Context, so callers need no Context of their own.
        return FileUtils.getCacheDirectory(CCApplication.getInstance());
    }

    public static File getCacheDirectory(Context context) {
        if (isExternalStorageMounted()) {
            return context.getExternalCacheDir();
        }
        return context.getCacheDir();
    }

    public static boolean saveBitmap(Bitmap bitmap, File target) {
        // WEBP at quality 100 with maxBytes 0, so no size limit applies.
        return saveBitmap(bitmap, target, Bitmap.CompressFormat.WEBP, 100, 0);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale, boolean recycle) {
        if (scale <= 0) {
            throw new IllegalArgumentException("Invalid scale " + 0 + ".");
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The scaled sizes are truncated toward zero: a 101x51 bitmap at scale 0.5 becomes 50x25.
        Bitmap bm = Bitmap.createScaledBitmap(bitmap, (int) (w * scale), (int) (h * scale), true);
        // When recycle is true, callers must not touch the source bitmap after this call.
        if (recycle) {
            bitmap.recycle();
        }
        return bm;
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, long maxBytes) {
        // WEBP starting at quality 90, lowered until the output fits in maxBytes.
        return saveBitmap(bitmap, file, Bitmap.CompressFormat.WEBP, 90, maxBytes);
    }

    // Lowers the quality step by step until the encoded size fits maxBytes (0 or less means no limit).
    public static boolean saveBitmap(Bitmap bitmap, File target, Bitmap.CompressFormat format, int quality, long maxBytes) {

        ByteArrayOutputStream baos = null;
        OutputStream fo = null;
        int qualityReal = quality;
        try {
            while (true) {
                // One buffer serves every attempt, and reset discards the previous encoding before
                // the next compress.
                if (baos == null) {
                    baos = new ByteArrayOutputStream();
                } else {
                    baos.reset();
                }
                bitmap.compress(format, qualityReal, baos);
                if (maxBytes <= 0 || baos.size() <= maxBytes) {
                    break;
                } else {
                    // Each oversized attempt lowers quality by one, from 90 to 89 and so on, and
                    // the loop exits only once the output fits.
                    qualityReal--;
                }
            }
            // The file is opened only after the size check passes and is then written in a single
            // call with the final encoding.
            fo = new FileOutputStream(target);
            fo.write(baos.toByteArray());
            fo.flush();
            baos.close();
            // Nulled so the finally block skips it; fo is closed there a second time.
            baos = null;
            fo.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static boolean deleteRecursively(File file) {
        if (file != null && file.exists()) {
            // list returns null for a plain file, and then only file.delete runs.
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    File childFile = new File(file, child);
                    if (childFile.isDirectory()) {
                        // Children are removed first because File.delete fails on a non-empty
                        // directory.
                        deleteRecursively(childFile);
                    } else {
                        childFile.delete();
                    }
                }
            }
            // The result reflects only the top-level delete, so a child that failed to delete
            // shows up as false here.
            return file.delete();
        }
        return false;
    }

    public static String generateFileName(String url, String suffix, boolean hasExtension) {
        String fileName;
        // A non-empty url gives the same name on every call; otherwise the name is a random UUID
        // with its four dashes removed, 32 characters.
        if (!TextUtils.isEmpty(url)) {
            fileName = Md5Utils.md5(url);
        } else {
            fileName = UUID.randomUUID().toString().replace("-", "");
        }
        if (!TextUtils.isEmpty(suffix)) {
            // With suffix "_s", hasExtension true and url "a/b.jpg", the name is the md5 result
            // followed by "_s.jpg".
            fileName += suffix;
        }
        if (hasExtension) {
            // The extension is taken from the url, so an empty url never gets one, even when
            // hasExtension is true.
            String extension = getFileExtension(url);
            if (!TextUtils.isEmpty(extension)) {
                fileName += "." + extension;
            }
        }
        return fileName;
    }

    // Only extensions of at most four characters after the last path separator are returned.
    public static String getFileExtension(String fullPath) {
        if (TextUtils.isEmpty(fullPath)) {
            return "";
        }

        String extension = "";

        int dotIndex = fullPath.lastIndexOf('.');
        int lastSeparatorIndex = fullPath.lastIndexOf('/');
        // The check dotIndex + 6 > length allows at most four characters after the dot. For
        // "x.jpeg" (length 6, dot at 1), 7 > 6 passes; for "x.abcde" (length 7), 7 > 7 fails. A
        // dot before the last '/', as in "a.b/c", is ignored.
        if (dotIndex != -1 && dotIndex > lastSeparatorIndex && dotIndex + 2 + 4 > fullPath.length()) {
            extension = fullPath.substring(dotIndex + 1);
        }
        return extension;
    }
}
