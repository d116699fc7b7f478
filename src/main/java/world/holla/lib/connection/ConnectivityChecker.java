package world.holla.lib.connection;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks the system whether there is a connected network right now.
 */
public class ConnectivityChecker implements ConnectionState {

    private final ConnectivityManager connectivityManager;

    public ConnectivityChecker(Application application) {
        this.connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
