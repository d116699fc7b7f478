/*
 * Relays the chat client's connect and disconnect events to registered ConnectivityListeners, and
 * answers whether the socket is open by asking the client through an OpenSocketChecker. The
 * constructor registers an anonymous listener on the given client, so notifications start as soon
 * as the monitor is built; message-sent and failure events are ignored.
 */
package world.holla.lib.connection;

import world.holla.lib.chat.ChatClient;
import world.holla.lib.model.User;

/**
 * ChatStateMonitor notifies its listeners when the chat socket connects or disconnects.
 */
public class ChatStateMonitor extends ListenerNotifier {

    /**
     * Listener for the ChatClient when the socket states change.
     */
    private final ChatClient.ChatClientListener listener;

    private OpenSocketChecker connectionState;

    public ChatStateMonitor(ChatClient socket) {
        connectionState = new OpenSocketChecker(socket);
        listener = new ChatClient.ChatClientListener() {
            @Override
            public void onConnected(User currentUser) {
                notifyListeners();
            }

            @Override
            public void onDisconnected(User currentUser) {
                notifyListeners();
            }

            @Override
            public void onMessageSent(User currentUser, long localConversationId) {
            }

            @Override
            public void onFailed(User user, Exception exception) {
            }
        };

        //add eventListener
        socket.addListener(listener);


    }

    public boolean isConnected() {
        return connectionState.isOpen();
    }
}
