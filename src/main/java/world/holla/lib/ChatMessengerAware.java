package world.holla.lib;

/**
 * ChatMessenger declares an interface as guide for component initialization
 */
public interface ChatMessengerAware {

    /**
     * ready of ChatMessenger
     * @param messenger ChatMessenger
     */
    void onChatMessengerReady(ChatMessenger messenger);
}
