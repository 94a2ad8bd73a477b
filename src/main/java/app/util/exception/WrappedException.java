/*
 * Unchecked exception that carries another throwable as its cause.
 */
package app.util.exception;

public class WrappedException extends RuntimeException {

    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
