/*
 * Plain middleware exception subtype; its serial version id is its only declared member.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.kkw;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class TooManyKKWAttemptsException extends MiddlewareException {
    private static final long serialVersionUID = 558181095290940823L;
}
