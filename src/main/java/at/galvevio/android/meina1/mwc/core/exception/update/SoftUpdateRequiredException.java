/*
 * Middleware exception subtype whose single declared member is a serial version id.
 */
package at.galvevio.android.meina1.mwc.core.exception.update;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class SoftUpdateRequiredException extends MiddlewareException {

    private static final long serialVersionUID = -113811698993190136L;

}
