package com.evveren.android.mvp.editprofile;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.me.ProfileFixtures;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/** The full edit-profile screen's photo grid: a photo's delete button takes it out of the grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditProfileActivityTest {

    @Test
    public void deletingAPhotoRemovesItsCell() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = ProfileFixtures.signInNamed(server, "+8613800000431", "Ada");
        for (int i = 0; i < 3; i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("fullsize", "http://127.0.0.1/p" + i + ".jpg");
            picture.addProperty("thumbnail", "http://127.0.0.1/p" + i + ".jpg");
            picture.addProperty("pic_token", "pic-" + i);
            ProfileFixtures.stored(server, user.getUid()).pictures.add(picture);
        }
        TestBackend.signIn("+8613800000431");

        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.photo_drag_layout);
        TestBackend.await(() -> grid.getChildCount() == 6 && grid.getChildAt(2).findViewById(R.id.delete).getTag() != null);
        // What the grid is told: a removal at the deleted cell, never an insertion.
        List<String> told = new ArrayList<>();
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told.add("inserted " + positionStart);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told.add("removed " + positionStart);
            }
        });
        TestBackend.tap(grid.getChildAt(1).findViewById(R.id.delete));
        assertEquals("[removed 1]", told.toString());
        assertEquals(2, activity.getSelectedPhotos().size());
        // The third photo moves into the freed cell, and the cell after it offers an add.
        TestBackend.await(() -> grid.getChildCount() == 6
                && grid.getChildAt(1).findViewById(R.id.delete).getTag() == activity.getSelectedPhotos().get(1)
                && grid.getChildAt(2).findViewById(R.id.add).getVisibility() == View.VISIBLE);
    }
}
