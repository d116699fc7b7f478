package com.evveren.android.mvp.chatmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.evveren.android.R;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** The cropped photo is uploaded as a gender change request and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class WrongGenderActivityTest {

    @Test
    public void uploadSendsTheGenderChangeRequest() throws Exception {
        BackendServer server = TestBackend.start();
        long uid = TestBackend.signIn("+8613800000431").getUid();
        WrongGenderActivity activity = Robolectric.buildActivity(WrongGenderActivity.class).setup().get();
        // The presenter loads the signed-in user before an upload can go out.
        long until = System.currentTimeMillis() + 1000;
        TestBackend.await(() -> System.currentTimeMillis() > until);

        // The phone's camera takes the photo and the cropper (uCrop's stand-in) crops it; then Upload shows.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        TestBackend.tap(activity.findViewById(R.id.tv_take_photo));
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        // The file behind the app's content URI (file_paths.xml: external_files is the app's external files dir).
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(null), output.getPath().substring("/external_files/".length())))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        TestBackend.tap(activity.findViewById(R.id.tv_upload_confirm));

        TestBackend.await(activity::isFinishing);
        Store.Record request = null;
        for (Store.Record record : server.store().records) {
            if (record.kind.equals("change_request")) {
                request = record;
            }
        }
        assertEquals(uid, request.userId);
        assertEquals("gender", request.body.get("change_type").getAsString());
        assertTrue(request.body.has("file"));
    }
}
