package com.evveren.android.mvp.me;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.BackendApiClient;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * Shared by the profile, verification and famous tests: a phone user whose profile the backend
 * stand-in holds (name, birthday, gender), signed in as the app signs in.
 */
public final class ProfileFixtures {

    private ProfileFixtures() {
    }

    public static OldUser signInNamed(BackendServer server, String phone, String name) throws Exception {
        AccountKitLoginRequest login = new AccountKitLoginRequest();
        login.setAccessToken("jv-" + phone);
        login.setTokenType("jiguang");
        long uid = BackendApiClient.getApiService().accountKitLogin(login).execute().body().getData().getCurrentUser().getUid();
        synchronized (server.store()) {
            Store.User u = server.store().users.get(uid);
            u.firstName = name;
            u.birthday = "2000-01-01";
            u.gender = "female";
            u.complete = true;
        }
        return TestBackend.signIn(phone);
    }

    public static Store.User stored(BackendServer server, long uid) {
        synchronized (server.store()) {
            return server.store().users.get(uid);
        }
    }
}
