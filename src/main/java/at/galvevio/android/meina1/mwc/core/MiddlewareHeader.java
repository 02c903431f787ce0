/*
 * Binds each header constant to the exact HTTP header name sent on the wire. getName returns that
 * string, which differs from the constant's own identifier; for example, JWT gives X-MW-JWT. Most
 * are custom X- headers, and USER_AGENT maps to the standard User-Agent header.
 */
package at.galvevio.android.meina1.mwc.core;

/**
 * HTTP header names used for RPC calls via the WS (Web Service) interface
 *
 */
public enum MiddlewareHeader {
    CLIENT_CHANNEL("X-CLIENT-CHANNEL"),
    CLIENT_VERSION("X-CLIENT-VERSION"),
    USER_AGENT("User-Agent"),
    CLIENT_FIRST_LOGIN("X-CLIENT-FIRST-LOGIN"),
    CUSTOMER_TYPE("X-ASMP-CUSTOMER-TYPE"),
    LOGIN_TYPE("X-ASMP-LOGIN-TYPE"),
    USER_MSISDN("X-ASMP-USER-MSISDN"),
    BILLING_MSISDN("X-ASMP-BILLING-MSISDN"),
    BAN("X-ASMP-MSISDN-BAN"),
    BEN("X-ASMP-MSISDN-BEN"),
    USERNAME("X-ASMP-USERNAME"),
    JWT("X-MW-JWT"),
    CUSTOMER_KKW("X-CUSTOMER-KKW"),
    MOBILE__MSISDN_TO_MANAGE("X-MSISDN-TO-MANAGE"),
    FIXED__VK_TO_MANAGE("X-VK-TO-MANAGE"),
    FIXED__OFFERING_ID_TO_MANAGE("X-OFFERING-ID-TO-MANAGE"),
    FIXED__PHONE_NUMBER_TO_MANAGE("X-PHONE-NUMBER-TO-MANAGE"),
    FIXED__AON_ACCOUNT_ID_TO_MANAGE("X-AON-ACCOUNT-ID-TO-MANAGE"),
    BILLABLE_USER__TSID_TO_MANAGE("X-TSID-TO-MANAGE"),
    BILLABLE_USER__TSTYPE_TO_MANAGE("X-TSTYPE-TO-MANAGE"),
    MOBILE__MSISDN_TO_LINK("X-MOBILE-MSISDN-TO-LINK");

    /**
     * Holds the wire header name; Enum.name() still returns the constant identifier, such as
     * USER_AGENT.
     */
    private String name;

    MiddlewareHeader(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
