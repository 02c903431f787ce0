/*
 * Empty middleware exception that the multiring configuration exception extends.
 */
package at.galvevio.android.meina1.mwc.core.exception.service;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class MiddlewareNoteException extends MiddlewareException {
}
