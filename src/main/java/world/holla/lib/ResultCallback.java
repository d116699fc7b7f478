package world.holla.lib;

/**
 * The callback type the app hands to ChatMessenger; it is a Callback, so accept receives the
 * asynchronously returned value.
 * @param <T> returned type for this callback
 */
public interface ResultCallback<T> extends Callback<T> {
}
