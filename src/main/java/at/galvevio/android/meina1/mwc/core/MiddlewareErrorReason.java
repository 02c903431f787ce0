/*
 * Maps numeric middleware error codes to a fixed set of reasons. Each constant builds one Reason
 * object that wraps its code and description. getMiddlewareErrorReason turns a code received from
 * the middleware back into its constant.
 */
package at.galvevio.android.meina1.mwc.core;

import at.galvevio.android.meina1.mwc.core.response.Reason;

public enum MiddlewareErrorReason {

	NOT_ALLOWED_FOR_SUBSCRIBER(10012,"Subscriber of request is not allowed to manage requested subscriber"),
	NOT_ALLOWED_FOR_SUBSCRIBER_WITH_XTRA_CARDS(10025,"Subscriber with Xtra-Cards has no permission to access this particular service"),
	NOT_ALLOWED_FOR_AUTOLOGIN(10033,"Auto logged in subscriber not allowed"),
	UNSPECIFIED_REASON(19999,"Unspecified reason"),
	MORE_THAN_99_SUBSCRIBERS(20000,"Mobile subscriber with more than 99 call numbers."),
	UNKNOWN_LDAP_SUBSCRIBER(20001,"Mobile subscriber is unknown in ldap."),
	AON_MOBILE_SUBSCRIBER(20002,"Mobile subscriber is an AON subscriber."),
	TOO_MANY_SUBSCRIPTIONS(30001,"Fixed subscriber has too many subscriptions."),
	MY_VK_NOT_FOUND(30002,"VK of logged in fixed subscriber not found in customer inventory."),
	MY_FIXED_PRODUCT_NOT_FOUND(30003,"Product of logged in fixed subscriber not found in customer inventory.");

	private Reason reason;
	
	private MiddlewareErrorReason(int code, String text) {
		reason = new Reason(code, text);
	}
	
	public Reason getReason() {
		return reason;
	}

	/**
	 * Scans the ten constants in declaration order and returns the first whose code matches. For
	 * example, 20001 returns UNKNOWN_LDAP_SUBSCRIBER, while an unlisted code such as 12345 returns
	 * null, so callers must handle null.
	 */
	public static MiddlewareErrorReason getMiddlewareErrorReason(int errorCode) {
		for(MiddlewareErrorReason reason : values()) {
			if(reason.getReason().getCode() == errorCode) {
				return reason;
			}
		}
		return null;
	}
}
