package com.evveren.android.mvp.discover.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;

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
