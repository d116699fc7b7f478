package com.evveren.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evveren.android.data.request.BaseRequest;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * BackendApiClient is built once per process: evveren.api.url must be set before its first use. When
 * another test already set it, this test serves that address's port.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendApiClientTest {

    @Test
    public void v2CallsGoToTheConfiguredBaseUrlPlusApi() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"message\":\"\",\"data\":{}}"));
        String preset = System.getProperty("evveren.api.url");
        if (preset != null) {
            server.start(java.net.URI.create(preset).getPort());
        } else {
            server.start();
            System.setProperty("evveren.api.url", server.url("/").toString());
        }
        try {
            BaseRequest request = new BaseRequest();
            request.setToken("t");
            retrofit2.Response<?> response = BackendApiClient.getApiService().logOut(request).execute();
            RecordedRequest recorded = server.takeRequest();
            assertEquals("/api/Account/logout", recorded.getPath());
            assertTrue(recorded.getHeader("User-Agent").startsWith("Android v1.2.0/"));
            assertTrue(response.isSuccessful());
        } finally {
            server.shutdown();
        }
    }
}
