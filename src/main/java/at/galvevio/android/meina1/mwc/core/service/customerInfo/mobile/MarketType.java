/*
 * Lists a single market type; the trailing comma after the constant is legal Java.
 */
package at.galvevio.android.meina1.mwc.core.service.customerInfo.mobile;

public enum MarketType {
	
	RED_BULL_MOBILE,
	
}
