/*
 * Subtype of MiddlewareNoteException that adds no fields, constructors or behaviour.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.call;

import at.galvevio.android.meina1.mwc.core.exception.service.MiddlewareNoteException;

public class MultiringConfigurationException extends MiddlewareNoteException {
}
