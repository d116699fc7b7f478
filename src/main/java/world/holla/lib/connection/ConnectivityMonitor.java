package world.holla.lib.connection;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * ConnectivityMonitor is responsible for monitoring network connection.
 * It makes use of a BroadcastReceiver to listen for connectivity change notifications.
 */
public class ConnectivityMonitor extends ListenerNotifier {

    private final ConnectivityChecker checker;

    /**
     * The receiver is bound to the application context, so it and this monitor stay reachable
     * while the process runs.
     */
    public ConnectivityMonitor(Application application) {
        this.checker = new ConnectivityChecker(application);
        
   
        // add a broadcast listener to check for state changes.
        application.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every connectivity broadcast notifies, even with no state change, so listeners
                // should read isConnected themselves. Broadcasts arrive on the main thread.
                notifyListeners();
            }
        }, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public boolean isConnected() {
        return checker.isConnected();
    }
}
