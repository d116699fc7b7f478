/*
 * Turns a string into the lowercase hex form of its MD5 digest over the UTF-8 bytes.
 */
package com.evveren.android.util;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String key) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Pads bytes below 0x10 with a leading zero, so 0x0A becomes "0a" and each digest
                // yields exactly 32 characters.
                if ((b & 0xFF) < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, including a NullPointerException from a null key, ends here, and the
        // input is returned unchanged: null for null.
        return key;
    }
}
