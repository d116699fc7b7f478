// Stand-in for uCrop 2.2 (com.yalantis.ucrop), not served here. UCropActivity shows no cropping
// screen: it crops the picture at once, centred, to the requested aspect ratio (the whole picture
// when none), writes it as JPEG to the output URI and returns it as uCrop does. Declare
// com.yalantis.ucrop.UCropActivity in the manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        try {
            if (input == null || output == null) throw new IllegalArgumentException("Both input and output Uri must be specified");
            Bitmap source;
            try (InputStream in = open(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) throw new IOException("Cannot decode " + input);
            int w = source.getWidth();
            int h = source.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                if (w * ratioY > h * ratioX) {
                    w = Math.round(h * ratioX / ratioY);
                } else {
                    h = Math.round(w * ratioY / ratioX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
            try (OutputStream out = write(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, w)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, h));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private InputStream open(Uri uri) throws FileNotFoundException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) throw new FileNotFoundException(uri.toString());
        return in;
    }

    private OutputStream write(Uri uri) throws FileNotFoundException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return new FileOutputStream(uri.getPath());
        OutputStream out = getContentResolver().openOutputStream(uri);
        if (out == null) throw new FileNotFoundException(uri.toString());
        return out;
    }
}
