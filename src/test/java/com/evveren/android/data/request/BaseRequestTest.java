package com.evveren.android.data.request;

import static org.junit.Assert.assertEquals;

import com.evveren.android.util.JsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Every request carries the session token and device language beside its own JSON names. */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    @Test
    public void reportRequestCarriesTokenLanguageAndItsOwnNames() {
        MatchReportRequest request = new MatchReportRequest();
        request.setToken("tok-1");
        request.setRoomId("room-9");
        request.setReason("nudity");
        request.setTargetUids("[43]");

        JsonObject json = new JsonParser().parse(JsonUtil.toJson(request)).getAsJsonObject();

        assertEquals("tok-1", json.get("token").getAsString());
        assertEquals(Locale.getDefault().getLanguage(), json.get("language").getAsString());
        assertEquals("room-9", json.get("room_id").getAsString());
        assertEquals("nudity", json.get("reason").getAsString());
        assertEquals("[43]", json.get("target_uids").getAsString());
    }
}
