package com.evveren.android.mvp.famous.match;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.evveren.android.R;
import com.evveren.android.mvp.login.ScreenPng;
import com.meicam.sdk.NvsStreamingContext;
import com.evveren.android.data.MonkeyFamous;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.famous.FamousChatActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.me.ProfileFixtures;
import com.evveren.android.data.response.IdolModeInfoResponse;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;
import com.evveren.android.widget.dialog.TextConfirmDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.backend.BackendServer;

/**
 * From the home screen's idol button, idol mode lists the idols the backend offers; the
 * picked one is accepted, its clip is downloaded from the backend, the countdown runs out and the
 * chat screen opens with that idol and its clip, which plays while the camera records the user; at
 * the clip's end the recording stops, the share page opens and the composed video is saved. On a
 * first chat the camera permission is asked for while the chat waits, and the preview runs once
 * it is granted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = FamousMatchActivityTest.HostDecoder.class)
public class FamousMatchActivityTest {

    /** The host's video decoder: the metadata the test gives it, and a frame from any video file. */
    @Implements(MediaMetadataRetriever.class)
    public static class HostDecoder extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            return Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        }
    }

    private static boolean served(View item) {
        return ((ImageView) item.findViewById(R.id.ci_avatar)).getDrawable() instanceof GlideDrawable;
    }

    @Test
    public void aPickedIdolsServedClipPlaysAndTheChatOpens() throws Exception {
        BackendServer server = TestBackend.start();
        ProfileFixtures.signInNamed(server, "+8613800000161", "Kai");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        TestBackend.declineSpotlight();
        assertTrue(home.findViewById(R.id.btn_idol).isShown());
        TestBackend.tap(home.findViewById(R.id.btn_idol));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(FamousMatchActivity.class.getName(), open.getComponent().getClassName());

        FamousMatchActivity match = Robolectric.buildActivity(FamousMatchActivity.class, open).setup().get();
        RecyclerView list = match.findViewById(R.id.rv_select_famous);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.getChildCount() == 2);
        // The second idol, picked from the list, replaces the random pick.
        TestBackend.tap(list.getChildAt(1));
        // Each item shows its idol's icon as the backend serves it, which names the idol.
        TestBackend.await(() -> served(list.getChildAt(0)) && served(list.getChildAt(1)));
        TextView matchWith = match.findViewById(R.id.tv_match_with_text);
        assertEquals(match.getString(R.string.match_with_famous_name, "Jun"), matchWith.getText().toString());
        ScreenPng.write(match, "famous_match");

        TestBackend.tap(match.findViewById(R.id.rl_user_accept));
        // While the call connects, its loading dots show: solid dots, seen on the dark screen.
        View dot = match.findViewById(R.id.dpl_connecting_loading).findViewById(R.id.view_post_point_view_one);
        TestBackend.await(dot::isShown);
        assertTrue(ScreenPng.showsAtCentre(dot, 0xFFFF4081));
        ScreenPng.write(match, "famous_connecting");
        Intent[] chat = new Intent[1];
        TestBackend.await(() -> (chat[0] = shadowOf(match).getNextStartedActivity()) != null);
        assertEquals(FamousChatActivity.class.getName(), chat[0].getComponent().getClassName());
        MonkeyFamous idol = chat[0].getParcelableExtra("data");
        assertEquals("Jun", idol.getName());
        // The clip played is the one the backend served for this idol.
        try (InputStream served = new URL(server.baseUrl() + "upload/idol-2.mp4").openStream()) {
            assertArrayEquals(okio.Okio.buffer(okio.Okio.source(served)).readByteArray(), Files.readAllBytes(new File(idol.getLocalVideoPath()).toPath()));
        }

        // What the host's decoder reads from the 2 s clip.
        ShadowMediaMetadataRetriever.addMetadata(idol.getLocalVideoPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The device's front camera, which records the user beside the playing clip.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        FamousChatActivity famousChat = Robolectric.buildActivity(FamousChatActivity.class, chat[0]).setup().get();
        // The cover moves aside, and the front camera's preview runs beside the clip.
        TestBackend.await(() -> famousChat.findViewById(R.id.view_overlay).getAlpha() == 0f
                && NvsStreamingContext.getInstance().getStreamingEngineState()
                == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW);
        assertEquals("Jun,25", ((TextView) famousChat.findViewById(R.id.famous_text_1)).getText().toString());
        // The host's renderer hands the clip's view its surface: the clip plays and the recording runs.
        TextureView clipView = (TextureView) ((ViewGroup) famousChat.findViewById(R.id.view_player)).findViewById(R.id.surface_view);
        clipView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        TestBackend.await(() -> NvsStreamingContext.getInstance().getStreamingEngineState()
                == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING);
        ScreenPng.write(famousChat, "famous_chat");
        ScreenPng.write(home, "famous_home");

        // The clip plays to its end: the recording stops by itself, the share page opens and the
        // composed video is saved to the gallery, its cover taken from it.
        TestBackend.await(() -> famousChat.findViewById(R.id.page_share).isShown() && !famousChat.presenter.isLive());
        assertNull(ShadowToast.getLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertTrue(saved.length == 1 && saved[0].getName().matches("evveren_\\d+\\.mp4"));
        View info = famousChat.findViewById(R.id.ll_famous_info);
        View share = famousChat.findViewById(R.id.page_share);
        assertTrue(info.isShown() && info.getBottom() <= share.getTop());
        ScreenPng.write(famousChat, "famous_share");

        // WeChat is not installed here: its share button says so.
        TestBackend.tap(famousChat.findViewById(R.id.share_main_button));
        TestBackend.settle();
        TextConfirmDialog notice = (TextConfirmDialog) famousChat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TextConfirmDialog).findFirst().get();
        assertEquals("WeChat is not installed", ((TextView) notice.getView().findViewById(R.id.textview_common_confirm_dialog_description)).getText().toString());
        ScreenPng.write(notice.getDialog().getWindow().getDecorView(), "famous_share_not_installed");
    }

    @Test
    public void onAFirstChatTheCameraPermissionIsAskedAndThePreviewStartsOnGrant() throws Exception {
        BackendServer server = TestBackend.start();
        ProfileFixtures.signInNamed(server, "+8613800000162", "Kai");
        Application app = RuntimeEnvironment.getApplication();
        // The permission stand-in keeps the first application it met; this test's is a new one.
        Utils.init(app);
        File clip = new File(app.getCacheDir(), "idol-2.mp4");
        try (InputStream served = new URL(server.baseUrl() + "upload/idol-2.mp4").openStream()) {
            Files.write(clip.toPath(), okio.Okio.buffer(okio.Okio.source(served)).readByteArray());
        }
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        MonkeyFamous idol = new Gson().fromJson("{\"name\":\"Jun\",\"age\":25}", MonkeyFamous.class);
        idol.setLocalVideoPath(clip.getPath());

        // No camera permission yet: the chat asks for it, and the request's screen pauses the chat.
        ActivityController<FamousChatActivity> chat = Robolectric.buildActivity(FamousChatActivity.class,
                new Intent(app, FamousChatActivity.class).putExtra("data", idol)).setup();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionUtils.PermissionActivity.class.getName(), ask.getComponent().getClassName());
        chat.pause();
        assertFalse(chat.get().isFinishing());

        // The user grants it: back on the chat, the front camera's preview runs.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PermissionUtils.PermissionActivity prompt = Robolectric.buildActivity(PermissionUtils.PermissionActivity.class, ask).setup().get();
        prompt.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        chat.resume();
        TestBackend.await(() -> NvsStreamingContext.getInstance().getStreamingEngineState()
                == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW);
        assertFalse(chat.get().isFinishing());
    }

    @Test
    public void confirmingTheExitDialogWhileRecordingCancelsTheChatInsteadOfAskingForAnother() throws Exception {
        BackendServer server = TestBackend.start();
        ProfileFixtures.signInNamed(server, "+8613800000163", "Kai");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FamousChatActivity.shareMethods = Arrays.asList(new Gson().fromJson(
                "{\"app_name\":\"WeChat\",\"app_link\":\"weixin://\"}", IdolModeInfoResponse.ShareMethod.class));
        MonkeyFamous idol = new Gson().fromJson("{\"name\":\"Jun\",\"age\":25}", MonkeyFamous.class);
        File clip = new File(app.getCacheDir(), "idol-2.mp4");
        try (InputStream served = new URL(server.baseUrl() + "upload/idol-2.mp4").openStream()) {
            Files.write(clip.toPath(), okio.Okio.buffer(okio.Okio.source(served)).readByteArray());
        }
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        idol.setLocalVideoPath(clip.getPath());
        ActivityController<FamousChatActivity> chat = Robolectric.buildActivity(FamousChatActivity.class,
                new Intent(app, FamousChatActivity.class).putExtra("data", idol)).setup();

        // The close button asks first; its confirm leaves the chat, and the match screen is told
        // the chat was cancelled (result 987654321 would make it open another chat).
        TestBackend.tap(chat.get().findViewById(R.id.iv_back));
        TestBackend.settle();
        NewStyleBaseConfirmDialog exit = (NewStyleBaseConfirmDialog) chat.get().getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof NewStyleBaseConfirmDialog).findFirst().get();
        TestBackend.tap(exit.getView().findViewById(R.id.textview_common_confirm_dialog_confirm));
        assertTrue(chat.get().isFinishing());
        chat.pause();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chat.get()).getResultCode());
    }
}
