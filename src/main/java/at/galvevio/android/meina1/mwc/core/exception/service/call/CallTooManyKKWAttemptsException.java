/*
 * Marker exception for too many KKW attempts in the call service; it adds no fields and relies on
 * the implicit no-argument constructor.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.call;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class CallTooManyKKWAttemptsException extends MiddlewareException {

	private static final long serialVersionUID = 558181095290940823L;

}
