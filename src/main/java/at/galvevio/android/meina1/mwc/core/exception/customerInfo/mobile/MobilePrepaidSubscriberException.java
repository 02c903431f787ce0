/*
 * Prepaid-subscriber variant of MobileCustomerInfoException, which it relies on to pass the
 * message and the flag true upward.
 */
package at.galvevio.android.meina1.mwc.core.exception.customerInfo.mobile;

public class MobilePrepaidSubscriberException extends MobileCustomerInfoException {

	private static final long serialVersionUID = 6330236800050755043L;

	public MobilePrepaidSubscriberException(final String message) {
        super(message);
    }

}
