/*
 * Middleware exception that declares only a serial version id and otherwise relies on the parent.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.kkw;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class InvalidKKWException extends MiddlewareException {
    private static final long serialVersionUID = 558181095290940823L;
}
