/*
 * Middleware exception built only from a message, always passing true as the superclass's second
 * constructor argument.
 */
package at.galvevio.android.meina1.mwc.core.exception;

public class NetworkConnectionException extends MiddlewareException {

    private static final long serialVersionUID = 8005821280419137984L;

    public NetworkConnectionException(final String message) {
        super(message, true);
    }
}
