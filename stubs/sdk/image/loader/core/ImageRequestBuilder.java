// Stand-in for the app's outside image-loading facade (ImageLoader.with(ctx).load(x) ... into(view)),
// whose library is unknown and not served; it appears in the code under three package spellings
// (image.loader.core, image.loading.core, lib.image.loader), all meant as this one. A small working
// version on Glide 3.7.0. One image request: options are collected and applied by into().
package image.loader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageRequestBuilder {
    private final DrawableRequestBuilder<?> request;
    private final Context context;
    private final List<BitmapTransformation> transformations = new ArrayList<>();

    ImageRequestBuilder(DrawableRequestBuilder<?> request, Context context) {
        this.request = request;
        this.context = context;
    }

    public ImageRequestBuilder placeholder(int resourceId) {
        request.placeholder(resourceId);
        return this;
    }

    public ImageRequestBuilder centerCrop() {
        transformations.add(new CenterCrop(context));
        return this;
    }

    public ImageRequestBuilder circleCrop() {
        transformations.add(new CircleCrop(context));
        return this;
    }

    public ImageRequestBuilder transform(BitmapTransformation... more) {
        transformations.addAll(Arrays.asList(more));
        return this;
    }

    public ImageRequestBuilder dontAnimate() {
        request.dontAnimate();
        return this;
    }

    public ImageRequestBuilder noAnimate() {
        return dontAnimate();
    }

    public void into(ImageView view) {
        if (!transformations.isEmpty()) {
            request.transform(transformations.toArray(new BitmapTransformation[0]));
        }
        request.into(view);
    }

    /** Crops to the largest centred circle. */
    static class CircleCrop extends BitmapTransformation {
        CircleCrop(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size), BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            return "image.loader.core.CircleCrop";
        }
    }
}
