package com.evveren.android.mvp.discover.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.login.TestBackend;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A banned user is offered the unban product and buys it from the pay-to-unban panel. */
@RunWith(RobolectricTestRunner.class)
public class PayToUnbanViewTest {

    @Test
    public void theFirstProductIsShownAndUnlockHandsItOn() {
        Activity activity = DiscoverTestSupport.host();
        View root = LayoutInflater.from(activity).inflate(R.layout.discover_stub_pay_to_unban, null);
        activity.setContentView(root);
        PayToUnbanView panel = new PayToUnbanView(root);
        final GetCoinProductsResponse.Product[] bought = new GetCoinProductsResponse.Product[1];
        panel.setListener(product -> bought[0] = product);

        // Nothing to buy before the products arrive.
        TestBackend.tap(root.findViewById(R.id.btn_unlock));
        assertNull(bought[0]);

        panel.loadProduct(new Gson().fromJson("{\"products\":[{\"title\":\"Unban now\",\"storePrice\":\"60 gems\"},"
                + "{\"title\":\"Other\",\"storePrice\":\"1 gem\"}]}", GetCoinProductsResponse.class));
        panel.show();
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals("Unban now", ((TextView) root.findViewById(R.id.tv_des)).getText().toString());
        assertEquals("60 gems", ((TextView) root.findViewById(R.id.tv_price)).getText().toString());

        TestBackend.tap(root.findViewById(R.id.btn_unlock));
        assertEquals("Unban now", bought[0].getTitle());
    }
}
