package com.evveren.android.mvp.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
}
