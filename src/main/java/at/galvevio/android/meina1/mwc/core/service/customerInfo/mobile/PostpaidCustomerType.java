package at.galvevio.android.meina1.mwc.core.service.customerInfo.mobile;

/**
 * Mobile Customer types for Postpaid
 */
public enum PostpaidCustomerType {

	/**
	 * Declaration order fixes ordinal() values; reordering these constants changes them.
	 */
	RESIDENTIAL,

	SMALL_BUSINESS,

	LARGE_BUSINESS,

}
