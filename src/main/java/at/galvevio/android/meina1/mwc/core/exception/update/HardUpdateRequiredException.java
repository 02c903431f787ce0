/*
 * Middleware exception that adds nothing but a serial version id to its parent.
 */
package at.galvevio.android.meina1.mwc.core.exception.update;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class HardUpdateRequiredException extends MiddlewareException {

    private static final long serialVersionUID = -5854987606757015886L;

}
