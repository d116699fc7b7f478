package com.evveren.android;

/**
 * The older backend API (base ".../API1_1/"). BackendApiClient builds it on the shared client, but no
 * code calls any of its endpoints any more, so it declares none.
 */
public interface ApiEndpointServiceV1 {
}
