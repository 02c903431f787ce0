/*
 * Middleware exception with no fields or constructors beyond the implicit default.
 */
package at.galvevio.android.meina1.mwc.core.exception;

public class UnsupportedLoginTypeException extends MiddlewareException {

    private static final long serialVersionUID = -2915905511101739578L;

}
