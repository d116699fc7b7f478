package com.evveren.android.mvp.famous.match;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.me.ProfileFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 16: idol mode lists the famous people the backend offers and then offers one as a match. */
@RunWith(RobolectricTestRunner.class)
public class FamousMatchActivityTest {

    @Test
    public void idolsFromTheBackendAreListedAndOneIsMatched() throws Exception {
        BackendServer server = TestBackend.start();
        ProfileFixtures.signInNamed(server, "+8613800000161", "Kai");

        FamousMatchActivity activity = Robolectric.buildActivity(FamousMatchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_select_famous);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        TextView matchWith = activity.findViewById(R.id.tv_match_with_text);
        TestBackend.await(() -> activity.getString(R.string.match_with_famous_name, "Idol").contentEquals(matchWith.getText()));
    }
}
