package world.holla.lib.connection;

/**
 * Interface used to inform listeners of a connection state change.
 */
public interface ConnectivityListener {

    /**
     * Carries no state; query the notifying monitor for the current value.
     */
    void onChanged();
}
