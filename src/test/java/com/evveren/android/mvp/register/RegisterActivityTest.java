package com.evveren.android.mvp.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.login.LoginType;
import com.evveren.android.login.wechat.WeChatLoginHelper;
import com.evveren.android.mvp.login.LoginActivity;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.permission.PermissionCameraActivity;
import com.evveren.android.widget.dialog.PictureSelectDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** A new user completes the profile and is registered (after the phone and WeChat sign-ins). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegisterActivityTest {

    private static Store.User userWithPhone(BackendServer server, String phone) {
        synchronized (server.store()) {
            for (Store.User u : server.store().users.values()) {
                if (phone.equals(u.phone)) {
                    return u;
                }
            }
        }
        return null;
    }

    private static Store.User userWithWeChat(BackendServer server, String wechatId) {
        synchronized (server.store()) {
            for (Store.User u : server.store().users.values()) {
                if (wechatId.equals(u.wechatId)) {
                    return u;
                }
            }
        }
        return null;
    }

    @Test
    public void aNameCompletesTheProfileAndTheBackendRegistersTheUser() throws Exception {
        BackendServer server = TestBackend.start();
        // Signed in with a one-tap token; only the first name is missing from the profile.
        OldUser known = new OldUser();
        known.setGender("M");
        known.setAge(25);
        known.setMiniAvatar(server.baseUrl() + "upload/avatar.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("ACCESS_TOKEN", "jv-13900000005")
                .putExtra("LOGIN_TYPE", LoginType.jiguang.toValue())
                .putExtra("oldUser", known)
                .putExtra("incomplete_info", "[\"first_name\"]");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // A user loaded with "M" shows the male option chosen.
        assertTrue(register.findViewById(R.id.label_male).isSelected());
        assertFalse(register.findViewById(R.id.label_female).isSelected());

        ((EditText) register.findViewById(R.id.et_register_name)).setText("Ann");
        TestBackend.tap(register.findViewById(R.id.btn_register_confirm));

        TestBackend.await(() -> {
            Store.User u = userWithPhone(server, "13900000005");
            return u != null && u.complete && "Ann".equals(u.firstName);
        });
        // Signed up: the permission screens come next.
        TestBackend.await(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(PermissionCameraActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    /** The one-tap sign-in of a new phone user: the login screen opens the sign-up screen. */
    private static Intent oneTapSignIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestBackend.acceptPolicy(login);
        TestBackend.await(() -> {
            TestBackend.tap(login.findViewById(R.id.btn_phone_login));
            return !login.findViewById(R.id.btn_phone_login).isClickable();
        });
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** WeChat's answer for a new WeChat user: the login screen opens the sign-up screen. */
    private static Intent weChatSignIn(String code) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // WeChat echoes the state of the request it answers.
        Field state = WeChatLoginHelper.class.getDeclaredField("state");
        state.setAccessible(true);
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = code;
        answer.state = (String) state.get(null);
        WeChatLoginHelper.getInstance().handleAuthResponse(answer);
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Fills the sign-up screen that the sign-in opened, by taps: photo, name, age and the gender
     * option, then Confirm; returns the user the backend then holds.
     */
    private static Store.User signUpTapping(Intent next, Callable<Store.User> backendUser,
            int genderOption, String name, File photo, String png) throws Exception {
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ShadowActivity screen = shadowOf(register);
        ScreenPng.write(register, png + "-open");

        // The photo: the avatar opens the picture dialog, the gallery hands back the photo, the
        // cropper crops it and the screen uploads it.
        TestBackend.tap(register.findViewById(R.id.circle_avatar));
        PictureSelectDialog pictures = null;
        for (Fragment f : register.getSupportFragmentManager().getFragments()) {
            if (f instanceof PictureSelectDialog) {
                pictures = (PictureSelectDialog) f;
            }
        }
        ScreenPng.write(pictures.getDialog().getWindow().getDecorView(), png + "-pictures");
        TestBackend.tap(pictures.getView().findViewById(R.id.tv_picture_select_dialog_photos));
        ShadowActivity.IntentForResult gallery = screen.getNextStartedActivityForResult();
        screen.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        screen.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        TestBackend.await(() -> register.findViewById(R.id.circle_avatar).isClickable()
                && register.findViewById(R.id.rl_register_loading).getVisibility() != View.VISIBLE);
        // The screen shows the picked photo (the orange one).
        TestBackend.await(() -> ScreenPng.showsAtCentre(register.findViewById(R.id.circle_avatar), 0xFFFFA000));

        ((EditText) register.findViewById(R.id.et_register_name)).setText(name);
        TestBackend.tap(register.findViewById(R.id.ll_age));
        Dialog agePicker = ShadowDialog.getLatestDialog();
        // The picker opens on 18; its first row is its OK.
        ViewGroup picker = (ViewGroup) ((ViewGroup) agePicker.findViewById(android.R.id.content)).getChildAt(0);
        TestBackend.tap(picker.getChildAt(0));
        TestBackend.tap(register.findViewById(genderOption));
        ScreenPng.write(register, png);
        assertTrue(register.findViewById(R.id.btn_register_confirm).isEnabled());
        TestBackend.tap(register.findViewById(R.id.btn_register_confirm));

        TestBackend.await(() -> backendUser.call() != null && backendUser.call().complete);
        Store.User u = backendUser.call();
        assertEquals(name, u.firstName);
        assertNotNull(u.icon);
        assertEquals("18", ((TextView) register.findViewById(R.id.tv_register_age)).getText().toString());
        // Signed up: the permission screens come next (after the gallery and the cropper this screen opened).
        TestBackend.await(() -> {
            Intent started = screen.getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && PermissionCameraActivity.class.getName().equals(started.getComponent().getClassName());
        });
        return u;
    }

    @Test
    public void theTappedGenderIsTheOneTheBackendStores() throws Exception {
        BackendServer server = TestBackend.start();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap face = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            face.eraseColor(0xFFFFA000);
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Intent afterOneTap = oneTapSignIn();
        String phone = afterOneTap.getStringExtra("ACCESS_TOKEN").substring("jv-".length());
        assertEquals("M", signUpTapping(afterOneTap, () -> userWithPhone(server, phone),
                R.id.male_option, "Bob", photo, "register-male").gender);
        Store.User eve = signUpTapping(weChatSignIn("wx-eve"), () -> userWithWeChat(server, "eve"),
                R.id.female_option, "Eve", photo, "register-female");
        assertEquals("F", eve.gender);
    }
}
