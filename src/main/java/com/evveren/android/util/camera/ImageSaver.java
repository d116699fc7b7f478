/*
 * Saves an NV21 camera frame as a quality-100 JPEG under Holla/camera on external storage, named
 * by the current epoch milliseconds, and returns its path. The directories are created one level
 * at a time, parent first, because mkdir creates no missing parents. I/O errors are printed, and
 * the path is still returned.
 */
package com.evveren.android.util.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSaver {
    public static String saveYuvAsJpeg(byte[] data, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        // Order matters: the camera folder's mkdir fails unless Holla already exists.
        ensureHollaDir();
        ensureCameraDir();
        File file = newCameraFile();
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            image.compressToJpeg(rect, 100, os);
            os.flush();
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.toString();
    }

    private static void ensureHollaDir() {
        File dcim = new File(Environment.getExternalStorageDirectory() + "/Holla/");
        if (!dcim.exists()) {
            dcim.mkdir();
        }
    }

    private static File newCameraFile() {
        long tm = System.currentTimeMillis();
        File dcim = new File(Environment.getExternalStorageDirectory() + "/Holla/camera/");

        // Two saves in the same millisecond get the same name, and the later one replaces the
        // earlier file.
        return new File(dcim, tm + ".jpg");
    }

    private static void ensureCameraDir() {
        File dcim = new File(Environment.getExternalStorageDirectory() + "/Holla/camera/");
        if (!dcim.exists()) {
            dcim.mkdir();
        }
    }
}
