package com.evveren.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.evveren.android.CCApplication;

/**
 * Toasts on the application context from any thread (posted to the main thread). An int is
 * either a string resource or a layout resource; a layout becomes the toast's view.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    private static void show(final int resId, final int duration) {
        post(new Runnable() {
            @Override
            public void run() {
                Context context = CCApplication.getInstance();
                if ("layout".equals(context.getResources().getResourceTypeName(resId))) {
                    Toast toast = new Toast(context);
                    toast.setView(LayoutInflater.from(context).inflate(resId, null));
                    toast.setDuration(duration);
                    toast.show();
                } else {
                    Toast.makeText(context, resId, duration).show();
                }
            }
        });
    }

    private static void show(final String message, final int duration) {
        if (message == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CCApplication.getInstance(), message, duration).show();
            }
        });
    }

    private static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
