package com.evveren.android.mvp.quickmessage;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 27: add a quick message from the quick message editor. */
@RunWith(RobolectricTestRunner.class)
public class QuickMessageEditActivityTest {

    @Test
    public void anAddedMessageIsSavedAfterTheOthers() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000027");
        Store.User backendUser = server.store().users.get(user.getUid());
        QuickMessageEditActivity activity = Robolectric.buildActivity(QuickMessageEditActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The stand-in's three messages and the row that adds one.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4
                && list.findViewHolderForAdapterPosition(3) != null);

        TestBackend.tap(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.containerEditable));
        TestBackend.settle();
        EditText input = activity.findViewById(R.id.et_msg_content);
        input.setText("See you soon");
        TestBackend.tap(activity.findViewById(R.id.view_title).findViewById(R.id.iv_title_right));

        TestBackend.await(() -> backendUser.quickReplies.size() == 4);
        assertEquals("See you soon", backendUser.quickReplies.get(3).get("content").getAsString());
    }
}
