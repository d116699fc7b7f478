/*
 * Converts between dp and pixels using the display density, which is read from the application's
 * resources on first use and cached in a static field.
 */
package com.evveren.android.util;

import com.evveren.android.CCApplication;

public class DensityUtils {

  private static float density;

  public static int dpToPx(float dp) {
    if (density == 0) {
      density = CCApplication.getInstance().getResources().getDisplayMetrics().density;
    }
    // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
    // 0.5 = 28 px.
    return (int) (dp * density + 0.5f);
  }

  public static int pxToDp(float px) {
    if (density == 0) {
      density = CCApplication.getInstance().getResources().getDisplayMetrics().density;
    }
    return (int) (px / density + 0.5f);
  }

  public static int dimenResToPx(int resId) {
    if (density == 0) {
      density = CCApplication.getInstance().getResources().getDisplayMetrics().density;
    }
    // getDimension already returns pixels; dividing back to dp and passing the result through
    // dpToPx rounds it to a whole pixel.
    float dp = CCApplication.getInstance().getResources().getDimension(resId) / density;
    return dpToPx(dp);
  }

}
