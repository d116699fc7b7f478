/*
 * Checked exception whose message is the reason string passed in.
 */
package world.holla.lib.exception;

public class ServerException extends Exception {
    public ServerException(String reason) {
        super(reason);
    }
}
