/*
 * Marker exception for Mbx greetings that are not handled; it adds no fields and is built only
 * through the implicit no-argument constructor.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.mbx;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class MbxUnhandledGreetingsException extends MiddlewareException {

	private static final long serialVersionUID = -993973559799165716L;

}
