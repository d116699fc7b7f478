package com.evveren.android.mvp.discover;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.util.BackendApiClient;

import java.lang.reflect.Proxy;

import org.robolectric.Robolectric;

import stubs.backend.Store;

/** What the discover page hands its dialogs and views, for the tests of those dialogs and views. */
public final class DiscoverTestSupport {

    private DiscoverTestSupport() {
    }

    /**
     * One of the discover page's interfaces (MessageView, ChatFragmentView) answering every call
     * with nothing: false, 0 or null. The page is never saving its state, so dialogs may show.
     */
    public static <T> T quiet(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (r == boolean.class) {
                return false;
            }
            if (r == int.class || r == long.class || r == short.class || r == byte.class
                    || r == float.class || r == double.class || r == char.class) {
                return r == long.class ? (Object) 0L : r == float.class ? (Object) 0f : r == double.class ? (Object) 0d
                        : r == short.class ? (Object) (short) 0 : r == byte.class ? (Object) (byte) 0
                        : r == char.class ? (Object) (char) 0 : (Object) 0;
            }
            return null;
        }));
    }

    /** A started activity to show the dialogs in. */
    public static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs a phone user up on the backend with a finished profile (name, gender, birthday), as
     * the sign-up screens leave it; answers the user's id. TestBackend.signIn then signs it in.
     */
    public static long signUp(Store store, String phone, String name, String gender) throws Exception {
        AccountKitLoginRequest request = new AccountKitLoginRequest();
        request.setAccessToken("jv-" + phone);
        request.setTokenType("jiguang");
        BackendApiClient.getApiService().accountKitLogin(request).execute();
        for (Store.User u : store.users.values()) {
            if (phone.equals(u.phone)) {
                u.firstName = name;
                u.gender = gender;
                u.birthday = "1995-01-01";
                u.complete = true;
                return u.id;
            }
        }
        throw new AssertionError("not signed up: " + phone);
    }
}
