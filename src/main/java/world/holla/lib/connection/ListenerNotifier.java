/*
 * Base class keeping weakly referenced ConnectivityListeners; subclasses call notifyListeners to
 * invoke onChanged on each listener that is still reachable.
 */
package world.holla.lib.connection;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class ListenerNotifier {

    private List<WeakReference<ConnectivityListener>> listeners = new LinkedList<>();

    public void addListener(ConnectivityListener listener) {
        listeners.add(new WeakReference<>(listener));
    }

    protected void notifyListeners() {
        Iterator<WeakReference<ConnectivityListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ConnectivityListener listener = iterator.next().get();
            // A caller must hold its own strong reference to a listener, or it can be collected
            // and is then dropped here.
            if (listener == null) {
                iterator.remove();
            } else {
                listener.onChanged();
            }
        }
    }
}
