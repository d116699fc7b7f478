/*
 * Shows short toasts built from one static context. The previous toast is cancelled first, and a
 * repeat of the same message within 2000 ms is dropped. setContext must run before showToast,
 * since every toast is built from the stored context.
 */
package com.evveren.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

@Deprecated
public class ToastUtil {

    private static Context context;
    private static Toast toast;
    private static String lastMessage;
    private static long lastShowTime;

    public static void setContext(Context mContext) {
        context = mContext;
        Handler handler = new Handler(Looper.getMainLooper());
    }

    public static void showToast(final String message) {
        if (message == null) {
            return;
        }
        boolean isSameMess = message.equals(lastMessage);
        // For example the same text at 0 ms is shown, at 1500 ms dropped, and at 2500 ms shown
        // again; a dropped repeat does not move lastShowTime, and a different message is always
        // shown.
        if (isSameMess && System.currentTimeMillis() - lastShowTime < 2000) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        lastMessage = message;
        // Cancelling keeps only the newest message on screen instead of queueing toasts.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

}
