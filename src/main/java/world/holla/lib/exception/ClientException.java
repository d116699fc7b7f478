/*
 * Checked exception carrying only the text reason passed to Exception.
 */
package world.holla.lib.exception;

public class ClientException extends Exception {
    public ClientException(String reason) {
        super(reason);
    }
}
