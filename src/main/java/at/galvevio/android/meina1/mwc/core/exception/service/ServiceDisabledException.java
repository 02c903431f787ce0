/*
 * Middleware exception with a no-argument constructor and a message constructor; only the message
 * constructor passes true as the superclass's second argument.
 */
package at.galvevio.android.meina1.mwc.core.exception.service;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class ServiceDisabledException extends MiddlewareException {

    public static final int ERROR_CODE_OVERLOADED = 666666;

    private static final long serialVersionUID = -2303655422507358518L;

    public ServiceDisabledException() {
        super();
    }

    public ServiceDisabledException(final String message) {
        super(message, true);
    }
}
