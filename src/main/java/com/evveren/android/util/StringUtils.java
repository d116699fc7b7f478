/*
 * Small static string helpers with no shared state. They truncate text with an ellipsis, check
 * whether text parses as an int, long or float, and copy characters into a fixed 32-byte array.
 * They also pull the first number out of text, mask a name, and format a badge count.
 */
package com.evveren.android.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * A truncated result is exactly length characters long, for example ("abcdefghij", 8) gives
     * "abcde...". length must be at least 3 whenever truncation happens, or the substring end is
     * negative.
     */
    public static String truncate(final String value, final int length) {
        // 字符串长度 大于限制值 则 截断
        if (value != null && value.length() > length) {
            // 设置开头
            return value.substring(0, length - 3) + "...";
        } else {
            return value;
        }
    }

    /**
     * Null or empty text gives false without parsing, and a parse failure is printed before
     * returning false; isLong and isFloat follow the same pattern.
     */
    public static boolean isInteger(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                Integer.parseInt(str);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isLong(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                Long.parseLong(str);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static byte[] toBytes(String str) {
        // The result is always 32 bytes: longer text is cut at 32 characters and shorter text
        // leaves zero bytes at the end. Each char is cast to byte, which keeps only its low 8
        // bits.
        byte[] b = new byte[32];
        char[] ch = str.toCharArray();
        for (int i = 0; i < ch.length && i < b.length; i++) {
            b[i] = (byte) ch[i];
        }
        return b;
    }

    /**
     * 提到数字
     */
    public static String extractNumber(String text) {
        if(TextUtils.isEmpty(text)) {
            return "";
        }

        // The decimal form comes first in the alternation, so "v1.25x" gives "1.25" and not "1".
        // Text with no digits gives "".
        String patternStr = "(\\d+\\.\\d+)|(\\d+)";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(text);
        if(matcher.find()) {
            return matcher.group();
        }

        return "";
    }

    /**
     * 名字匿名化(中间打码)
     */
    public static String maskName(String name) {
        // Names of two characters or fewer become only "***", so "ab" gives "***" while "abc"
        // gives "a***c".
        if (TextUtils.isEmpty(name) || name.length() <= 2) {
            return "***";
        }
        // 取第一个字符 拼接和 *** 保留最后一个字符
        return name.charAt(0) + "***" + name.charAt(name.length() - 1);
    }

    public static boolean isFloat(String songtimeVer) {
        if (!TextUtils.isEmpty(songtimeVer)) {
            try {
                Float.parseFloat(songtimeVer);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 格式化红点显示
     */
    public static String formatBadgeCount(int count) {
        String countText;
        // Zero and negative counts give an empty string, so no number is shown; 150 gives "99+".
        if (count > 0) {
            if (count <= 99) {
                countText = String.valueOf(count);
            } else {
                countText = "99+";
            }
        } else {
            countText = "";
        }
        return countText;
    }
}
