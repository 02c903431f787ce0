/*
 * Subtype of HttpMiddlewareException that passes its message and status code straight through,
 * adding no state of its own.
 */
package at.galvevio.android.meina1.mwc.core.exception.http;

public class HttpAutoLoginFailedException extends HttpMiddlewareException {

    private static final long serialVersionUID = -9107307891493683890L;

    public HttpAutoLoginFailedException(final String message, final int statusCode) {
        super(message, statusCode);
    }
}
