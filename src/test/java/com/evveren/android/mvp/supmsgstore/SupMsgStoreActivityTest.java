package com.evveren.android.mvp.supmsgstore;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.store.FakeWeChat;
import com.evveren.android.store.WXPurchaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 32: buy super messages in the super message store. */
@RunWith(RobolectricTestRunner.class)
public class SupMsgStoreActivityTest {

    @Test
    public void aPaidPackCreditsSuperMessagesAndClosesTheStore() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000032");
        Store.User backendUser = server.store().users.get(user.getUid());
        FakeWeChat.install();
        SupMsgStoreActivity activity = Robolectric.buildActivity(SupMsgStoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_coin_list);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        int before = backendUser.superMessage;
        int orders = server.store().orders.size();

        TestBackend.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feedback_view));
        TestBackend.await(() -> server.store().orders.size() == orders + 1);
        Store.Order order = null;
        for (Store.Order o : server.store().orders.values()) {
            order = o;
        }
        assertEquals(before, backendUser.superMessage);
        assertEquals(user.getUid(), order.userId);
        // The app takes the order and sends WeChat the pay request before WeChat can answer.
        TestBackend.settle();
        BackendServer.markOrderPaid(order.transactionToken);
        WXPurchaseHelper.getInstance().onWxPayResult(false);

        TestBackend.await(activity::isFinishing);
        assertEquals(before + order.gems, backendUser.superMessage);
    }
}
