// Stand-in for the app's outside image-loading facade (ImageLoader.with(ctx).load(x) ... into(view)),
// whose library is unknown and not served; it appears in the code under three package spellings
// (image.loader.core, image.loading.core, lib.image.loader), all meant as this one. A small working
// version on Glide 3.7.0. Entry point: a loader bound to a context, activity or fragment.
package image.loader.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

public class ImageLoader {
    private final RequestManager requests;
    private final Context context;

    private ImageLoader(RequestManager requests, Context context) {
        this.requests = requests;
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context), context);
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(Glide.with(activity), activity);
    }

    public static ImageLoader with(FragmentActivity activity) {
        return new ImageLoader(Glide.with(activity), activity);
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(Glide.with(fragment), fragment.getContext());
    }

    public ImageRequestBuilder load(String url) {
        return new ImageRequestBuilder(requests.load(url), context);
    }

    public ImageRequestBuilder load(Integer resourceId) {
        return new ImageRequestBuilder(requests.load(resourceId), context);
    }

    public ImageRequestBuilder load(File file) {
        return new ImageRequestBuilder(requests.load(file), context);
    }

    public ImageRequestBuilder load(Uri uri) {
        return new ImageRequestBuilder(requests.load(uri), context);
    }
}
