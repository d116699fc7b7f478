package com.evveren.android.util.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evveren.android.data.SecurityCodeInfo;
import com.evveren.android.data.response.VerifyCodeResultResponse;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsVerifyApiClientTest {

    @Test
    public void checkPostsThePhoneAndCodeAndReadsTheToken() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"data\":\"sms-token\"}"));
        server.start();
        System.setProperty("evveren.sms.url", server.url("/").toString());
        try {
            SecurityCodeInfo info = new SecurityCodeInfo("86", "13800000000");
            info.setSecurityCode("1234");
            VerifyCodeResultResponse result = SmsVerifyApiClient.getService()
                    .checkVerifyCode(info.toCheckJson()).execute().body();
            RecordedRequest recorded = server.takeRequest();
            assertEquals("/checkVerifyCode", recorded.getPath());
            assertTrue(recorded.getBody().readUtf8().contains("\"code\":\"1234\""));
            assertTrue(result.isSuccess());
            assertEquals("sms-token", result.getData());
        } finally {
            server.shutdown();
        }
    }
}
