/*
 * Middleware exception carrying an integer status code; unlike the message-based exceptions
 * elsewhere, it passes false as the superclass's second argument, and the protected field lets
 * subclasses change the code after construction.
 */
package at.galvevio.android.meina1.mwc.core.exception.http;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class HttpMiddlewareException extends MiddlewareException {

    private static final long serialVersionUID = -3703564065209810488L;

    protected int statusCode;

    public HttpMiddlewareException(final String message, final int statusCode) {
        super(message, false);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
