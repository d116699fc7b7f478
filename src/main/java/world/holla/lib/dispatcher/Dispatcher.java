/*
 * Routes messages of type M to subscribers keyed by a channel object; the key "*" collects
 * subscribers that want every channel. subscribe and subscribeAll add to per-key concurrent sets.
 * dispatch delivers first to the "*" set, then to the named channel's set, and clearSubscriptions
 * empties everything. Every callback (subscribed, message, unsubscribed) is queued on one static
 * single-thread executor shared by all Dispatcher instances, so callbacks run one at a time, in
 * submission order, off the caller's thread.
 */
package world.holla.lib.dispatcher;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * The Dispatcher sends messages to the subscribers of a channel and to the subscribers of all channels ("*").
 */

public class Dispatcher<M> {

    /**
     * Single thread executor on which all subscribers are notified
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Maps a channel key to its subscriber set. Sets are created on first subscribe and removed
     * only by clearSubscriptions. Keys match by equals and hashCode, so the channel given to
     * dispatch must equal the one subscribed. ConcurrentHashMap rejects null keys, so a null
     * channel throws NullPointerException.
     */
    private final Map<Object, Set<Subscriber<M>>> subscribers = new ConcurrentHashMap<>();

    private void notifySubscribed(final Subscriber<M> subscriber) {
        // The callback always runs later on the shared executor, never on the subscribing thread.
        executor.execute(() -> subscriber.onSubscribed());
    }

    private void notifyUnsubscribed(final Subscriber<M> subscriber) {
        executor.execute(() -> subscriber.onUnsubscribed());
    }

    /**
     * Uses the "*" key; a subscriber added here and also to a named channel receives that
     * channel's messages twice.
     */
    public synchronized void subscribeAll(final Subscriber<M> subscriber) {
        Timber.d("[START] subscribe all channels %s", subscriber);

        Set<Subscriber<M>> subscribers = this.subscribers.get("*");
        if (subscribers == null) {
            subscribers = Sets.newConcurrentHashSet();
            this.subscribers.put("*", subscribers);
        }

        // Re-adding a subscriber already in the set keeps one entry, but onSubscribed is still
        // queued again.
        subscribers.add(subscriber);

        // Queued while holding this instance's lock, so onSubscribed runs before any delivery from
        // a dispatch that starts after this call returns.
        this.notifySubscribed(subscriber);

        Timber.d("[END] subscribe all channels %s", subscriber);
    }

    public synchronized void subscribe(final Object channelName, final Subscriber<M> subscriber) {
        Timber.d("[START] subscribe channel %s %s", channelName, subscriber);

        Set<Subscriber<M>> subscribers = this.subscribers.get(channelName);
        if (subscribers == null) {
            subscribers = Sets.newConcurrentHashSet();
            this.subscribers.put(channelName, subscribers);
        }

        subscribers.add(subscriber);

        this.notifySubscribed(subscriber);

        Timber.d("[END] subscribe channel %s %s", channelName, subscriber);
    }

    /**
     * Dispatches message to the subscribers.
     *
     * @param message The message which is to deliver to the subscribers
     */
    public synchronized void dispatch(final Object channelName, final M message) {
        // Example: with X subscribed to "*" and Y to "A", dispatch("A", m) queues X's task, then
        // Y's, and both receive channelName "A". Dispatching on "*" itself reaches "*" subscribers
        // twice.
        Timber.d("[START] dispatchMessage name: %s, %s", channelName, message);

        Set<Subscriber<M>> subscribers = this.subscribers.get("*");
        if (subscribers != null) {
            for (Subscriber<M> subscriber : subscribers) {
                this.deliver(channelName, subscriber, message);
            }
        } else {
            Timber.d("No DispatchChannel for special channel");
        }

        subscribers = this.subscribers.get(channelName);
        if (subscribers != null) {
            for (Subscriber<M> subscriber : subscribers) {
                this.deliver(channelName, subscriber, message);
            }
        } else {
            Timber.d("No DispatchChannel for channelName:%s", channelName);
        }

        Timber.d("[END] dispatchMessage name: %s, %s", channelName, message);
    }

    public synchronized void clearSubscriptions() {
        Timber.d("[START] clearAllSubscriptions");

        // Each subscriber gets one onUnsubscribed per set it was in, queued behind messages
        // already on the executor, so those still reach it first.
        for (Map.Entry<Object, Set<Subscriber<M>>> entry : subscribers.entrySet()) {
            entry.getKey();
            Set<Subscriber<M>> values = entry.getValue();

            if (values != null) {
                final Iterator<Subscriber<M>> iterator = values.iterator();

                while (iterator.hasNext()) {
                    Subscriber<M> v = iterator.next();
                    this.notifyUnsubscribed(v);
                    iterator.remove();
                }
            }
        }

        // Drops the emptied sets so later subscribe calls start fresh.
        subscribers.clear();

        Timber.d("[END] clearAllSubscriptions");
    }

    private void deliver(final Object channelName, final Subscriber<M> subscriber, final M message) {
        // lists are copied so that every subscriber gets its own copy
        if (message instanceof List) {
            // The copy is shallow and taken at dispatch time. Sorting or removing items in one
            // subscriber's list leaves the others untouched, but elements are shared objects.
            List list = Lists.newArrayList((List) message);
            executor.execute(() -> subscriber.onDispatchMessage(channelName, ((M) list)));
        } else {
            // Non-list messages are handed to every subscriber as the same object.
            executor.execute(() -> subscriber.onDispatchMessage(channelName, message));
        }
    }
}
