package com.evveren.android;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import stubs.backend.BackendServer;
import stubs.dwh.DwhServer;
import stubs.im.ImServer;

/**
 * Starts the stand-in servers once per JVM on 127.0.0.1, joins them as the real services are joined
 * (the IM server takes the backend's IM tokens, the backend's commands go out over the IM and its
 * pushes through the JPush stand-in), and points the app's settings at them. The app reads the
 * settings when its clients are first built, so call this before the Application is created.
 */
public final class StandIns {

    public static BackendServer backend;
    public static ImServer im;
    public static DwhServer dwh;

    private StandIns() {
    }

    public static synchronized void start() {
        if (backend != null) {
            return;
        }
        try {
            backend = BackendServer.current() != null ? BackendServer.current() : BackendServer.start(0);
            im = ImServer.start(0);
            dwh = DwhServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException("stand-ins did not start", e);
        }
        im.setTokenResolver(BackendServer::imUidForToken);
        backend.setImSink(im::sendCommand);
        backend.setPushSink((registrationId, extraJson) -> {
            CustomMessage message = new CustomMessage();
            message.extra = extraJson;
            Context context = RuntimeEnvironment.getApplication();
            // JPush delivers to the device that holds the registration id.
            if (registrationId.equals(JPushInterface.getRegistrationID(context))) {
                JPushInterface.deliverCustomMessage(context, message);
            }
        });
        System.setProperty("evveren.api.url", backend.baseUrl());
        System.setProperty("evveren.sms.url", backend.smsUrl());
        System.setProperty("evveren.im.url", im.url());
        System.setProperty("evveren.dwh.url", dwh.url());
    }
}
