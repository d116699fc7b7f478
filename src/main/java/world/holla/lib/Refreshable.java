/*
 * Interface for objects that can be told to refresh.
 */
package world.holla.lib;

public interface Refreshable {
    void refresh();
}
