/*
 * Middleware exception with no added state; the serial version id is its sole member.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.trf;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class TariffChangeOngoingException extends MiddlewareException {
        private static final long serialVersionUID = -3444891093431662971L;
}
