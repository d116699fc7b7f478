package world.holla.lib.connection;

import world.holla.lib.chat.ChatClient;

/**
 * Checks whether the chat socket is currently open.
 */
public class OpenSocketChecker implements ConnectionState {

    ChatClient socket;

    public OpenSocketChecker(ChatClient socket) {
        this.socket = socket;
    }

    /**
     * Reads the socket state on every call; nothing is cached.
     */
    public boolean isOpen() {
        return socket.isOpen();
    }

}
