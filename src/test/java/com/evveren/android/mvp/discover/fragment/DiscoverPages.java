package com.evveren.android.mvp.discover.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.data.request.SendOnlineMatchRequest;
import com.evveren.android.data.request.SetMyInformationRequest;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.ApiClient2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the home screen with camera and microphone granted and finds its video match page. */
final class DiscoverPages {

    private DiscoverPages() {
    }

    static DiscoverMainFragmentHolla open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        return find(activity.getSupportFragmentManager());
    }

    /** A named user on another device (signed in on the backend only, not in this app) queues for a video match. */
    static OldUser queueElsewhere(String phone, String firstName) throws Exception {
        AccountKitLoginRequest login = new AccountKitLoginRequest();
        login.setAccessToken("jv-" + phone);
        login.setTokenType("jiguang");
        OldUser other = ApiClient2.getApiService().accountKitLogin(login).execute().body().getData().getCurrentUser();
        SetMyInformationRequest profile = new SetMyInformationRequest();
        profile.setToken(other.getToken());
        profile.setFirstName(firstName);
        ApiClient2.getApiService().updateUserProfile(profile).execute();
        SendOnlineMatchRequest waiting = new SendOnlineMatchRequest();
        waiting.setToken(other.getToken());
        ApiClient2.getApiService().sendOnlineMatchRequest(waiting).execute();
        return other;
    }

    private static DiscoverMainFragmentHolla find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof DiscoverMainFragmentHolla) {
                return (DiscoverMainFragmentHolla) f;
            }
            DiscoverMainFragmentHolla inner = f == null || !f.isAdded() ? null : find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
