/*
 * Base exception for mobile customer-info failures; the constructor passes the message and the
 * flag true to MiddlewareException, and the Aon and prepaid subscriber exceptions inherit that
 * behaviour.
 */
package at.galvevio.android.meina1.mwc.core.exception.customerInfo.mobile;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class MobileCustomerInfoException extends MiddlewareException {
    
	private static final long serialVersionUID = -2181571792343200928L;

	public MobileCustomerInfoException(final String message) {
        super(message, true);
    }

}
