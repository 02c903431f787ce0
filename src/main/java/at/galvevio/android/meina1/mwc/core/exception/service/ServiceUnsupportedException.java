/*
 * Middleware exception offering a bare constructor and a message constructor that passes true to
 * the superclass.
 */
package at.galvevio.android.meina1.mwc.core.exception.service;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class ServiceUnsupportedException extends MiddlewareException {

    private static final long serialVersionUID = -5629931689128066723L;

    public ServiceUnsupportedException() {
        super();
    }

    public ServiceUnsupportedException(final String message) {
        super(message, true);
    }
}
