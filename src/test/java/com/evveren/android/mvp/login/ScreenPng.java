package com.evveren.android.mvp.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Draws an activity's decor view into target/screens/NAME.png, as StartApp does; the test class
 * runs with @GraphicsMode(NATIVE) and @Config(qualifiers = "w360dp-h640dp-xhdpi").
 */
public final class ScreenPng {

    private ScreenPng() {
    }

    public static void write(Activity activity, String name) throws Exception {
        write(activity.getWindow().getDecorView(), name);
    }

    /** A dialog's screen: its window's decor view. */
    public static void write(View root, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Whether the view, as drawn, has the colour at its centre (a picked photo of one colour shows in it). */
    public static boolean showsAtCentre(View view, int color) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int c = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(c) - Color.red(color)) < 16 && Math.abs(Color.green(c) - Color.green(color)) < 16
                && Math.abs(Color.blue(c) - Color.blue(color)) < 16;
    }
}
