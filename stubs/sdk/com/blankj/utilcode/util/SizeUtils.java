// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), whose builds for the old support
// library are not served here; small working versions of the members the app calls.
package com.blankj.utilcode.util;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
