/*
 * Subtype of HttpMiddlewareException that hands its message and status code unchanged to the
 * parent, with no state of its own.
 */
package at.galvevio.android.meina1.mwc.core.exception.http;

public class HttpInvalidCredentialsException extends HttpMiddlewareException {

    private static final long serialVersionUID = 5792331864830379751L;

    public HttpInvalidCredentialsException(final String message, final int statusCode) {
        super(message, statusCode);
    }
}
