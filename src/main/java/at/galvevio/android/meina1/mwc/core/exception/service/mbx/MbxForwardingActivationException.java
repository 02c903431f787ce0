/*
 * Marker exception for Mbx forwarding activation; it adds no fields and is built only through the
 * implicit no-argument constructor.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.mbx;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class MbxForwardingActivationException extends MiddlewareException {

	private static final long serialVersionUID = 558181095290940823L;

}
