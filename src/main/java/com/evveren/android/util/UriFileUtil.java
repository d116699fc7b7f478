/*
 * Resolves a file or content Uri to a File by reading a filesystem path from the MediaStore images
 * table. For a file Uri, the decoded path is looked up through its DATA column. For a content Uri,
 * the DATA column of the first row is read. Null is returned when context is null, when the scheme
 * is neither of these, or when no path is found; uri itself must not be null.
 */
package com.evveren.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UriFileUtil {
    public static File getFileFromUri(Uri uri, Context context) {
        if (context == null) {
            return null;
        }
        String filePath = null;
        if ("file".equals(uri.getScheme())) {
            filePath = uri.getEncodedPath();
            // If the query finds no row, filePath keeps the decoded Uri path, so a file Uri still
            // yields a File even when the image is not indexed.
            if (null != filePath) {
                filePath = Uri.decode(filePath);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{filePath}, null);
                int index = 0;
                int dataIdx = 0;
                if (cur != null) {
                    cur.moveToFirst();
                    // When several rows match, the id and path of the last row win.
                    while (!cur.isAfterLast()) {
                        index = cur.getInt(index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                        dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        filePath = cur.getString(dataIdx);
                        cur.moveToNext();
                    }
                    cur.close();
                }
                // The id only feeds a printed content Uri; the result is still built from
                // filePath.
                if (index != 0) {
                    Uri tempUri = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + tempUri);
                }
            }
            if (filePath != null) {
                return new File(filePath);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                // Only the first row is read. An empty cursor leaves filePath null, and the method
                // then returns null.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    filePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            if (filePath != null) {
                return new File(filePath);
            }
        }
        return null;
    }
}
