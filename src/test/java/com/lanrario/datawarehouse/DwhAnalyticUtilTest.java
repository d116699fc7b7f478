package com.lanrario.datawarehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.lanrario.datawarehouse.data.DwhUser;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.dwh.DwhServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "stubs.dwh") // own sandbox: ApiClient fixes its base URL once
public class DwhAnalyticUtilTest {

    private static DwhServer sink;

    @BeforeClass
    public static void startSink() throws Exception {
        sink = DwhServer.start(0);
        System.setProperty("evveren.dwh.url", sink.url());
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    private static List<JsonObject> uploaded(String auth) {
        return sink.events().stream().filter(r -> auth.equals(r.authorization)).map(r -> r.event).collect(Collectors.toList());
    }

    private static void signIn(String token, long uid) {
        DwhConfig.init(RuntimeEnvironment.getApplication());
        DwhUser user = new DwhUser();
        user.setToken(token);
        user.setUid(uid);
        user.setGender("female");
        DwhConfig.createDwhUser(user);
    }

    @Test
    public void queuedEventsAreUploadedUnderTheUsersToken() throws Exception {
        sink.allow("token-1");
        signIn("token-1", 11);
        DwhAnalyticUtil.getInstance().trackEvent("CHAT_MSG_SENT", "type", "text", "source", "chat");
        DwhConfig.checkDwhEvent(true);
        waitUntil(() -> uploaded("token-1").size() == 1);

        JsonObject event = uploaded("token-1").get(0);
        assertEquals("CHAT_MSG_SENT", event.get("event").getAsString());
        assertEquals("text", event.getAsJsonObject("attributes").get("type").getAsString());
        assertEquals("chat", event.getAsJsonObject("attributes").get("source").getAsString());
        assertEquals("female", event.getAsJsonObject("user_properties").get("gender").getAsString());
        assertEquals("11", event.get("user_id").getAsString());

        // the queue is empty afterwards: a second run sends nothing again
        int replies = sink.replies().size();
        DwhConfig.checkDwhEvent(true);
        Thread.sleep(500);
        assertEquals(replies, sink.replies().size());
    }

    @Test
    public void rejectedEventsStayQueuedAndGoOutInBatchesOfTwenty() throws Exception {
        sink.allow("someone-else");
        signIn("token-2", 22);
        for (int i = 0; i < 25; i++) {
            DwhAnalyticUtil.getInstance().trackEvent("E" + i);
        }
        DwhConfig.checkDwhEvent(true);
        // the uploader sends a refused batch four times (RetryInterceptor(3)): all four are refused before the token is allowed
        waitUntil(() -> sink.replies().stream().filter(code -> code == 401).count() == 4);
        assertTrue(uploaded("token-2").isEmpty());

        sink.allow("token-2");
        DwhConfig.checkDwhEvent(false);
        waitUntil(() -> uploaded("token-2").size() == 20);
        DwhConfig.checkDwhEvent(false);
        waitUntil(() -> uploaded("token-2").size() == 25);
        assertEquals("E0", uploaded("token-2").get(0).get("event").getAsString());
    }
}
