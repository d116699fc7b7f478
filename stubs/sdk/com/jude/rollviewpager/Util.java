// Stand-in for RollViewPager 1.4.6 (com.jude.rollviewpager), served only by JCenter; a small
// working version of what the app uses.
package com.jude.rollviewpager;

import android.content.Context;

public class Util {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
