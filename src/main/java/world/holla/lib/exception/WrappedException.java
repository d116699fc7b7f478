/*
 * Checked exception holding a throwable as its cause; the message derives from that cause.
 */
package world.holla.lib.exception;

public class WrappedException extends Exception{

    public WrappedException(Throwable throwable){
        super(throwable);

    }






}
