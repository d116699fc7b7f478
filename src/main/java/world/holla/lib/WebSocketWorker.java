/*
 * A dedicated thread that drives the chat socket only while the network is connected and the
 * connection tracker reports active activities. It registers itself as a listener on both
 * monitors, and onChanged wakes it whenever either one changes. Once both conditions hold, it sets
 * the user on the socket and keeps awaiting responses while the socket is open. After the socket
 * closes, it pauses for five seconds and starts the cycle again, until stopWorker ends every loop.
 */
package world.holla.lib;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

import world.holla.lib.connection.ConnectionTracker;
import world.holla.lib.connection.ConnectivityListener;
import world.holla.lib.connection.ConnectivityMonitor;
import world.holla.lib.model.User;
import world.holla.lib.chat.ChatClient;
import world.holla.lib.util.Signals;

/**
 * Websocket connection/disconnection when network connection/disconnection
 */
public class WebSocketWorker extends Thread implements ConnectivityListener {
    /**
     * A single flag serves both the connectivity wait and the reconnect pause; onChanged and
     * stopWorker signal it.
     */
    private final Signals.Flag waitLock = new Signals.Flag();
    private AtomicBoolean stopped = new AtomicBoolean(false);
    private final ChatClient socket;
    private AtomicReference<User> currentUser;
    private final ConnectivityMonitor networkMonitor;
    private final ConnectionTracker connectionTracker;

    public WebSocketWorker(ChatClient socket, ConnectivityMonitor networkMonitor, ConnectionTracker connectionTracker, User currentUser) {
        super("IMMessagerWorkerThread");
        setPriority(Thread.MAX_PRIORITY);
        this.socket = socket;

        this.currentUser = new AtomicReference<>(currentUser.clone());
        this.networkMonitor = networkMonitor;
        this.connectionTracker = connectionTracker;

        this.networkMonitor.addListener(this);
        this.connectionTracker.addListener(this);
    }

    private void awaitConnectivity() {
        // The condition is rechecked after every wake, so a change that leaves either requirement
        // unmet sends the thread back to waiting.
        while (!stopped.get() && (!networkMonitor.isConnected() || !connectionTracker.hasActiveActivities())) {
            Signals.await(waitLock);
        }
    }

    /**
     * Sets the socket's user immediately and also stores it for the next connection cycle in run.
     */
    public void updateUser(User user) {
        currentUser.set(user.clone());
        socket.setUser(user.clone());
    }

    @Override
    public void onChanged() {
        Timber.d("onRequirementStatusChanged: network:%s hasActiveActivities: %s", networkMonitor.isConnected(), connectionTracker.hasActiveActivities());
        Signals.notifyAllWaiters(waitLock);
    }

    @Override
    public void run() {
        while (!stopped.get()) {
            Timber.i("waiting for websocket state change...");
            awaitConnectivity();
            if (stopped.get()) {
                break;
            }

            // connect network, then establish connection
            Timber.i("Making websocket connection...");
            socket.setUser(currentUser.get().clone());

            try {
                while (!stopped.get()) {
                    try {
                        // While the socket is open, each awaitResponse call waits at most 60000
                        // ms; a TimeoutException only means no message came, and the inner loop
                        // waits again.
                        if (socket.isOpen()) {
                            // waits up to 1 minute for a message to process
                            socket.awaitResponse(TimeUnit.MINUTES.toMillis(1));

                        } else {
                            // sleep some time before re-connect
                            Signals.awaitTimeout(waitLock, TimeUnit.SECONDS.toMillis(5));
                            // After the 5000 ms pause on waitLock, break returns to the outer
                            // loop, which rechecks connectivity and sets the user again.
                            Timber.d("sleep few seconds, reconnecting...");
                            break;
                        }
                    } catch (TimeoutException e) {
                        Timber.d("No message to process during specified period");
                    } catch (IllegalArgumentException | AssertionError e) {
                        // These are logged and the inner loop continues; any other Throwable
                        // leaves it, closes the socket and restarts the outer loop.
                        Timber.d(e);
                    }
                }
            } catch (Throwable e) {
                Timber.e(e, "Got a exception");
                socket.close();
            }
            Timber.i("Go to next loop...");
        }
        Timber.i("Exiting thread...");
    }

    /**
     * The flag is set first so that every loop sees it when closing the socket or the signal wakes
     * it.
     */
    public void stopWorker() {
        Timber.d("stopThread");
        stopped.set(true);
        socket.close();
        Signals.notifyAllWaiters(waitLock);
    }
}
