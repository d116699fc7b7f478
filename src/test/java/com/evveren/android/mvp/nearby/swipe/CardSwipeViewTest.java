package com.evveren.android.mvp.nearby.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ViewGroup;

import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.mvp.nearby.adapter.NearbySwipeAdapter;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.util.PreferenceHelper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nearby card deck; a card swiped right is acted on and leaves the deck. */
@RunWith(RobolectricTestRunner.class)
public class CardSwipeViewTest {

    @Test
    public void swipingThePermissionCardRightAsksForThePermissions() {
        PreferenceHelper.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardSwipeView deck = new CardSwipeView(activity);
        activity.setContentView(deck, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final int[] asked = new int[1];
        deck.setCallback(new Recorder() {
            @Override
            public void onPermissionCardClicked() {
                asked[0]++;
            }
        });
        NearbyCardUser permissionCard = new NearbyCardUser();
        permissionCard.setType(1);
        NearbySwipeAdapter adapter = (NearbySwipeAdapter) deck.mRv.getAdapter();
        adapter.getUsers().add(permissionCard);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        RecyclerView.ViewHolder top = deck.mRv.findViewHolderForAdapterPosition(0);
        assertTrue(top instanceof NearbySwipeAdapter.PermissionViewHolder);
        deck.onCardSwiped(top, ItemTouchHelper.RIGHT);

        assertEquals(1, asked[0]);
        assertEquals(0, deck.getCardsSize());
    }

    @Test
    public void swipingACardAwayBeforeAUserWithoutPhotosKeepsTheDeck() {
        PreferenceHelper.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardSwipeView deck = new CardSwipeView(activity);
        activity.setContentView(deck, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        deck.setCallback(new Recorder());
        // Two nearby users who have put up no photos yet.
        NearbySwipeAdapter adapter = (NearbySwipeAdapter) deck.mRv.getAdapter();
        for (long uid = 1; uid <= 2; uid++) {
            NearbyCardUser user = new NearbyCardUser();
            user.setUid(uid);
            adapter.getUsers().add(user);
        }
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        deck.onCardSwiped(deck.mRv.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);

        assertEquals(1, deck.getCardsSize());
        assertEquals(2, deck.getTopCardItem().getUid());
    }

    /** The screen side of the deck; records nothing unless a test overrides a call. */
    private static class Recorder implements CardSwipeView.SwipeCallback {
        @Override
        public void onCardCountChanged(int count) {
        }

        @Override
        public void onAvatarClicked(NearbyCardUser user) {
        }

        @Override
        public void onPermissionCardClicked() {
        }

        @Override
        public void onUserProfileClicked(NearbyCardUser user) {
        }

        @Override
        public void onPhotosSelected(List<MediaItem> selectedPhotos, int position, String likeItemId, String likeCommentId) {
        }

        @Override
        public void onUserLiked(NearbyCardUser user) {
        }

        @Override
        public void onOnlineUserLiked() {
        }

        @Override
        public void onUserDisliked(NearbyCardUser user) {
        }

        @Override
        public void onOnlineUserDisliked() {
        }
    }
}
