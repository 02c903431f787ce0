/*
 * Exception for a multiring configuration that extends MiddlewareNoteException instead of
 * MiddlewareException and is built only through its empty no-argument constructor.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.fwd;

import at.galvevio.android.meina1.mwc.core.exception.service.MiddlewareNoteException;

public class MultiringConfigurationException extends MiddlewareNoteException {

    public MultiringConfigurationException() {

    }

}
