/*
 * Middleware exception with no constructors or fields beyond its serial version id.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.call;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class MbxUnhandledGreetingsException extends MiddlewareException {
    private static final long serialVersionUID = -993973559799165716L;
}
