/*
 * Glide transformation that first draws the source at 1/sampling of its size onto a pooled or new
 * bitmap, then blurs that small copy with RenderScript's intrinsic blur. It returns the downsized
 * blurred bitmap rather than one sized outWidth by outHeight. equals, hashCode and getId all
 * depend only on radius and sampling, so transformations with the same settings match in Glide's
 * caches.
 */
package com.evveren.android.util.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evveren.android.CCApplication;

public class BlurTransformation extends BitmapTransformation {

    /**
     * 25 is the largest radius ScriptIntrinsicBlur accepts.
     */
    private static int DEFAULT_RADIUS = 25;
    private static int DEFAULT_SAMPLING = 4;

    private int radius;
    private int sampling;

    public BlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius, int sampling) {
        super(CCApplication.getInstance());
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division: a 1000x800 source with sampling 4 gives a 250x200 target.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        // Reuses a pooled bitmap of that size and config when one exists, and otherwise falls back
        // to a new ARGB_8888 bitmap.
        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes drawing the full source at 0,0 fill the small
        // bitmap, and the filter flag smooths the downsampling.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // blur recycles the small bitmap it is given and returns a blurred copy.
        bitmap = blur(CCApplication.getInstance(), bitmap, radius);
        return bitmap;
    }

    @Override
    public String getId() {
        // Radius and sampling are joined without a separator: radius 25 and sampling 4 give
        // "BlurTransformation.254".
        return "BlurTransformation." + radius + sampling;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For the defaults this adds 25000 + 40 to the hash of the prefix string.
        return "BlurTransformation.".hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    /**
     * Blurs into a mutable copy of the input, then recycles the input, so callers must not use the
     * passed bitmap afterwards. Element.U8_4 treats each pixel as four byte channels.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        Bitmap blurredBitmap = bitmap.copy(bitmap.getConfig(), true);

        // Initialize RenderScript and the script to be used
        RenderScript rs = RenderScript.create(context);
        final Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        final Allocation output = Allocation.createTyped(rs, input.getType());
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(blurredBitmap);

        // Releases the input bitmap and every RenderScript object created above.
        bitmap.recycle();
        rs.destroy();
        input.destroy();
        output.destroy();
        script.destroy();

        return blurredBitmap;
    }

}
