/*
 * Marker exception for an invalid KKW in the call service; it adds no state and has only the
 * implicit no-argument constructor.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.call;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class CallInvalidKKWException extends MiddlewareException {

	private static final long serialVersionUID = 558181095290940823L;

}
