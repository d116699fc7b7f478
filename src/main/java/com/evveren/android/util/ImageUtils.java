/*
 * Image helpers for picture uploads and for checking frames. compressImage decodes a file at
 * reduced resolution through decodeSampledBitmap and calculateInSampleSize. It then turns the
 * image upright using getExifRotation and rotateBitmap and writes it as a JPEG temp file in the
 * app's external pictures directory. It returns the new path, or the source path on failure.
 * isFullBlack checks a downscaled copy of a bitmap for pure opaque black.
 */
package com.evveren.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import com.evveren.android.CCApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageUtils {
    private static final Logger logger = LoggerFactory.getLogger(ImageUtils.class);

    /**
     * When compression fails, the returned File points at the original image, not a copy.
     */
    public static File compressFile(File file) {
        return new File(ImageUtils.compressImage(file.getPath()));
    }

    public static Bitmap shrinkBitmap(Bitmap src) {
        // Integer division by 6 shrinks a 1080x1920 bitmap to 180x320, with filtering on.
        int width = src.getWidth() / 6;
        int height = src.getHeight() / 6;
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * 检查图片是否基本都是黑色
     */
    public static boolean isFullBlack(Bitmap src) {
        if (src == null) {
            return false;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        logger.debug("isFullBlackBitmap start");

        boolean result = true;
        src = shrinkBitmap(src);
        outer:
        for (int x = 0; x < src.getWidth(); x++) {
            for (int y = 0; y < src.getHeight(); y++) {
                int pixel = src.getPixel(x, y);
                int black = 0xff000000;
                // Only exact opaque black counts; any other value, even 0xff010101 or transparent
                // black, ends the scan with false.
                if (pixel != black) {
                    result = false;
                    logger.debug("isFullBlackBitmap pixel:{}, black:{}", pixel, black);
                    break outer;
                }
            }
        }
        logger.debug("isFullBlackBitmap result:{}", result);
        return result;
    }

    /**
     * 压缩图片，返回新的图片路径
     */
    public static String compressImage(String srcImgPath) {

        File srcFile = new File(srcImgPath);
        File tmpFile;
        try {
            // The millisecond prefix plus createTempFile's own random suffix keeps names distinct;
            // if the file cannot be created, the source path is returned unchanged.
            tmpFile = File.createTempFile("compressed_" + TimeUtil.nowMillis(), ".jpeg",
                    CCApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            );
        } catch (IOException e) {
            e.printStackTrace();
            return srcImgPath;
        }
        String zipImgPath = tmpFile.getPath();

        Bitmap bitmap = decodeSampledBitmap(srcImgPath);

        // The decoded bitmap carries no EXIF orientation, so the rotation is read from the source
        // file and applied to the pixels before re-encoding.
        int exifRotation = getExifRotation(srcImgPath);
        if (exifRotation != 0) {
            bitmap = rotateBitmap(exifRotation, bitmap);
        }

        File zipImgFile = new File(zipImgPath);
        try {
            // createTempFile has already created the file, so normally the else branch runs: the
            // empty file is deleted and the stream recreates it.
            if (!zipImgFile.exists()) {
                zipImgFile.getParentFile().mkdirs();
            } else {
                zipImgFile.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(zipImgFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any write failure, including a null bitmap from decoding, returns the source path.
            return srcImgPath;
        }
        logger.debug("compress before:{},after:{}", srcFile.length(), zipImgFile.length());
        return zipImgFile.getPath();
    }

    public static int getExifRotation(String srcImgPath) {
        // 首先根据 EXIF 调整方向
        ExifInterface ei;
        int rotate = 0;
        try {
            ei = new ExifInterface(srcImgPath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; flipped, transposed and unreadable
            // orientations all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(int rotateDegree, Bitmap bitmap) {
        if (bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        // Returns a new filtered bitmap; width and height swap for 90 and 270 degrees.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    public static Bitmap decodeSampledBitmap(String srcImgPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills in only the dimensions; the sample size is set from them, then the
        // second pass decodes the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcImgPath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(srcImgPath, options);
    }


    /**
     * 计算输出图片的缩放比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: 3000x4000 against 480x800 gives heightRatio round(5.0) = 5 and widthRatio
        // round(6.25) = 6; the smaller value, 5, is kept so neither side drops far below the
        // target. Images within both limits keep 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

}
