package world.holla.lib.dispatcher;

/**
 * This interface may be implemented to receive notification callbacks when a subscribed channel has a message or has
 * been shutdown.
 */

public interface Subscriber<T> {

    /** Subscriber should no longer receive dispatched messages. */
    void onUnsubscribed();

    /** A dispatched message was received. */
    void onDispatchMessage(Object channelName, T message);

    /** Subscriber is about to receive dispatched messages. */
    void onSubscribed();
}
