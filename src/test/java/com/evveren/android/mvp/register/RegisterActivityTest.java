package com.evveren.android.mvp.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.login.LoginType;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.permission.PermissionCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 5: a new user completes the profile and is registered. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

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

        ((EditText) register.findViewById(R.id.et_register_name)).setText("Ann");
        TestBackend.tap(register.findViewById(R.id.btn_register_confirm));

        TestBackend.await(() -> {
            synchronized (server.store()) {
                for (Store.User u : server.store().users.values()) {
                    if ("13900000005".equals(u.phone)) {
                        return u.complete && "Ann".equals(u.firstName);
                    }
                }
            }
            return false;
        });
        // Signed up: the permission screens come next.
        TestBackend.await(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(PermissionCameraActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }
}
