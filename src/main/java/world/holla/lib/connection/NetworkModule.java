/*
 * Builds the connection objects the generated factories request; each method constructs a new
 * instance per call from the given Application or ChatClient.
 */
package world.holla.lib.connection;

import android.app.Application;

import world.holla.lib.chat.ChatClient;

public class NetworkModule {

    public ConnectionTracker provideHelper(Application application) {
        return new ConnectionTracker(application);
    }

    public ConnectivityMonitor provideMonitor(Application application) {
        return new ConnectivityMonitor(application);
    }

    public ChatStateMonitor provideChatStateMonitor(ChatClient socket) {
        return new ChatStateMonitor(socket);
    }
}
