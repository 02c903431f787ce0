/*
 * Marker exception for a forwarding configuration that is not handled; it adds no fields and has
 * only the implicit no-argument constructor.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.fwd;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class FwdUnhandledConfigurationException extends MiddlewareException {

	private static final long serialVersionUID = 558181095290940823L;

}
