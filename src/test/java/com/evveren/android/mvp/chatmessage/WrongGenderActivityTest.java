package com.evveren.android.mvp.chatmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evveren.android.R;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 43: the cropped photo is uploaded as a gender change request and the screen closes. */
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

        File photo = File.createTempFile("crop", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        activity.croppedFile = photo;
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
