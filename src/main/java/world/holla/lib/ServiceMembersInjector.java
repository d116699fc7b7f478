/*
 * Static setters that write three dependencies into package-private fields of IMMessagerService;
 * the field names differ from the types, so the ChatClient goes into repository, the
 * ConnectionTracker into sessionManager and the ConnectivityMonitor into messageStore.
 */
package world.holla.lib;


import world.holla.lib.connection.ConnectionTracker;
import world.holla.lib.connection.ConnectivityMonitor;
import world.holla.lib.chat.ChatClient;

/**
 * Injects dependencies into the fields of IMMessagerService
 */
public final class ServiceMembersInjector {
    public static void injectSocketConnection(IMMessagerService instance, ChatClient socketConnection) {
        instance.repository = socketConnection;
    }

    public static void injectConnectionTracker(IMMessagerService instance, ConnectionTracker connectionTracker) {
        instance.sessionManager = connectionTracker;
    }

    public static void injectNetworkMonitor(IMMessagerService instance, ConnectivityMonitor networkMonitor) {
        instance.messageStore = networkMonitor;
    }
}
