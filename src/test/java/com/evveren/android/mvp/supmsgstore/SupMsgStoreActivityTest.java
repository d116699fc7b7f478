package com.evveren.android.mvp.supmsgstore;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.store.FakeWeChat;
import com.evveren.android.mvp.store.PayInfo;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.store.WXPurchaseHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Job 32: buy super messages in the super message store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SupMsgStoreActivityTest {

    @Test
    public void aPaidPackAtItsListedPriceCreditsSuperMessagesAndClosesTheStore() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser user = TestBackend.signIn("13900000032");
        Store.User backendUser = server.store().users.get(user.getUid());
        FakeWeChat.install();
        SupMsgStoreActivity activity = Robolectric.buildActivity(SupMsgStoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_coin_list);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        int before = backendUser.superMessage;
        int orders = server.store().orders.size();
        // The pack shows the price the product list carries (supmsg_1: 1 super message for 3.0).
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3.0", ((TextView) row.findViewById(R.id.tv_store_price)).getText().toString());
        assertEquals("(3.00 / ea)", ((TextView) row.findViewById(R.id.tv_store_ea_price)).getText().toString());
        ScreenPng.write(activity.getWindow().getDecorView(), "job32-super-message-store");

        TestBackend.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feedback_view));
        TestBackend.await(() -> server.store().orders.size() == orders + 1);
        Store.Order order = null;
        for (Store.Order o : server.store().orders.values()) {
            order = o;
        }
        assertEquals(before, backendUser.superMessage);
        assertEquals(user.getUid(), order.userId);
        assertEquals("supmsg_1", order.productId);
        // The app takes the order and sends WeChat the pay request before WeChat can answer.
        TestBackend.settle();
        // The order the app holds while WeChat pays carries the listed price.
        Field inFlight = WXPurchaseHelper.class.getDeclaredField("payInfo");
        inFlight.setAccessible(true);
        PayInfo paying = (PayInfo) inFlight.get(WXPurchaseHelper.getInstance());
        assertEquals("3.0", new Gson().toJsonTree(paying).getAsJsonObject().get("price").getAsString());
        BackendServer.markOrderPaid(order.transactionToken);
        WXPurchaseHelper.getInstance().onWxPayResult(false);

        TestBackend.await(activity::isFinishing);
        assertEquals(before + order.gems, backendUser.superMessage);
    }
}
