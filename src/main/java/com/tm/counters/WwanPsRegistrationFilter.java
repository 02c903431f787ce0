/*
 * Holds a predicate that accepts a network registration only when it is in the packet-switched
 * domain on the WWAN transport, excluding circuit-switched and WLAN registrations.
 */
package com.tm.counters;

import android.telephony.AccessNetworkConstants;
import android.telephony.NetworkRegistrationInfo;

import java.util.function.Predicate;

public class WwanPsRegistrationFilter {
    /**
     * WWAN PS.
     */
    static final Predicate<NetworkRegistrationInfo>
        WWAN_PS_REGISTRATION = ni ->
            ni.getDomain() == NetworkRegistrationInfo.DOMAIN_PS
            && ni.getTransportType() == AccessNetworkConstants.TRANSPORT_TYPE_WWAN;

    private WwanPsRegistrationFilter() {
        // no instance
    }
}
