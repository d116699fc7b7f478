/*
 * Marker interface with no methods, implemented by ActiveRequestCounter and OpenSocketChecker.
 */
package world.holla.lib.connection;

public interface ConnectionState {

    


}
