package world.holla.lib;

/**
 * a callback to handle the asynchronously returned value
 * @param <T> returned type for this callback
 */
public interface Callback<T> {

    /**
     * acceptor to handle the asynchronously returned value
     * @param t returned value
     */
    void accept(T t);
}
