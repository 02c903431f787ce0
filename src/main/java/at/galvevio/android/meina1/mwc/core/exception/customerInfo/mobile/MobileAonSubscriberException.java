/*
 * MobileCustomerInfoException for Aon subscribers whose constructor forwards the message
 * unchanged, so it keeps its parent's flag true.
 */
package at.galvevio.android.meina1.mwc.core.exception.customerInfo.mobile;

public class MobileAonSubscriberException extends MobileCustomerInfoException {
	
	private static final long serialVersionUID = 6330236800050755043L;

	public MobileAonSubscriberException(final String message) {
        super(message);
    }
}
