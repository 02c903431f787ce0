/*
 * Two postpaid subscriber states, ACTIVE and SUSPENDED, with no attached behaviour.
 */
package at.galvevio.android.meina1.mwc.core.service.customerInfo.mobile;

public enum PostpaidSubscriberStatus {

    ACTIVE, SUSPENDED
}
