/*
 * Exception type for customer-info failures on fixed lines, carrying only a message that its
 * constructor passes to MiddlewareException together with the flag true.
 */
package at.galvevio.android.meina1.mwc.core.exception.customerInfo.fixed;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class FixedCustomerInfoException extends MiddlewareException {

	private static final long serialVersionUID = 6138931893144282203L;

	public FixedCustomerInfoException(final String message) {
        super(message, true);
    }

}
