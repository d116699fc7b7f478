package com.evveren.android.mvp.redeem;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Redeem match score on the redeem screen. */
@RunWith(RobolectricTestRunner.class)
public class RedeemInfoActivityTest {

    @Test
    public void confirmingAProductRedeemsItAndShowsTheNewBalance() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000039");
        Store.User backendUser = server.store().users.get(user.getUid());
        // Rows are enabled only for products the user's match score covers.
        backendUser.score = 600;
        user.setMatchScore(600);
        final boolean[] saved = new boolean[1];
        LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener<OldUser>() {
            @Override
            public void onFinished(OldUser u) {
                saved[0] = true;
            }
        });
        TestBackend.await(() -> saved[0]);

        RedeemInfoActivity activity = Robolectric.buildActivity(RedeemInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Header plus the two products of the stand-in.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        int gemsBefore = backendUser.money;

        TestBackend.tap(list.findViewHolderForAdapterPosition(1).itemView);
        RedeemConfirmDialog dialog = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedeemConfirmDialog) {
                dialog = (RedeemConfirmDialog) f;
            }
        }
        TestBackend.tap(dialog.getView().findViewById(R.id.textview_common_confirm_dialog_confirm));

        TestBackend.await(() -> backendUser.money != gemsBefore);
        TextView money = activity.findViewById(R.id.money_amount_text);
        TestBackend.await(() -> String.valueOf(backendUser.money).equals(money.getText().toString()));
        TextView score = activity.findViewById(R.id.score_amount_text);
        assertEquals(String.valueOf(backendUser.score), score.getText().toString());
    }
}
