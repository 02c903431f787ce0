/*
 * Middleware exception subtype carrying nothing beyond the inherited state and a serial version
 * id.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.inv;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class OnlineBillNotAllowedException extends MiddlewareException {
    private static final long serialVersionUID = 558181095290940823L;
}
