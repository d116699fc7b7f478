/*
 * Keeps a count of in-flight requests under the object's lock, logging each change with Timber;
 * hasActive reports true while the count is above zero.
 */
package world.holla.lib.connection;

/**
 * Helper class that tracks the number of active requests.
 */
public class ActiveRequestCounter implements ConnectionState {

    private int activeCount = 0;

    ActiveRequestCounter() {

    }

    synchronized void decrement() {
        activeCount--;
        timber.log.Timber.d("Active Count: " + activeCount);

    }

    synchronized void increment() {
        activeCount++;
        timber.log.Timber.d("Active Count: " + activeCount);

    }

    public synchronized boolean
    hasActive() {
        return activeCount > 0;
    }

}
